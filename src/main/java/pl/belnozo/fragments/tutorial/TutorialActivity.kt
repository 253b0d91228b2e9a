/*
 * Builds the intro from one tutorial slide, which is created here rather than by the framework, so
 * it is injected by hand before being added.
 */
package pl.belnozo.fragments.tutorial

import android.os.Bundle

import io.github.dreierf.materialintroscreen.MaterialIntroActivity

import pl.belnozo.MyApplication

/**
 * Intro screen, the app's launcher: shows the tutorial slides.
 */
class TutorialActivity : MaterialIntroActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Its injector comes from AppModule's contributed binding, applied on the next line.
        val slide = TutorialFragment()
        (application as MyApplication).androidInjector().inject(slide)
        addSlide(slide)
    }
}
