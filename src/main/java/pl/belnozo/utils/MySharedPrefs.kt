/*
 * Wraps one private SharedPreferences file named after the package; as a singleton, every injected
 * user shares this instance.
 */
package pl.belnozo.utils

import android.content.Context

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's SharedPreferences, one per app.
 */
@Singleton
class MySharedPrefs @Inject constructor(context: Context) {

    private val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    fun getStringData(key: String, default: String): String? = prefs.getString(key, default)

    fun putStringData(key: String, value: String) {
        // apply() updates memory at once and writes to disk later, so later reads see the value
        // immediately.
        prefs.edit().putString(key, value).apply()
    }
}
