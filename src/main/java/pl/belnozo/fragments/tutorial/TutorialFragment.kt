/*
 * Intro slide that keeps the parent's move-forward check and sends one tracking event, with an
 * overridable message, the first time that check allows moving on.
 */
package pl.belnozo.fragments.tutorial

import android.content.Context

import io.github.dreierf.materialintroscreen.SlideFragment

import javax.inject.Inject

import pl.belnozo.utils.Helper

open class TutorialFragment : SlideFragment() {

    @Inject
    lateinit var mContext : Context
    open val moveFurtherMessage: String = "Moved from slide tutorial"

    /**
     * Per-instance, so a new fragment instance starts unsent.
     */
    private var eventSent = false

    override fun canMoveFurther(): Boolean {

        val canMove = super.canMoveFurther()

        // track only the first move from this slide
        if(canMove && !eventSent){
            eventSent = true
            Helper.sendTrackEvent(moveFurtherMessage, mContext)
        }

        return canMove
    }
}
