/*
 * Turns a Retrofit call into a Result: Success holds the non-null body of a successful HTTP
 * response, and anything else, thrown exceptions included, becomes Error.
 */
package com.prilano.citynews.service.dataprovider.utils

import retrofit2.Response

sealed interface Result<out T> {
    data class Success<out T>(val data: T) : Result<T>
    data class Error(var exception: Throwable? = null) : Result<Nothing>
}

inline fun <T> handleApi(
    execute: () -> Response<T>

): Result<T> {
    return try {
        val response = execute()
        val body = response.body()
        val error = response.errorBody()

        // A 2xx response with a null body, such as 204, still gives Error.
        if (response.raw().isSuccessful && body != null) {
            Result.Success(body)
        }else {
            Result.Error(Throwable(error.toString()))
        }
    } catch (e: Throwable) {
        Result.Error(e)
    }
}
