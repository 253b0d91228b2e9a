/*
 * Runs Retrofit with LiveDataCallAdapterFactory against a local server. Robolectric is needed
 * because LiveData posts values through the main looper.
 */
package pl.belnozo.ncbirapi.api

import android.os.Looper

import androidx.lifecycle.LiveData

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

@RunWith(RobolectricTestRunner::class)
class LiveDataCallAdapterFactoryTest {

    interface GreetingApi {
        @GET("greeting")
        fun greeting(): LiveData<ApiResponse<String>>

        @GET("greeting")
        fun plainGreeting(): LiveData<String>
    }

    @Test
    fun callRunsWhenActiveAndPostsItsResponse() {
        val server = MockWebServer()
        // A quoted JSON string, so Gson yields the String hello.
        server.enqueue(MockResponse().setBody("\"hello\""))
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallAdapterFactory()).build().create(GreetingApi::class.java)

        val greeting = api.greeting()
        // No request yet, because the call is only enqueued once the LiveData becomes active.
        assertEquals(0, server.requestCount)
        assertEquals(ApiSuccessResponse("hello"), greeting.await())
        server.shutdown()
        // Each call returns a new LiveData; with the server down, onFailure posts a 500
        // ApiErrorResponse.
        assertTrue(api.greeting().await() is ApiErrorResponse)

        val error = assertThrows(IllegalArgumentException::class.java) { api.plainGreeting() }
        // Retrofit wraps the factory's rejection of a non-ApiResponse type, so the message is read
        // from the cause.
        assertEquals("resource must be parameterized", error.cause?.message)
    }

    private fun <T> LiveData<T>.await(): T? {
        var value: T? = null
        // Observing activates the LiveData and starts the call.
        observeForever { value = it }
        // Waits at most 500 times 10 ms, about 5 seconds, idling the looper so posted values reach
        // the observer.
        repeat(500) {
            if (value == null) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        return value
    }
}
