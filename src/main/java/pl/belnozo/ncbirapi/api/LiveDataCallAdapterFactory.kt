/*
 * Retrofit adapter factory that unwraps two levels of type arguments for LiveDataCallAdapter.
 */
package pl.belnozo.ncbirapi.api

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * A Retrofit adapter that converts the Call into a LiveData of ApiResponse.
 */
class LiveDataCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>,
                     retrofit: Retrofit): CallAdapter<*, *>? {
        // For LiveData<ApiResponse<User>> this is ApiResponse<User>, and User is what reaches the
        // adapter.
        val observableType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (observableType is ParameterizedType) {
            val rawObservableType = getParameterUpperBound(0, observableType)
            return LiveDataCallAdapter<Any>(rawObservableType)
        }
        // E.g. LiveData<User>; a non-generic return type fails earlier on the cast.
        throw IllegalArgumentException("resource must be parameterized")
    }
}
