// Stand-in for material-intro-screen's SlideFragment (served by no registry here): called members only.
package io.github.dreierf.materialintroscreen

import android.app.Fragment

open class SlideFragment : Fragment() {

    open fun canMoveFurther(): Boolean = true
}
