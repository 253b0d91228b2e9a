/*
 * Checks how ApiResponse.create classifies results: a body gives success, a null body or a 204
 * gives empty, and an error response or throwable gives an error with its code and message. When
 * the exception has no message, "Unknown Error!" is used.
 */
package pl.belnozo.ncbirapi.api

import okhttp3.ResponseBody

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

import retrofit2.Response

class ApiResponseTest {

    @Test
    fun createGivesSuccessEmptyOrError() {
        assertEquals(ApiSuccessResponse("body"), ApiResponse.create(Response.success("body")))
        assertTrue(ApiResponse.create(Response.success<String>(null)) is ApiEmptyResponse)
        // A 204 counts as empty even though a body was supplied.
        assertTrue(ApiResponse.create(Response.success(204, "body")) is ApiEmptyResponse)
        assertEquals(ApiErrorResponse<String>(404, "no panelist"),
                ApiResponse.create(Response.error<String>(404, ResponseBody.create(null, "no panelist"))))
        assertEquals(ApiErrorResponse<String>(500, "timeout"), ApiResponse.create<String>(500, Exception("timeout")))
        assertEquals(ApiErrorResponse<String>(500, "Unknown Error!"), ApiResponse.create<String>(500, Exception()))
    }
}
