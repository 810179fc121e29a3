package network

import f10.e0_2
import f10.e_2

class NetworkResult<T> private constructor() {
    var data: T? = null
    var throwable: Throwable? = null
    var response: e0_2? = null
    var bytes: ByteArray? = null
    lateinit var rawCall: e_2

    val statusCode get() = response?.l() ?: 0

    val hasData get() = data != null

    val isSuccessful get() = throwable == null

    companion object Factory {
        fun <T> success(
            rawCall: e_2,
            response: e0_2?,
            bytes: ByteArray?,
            data: T?
        ): NetworkResult<T> {
            return NetworkResult<T>().apply {
                this.data = data
                this.rawCall = rawCall
                this.response = response
                this.bytes = bytes
            }
        }

        fun <T> failure(
            rawCall: e_2,
            response: e0_2?,
            bytes: ByteArray?,
            throwable: Throwable
        ): NetworkResult<T> {
            return NetworkResult<T>().apply {
                this.rawCall = rawCall
                this.response = response
                this.bytes = bytes
                this.throwable = throwable
            }
        }
    }
}
