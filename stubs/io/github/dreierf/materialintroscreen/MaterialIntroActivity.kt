// Stand-in for material-intro-screen's MaterialIntroActivity (served by no registry here): shows the added slides
// one at a time with a Next button (id android.R.id.button1).
package io.github.dreierf.materialintroscreen

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * Next advances only when the current slide's canMoveFurther allows and finishes after the last;
 * the first added slide shows at once.
 */
open class MaterialIntroActivity : Activity() {

    private val slides = ArrayList<SlideFragment>()
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val next = Button(this)
        next.id = android.R.id.button1
        next.text = "Next"
        next.setOnClickListener { moveFurther() }
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(FrameLayout(this).apply { id = android.R.id.widget_frame })
        layout.addView(next)
        setContentView(layout)
    }

    fun addSlide(slide: SlideFragment) {
        slides.add(slide)
        if (slides.size == 1) show()
    }

    private fun show() {
        fragmentManager.beginTransaction().replace(android.R.id.widget_frame, slides[position]).commit()
    }

    private fun moveFurther() {
        if (!slides[position].canMoveFurther()) return
        if (++position < slides.size) show() else finish()
    }
}
