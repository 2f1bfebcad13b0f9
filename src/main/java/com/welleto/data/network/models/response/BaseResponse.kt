/*
 * Models a request outcome as success, error or loading. Error and Loading extend
 * BaseResponse<Nothing>, so covariant T lets them stand for any BaseResponse<T>.
 */
package com.welleto.data.network.models.response

sealed class BaseResponse<out T> {
    data class Success<out T>(
        val data: T? = null
    ) : BaseResponse<T>()

    data class Error(
        val msg: String?,
    ) : BaseResponse<Nothing>()

    data class Loading(
        val nothing: Nothing? = null
    ) : BaseResponse<Nothing>()
}
