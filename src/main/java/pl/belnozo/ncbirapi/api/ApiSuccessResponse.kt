package pl.belnozo.ncbirapi.api

/**
 * separate class for HTTP 2xx responses with a body
 */
data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()
