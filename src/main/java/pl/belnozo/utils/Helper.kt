package pl.belnozo.utils

import android.content.Context
import android.util.Log

object Helper {

    /**
     * Writes a tracking event to the Android log, tagged with the app's package name.
     */
    fun sendTrackEvent(message: String, context: Context) {
        Log.i(context.packageName, message)
    }
}
