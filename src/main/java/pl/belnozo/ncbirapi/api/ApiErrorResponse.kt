package pl.belnozo.ncbirapi.api

/**
 * separate class for error responses - keeps the error code and message
 */
data class ApiErrorResponse<T>(val errorCode: Int, val errorMessage: String) : ApiResponse<T>()
