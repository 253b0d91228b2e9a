package pl.belnozo.ncbirapi.api

import retrofit2.Response

/**
 * Common class used by API responses.
 *
 * @param <T> the type of the response object
 */
@Suppress("unused") // T is used in extending classes
sealed class ApiResponse<T> {
    companion object {
        fun <T> create(response: Response<T>): ApiResponse<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                // A 2xx reply with no body, or a 204, becomes ApiEmptyResponse. So
                // ApiSuccessResponse built here never holds a null body.
                if (body == null || response.code() == 204) {
                    ApiEmptyResponse<T>()
                } else {
                    ApiSuccessResponse<T>(body)
                }
            } else {
                // Error text prefers the raw error body and falls back to the HTTP status message.
                ApiErrorResponse<T>(response.code(), response.errorBody()?.string() ?: response.message())
            }
        }

        fun <T> create(errorCode: Int, error: Throwable): ApiErrorResponse<T> {
            return ApiErrorResponse<T>(errorCode,
                    error.message ?: "Unknown Error!")
        }
    }
}
