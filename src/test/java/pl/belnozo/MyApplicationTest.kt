/*
 * Robolectric tests against the real MyApplication and its Dagger graph. They cover tutorial event
 * logging, injection into the install receiver, the web API's request paths and JSON, and the
 * repository's stored-ID shortcut.
 */
package pl.belnozo

import android.content.Intent
import android.os.Looper
import android.widget.Button

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

import pl.belnozo.di.AppModule
import pl.belnozo.fragments.tutorial.TutorialActivity
import pl.belnozo.fragments.tutorial.TutorialFragment
import pl.belnozo.install.InstallReceiver
import pl.belnozo.ncbirapi.pojo.Panelist

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {

    /**
     * A getter, so each use fetches the application Robolectric created for the current test.
     */
    private val app: MyApplication
        get() = RuntimeEnvironment.getApplication() as MyApplication

    @Test
    fun tutorialTracksTheFirstMoveFromItsSlideOnly() {
        val activity = Robolectric.setupActivity(TutorialActivity::class.java)
        activity.findViewById<Button>(android.R.id.button1)!!.performClick()
        // With one slide, position goes from 0 to 1, which is not below 1, so the base activity
        // finishes.
        assertTrue(activity.isFinishing)

        val slide = activity.fragmentManager.fragments.single() as TutorialFragment
        assertTrue(slide.canMoveFurther())
        // canMoveFurther ran twice, once from the click and once above, yet one log line means
        // only the first move is tracked.
        assertEquals(listOf("Moved from slide tutorial"), ShadowLog.getLogsForTag(app.packageName).map { it.msg })
    }

    @Test
    fun installReferrerInjectsTheAppPrefs() {
        val intent = Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
        app.sendBroadcast(intent)
        // Broadcasts are delivered through the main looper, so it must be idled before the
        // receiver has run.
        shadowOf(Looper.getMainLooper()).idle()

        val receiver = shadowOf(app).getReceiversForIntent(intent).single() as InstallReceiver
        // The same instance shows the singleton MySharedPrefs reaches both injected objects.
        assertSame(app.ncbirRepository.prefs, receiver.prefs)
    }

    @Test
    fun webApiPostsThePanelistAsJson() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"panelistId":"p1"}"""))
        // Responses are served in order: p1 answers the first request and p2 the second.
        server.enqueue(MockResponse().setBody("""{"panelistId":"p2"}"""))
        val api = AppModule.createNcbirWebApi(server.url("/api/").toString())
        val panelist = Panelist(unique_id = "u1", panelist_id = "", app_id = "a1", package_app = "pl.belnozo")

        assertEquals("p1", api.registerPanelist(panelist).blockingGet().body()!!.panelistId)
        val request = server.takeRequest()
        assertEquals("/api/yp/mobapi/user/manage", request.path)
        // Gson keeps the Kotlin field names, so the JSON carries snake_case keys such as
        // unique_id.
        assertTrue(request.body.readUtf8().contains("\"unique_id\":\"u1\""))
        assertEquals("p2", api.createPanelist(panelist).execute().body()!!.panelistId)
        assertEquals("/api/yp/mobapi/user/create", server.takeRequest().path)
        server.shutdown()
    }

    @Test
    fun repositoryDeliversOnlyAStoredPanelistId() {
        val repository = app.ncbirRepository
        // Robolectric gives each test a fresh application, so no panelist_id is stored yet and the
        // value is null.
        assertNull(repository.registerPanelistIfNotExist().value)
        repository.prefs.putStringData("panelist_id", "42")
        assertEquals("42", repository.registerPanelistIfNotExist().value)
        repository.disposeAllTasks()
    }
}
