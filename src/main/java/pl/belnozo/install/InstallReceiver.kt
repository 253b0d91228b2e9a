/*
 * Broadcast receiver whose only work on each broadcast is Dagger injection through
 * AndroidInjection, which fills prefs; the intent itself is not read.
 */
package pl.belnozo.install

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import dagger.android.AndroidInjection

import javax.inject.Inject

import pl.belnozo.utils.MySharedPrefs

class InstallReceiver : BroadcastReceiver() {

    @Inject
    lateinit var prefs: MySharedPrefs

    override fun onReceive(context: Context, intent: Intent) {
        //Inject android objects
        AndroidInjection.inject(this, context)
    }

    companion object {
        private const val TAG = "InstallReceiver"
    }

}
