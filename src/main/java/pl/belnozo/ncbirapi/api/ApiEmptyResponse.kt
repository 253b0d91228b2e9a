package pl.belnozo.ncbirapi.api

/**
 * separate class for HTTP 2xx responses with no body, or 204
 */
class ApiEmptyResponse<T> : ApiResponse<T>()
