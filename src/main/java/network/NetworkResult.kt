/*
 * Holds the outcome of one OkHttp call: the call, its response and raw bytes, plus either the
 * parsed data or the throwable that failed it. The constructor is private, so instances come only
 * from the Factory's success or failure, which fill the fields through apply. Success means only
 * that no throwable is set, so a success with null data still counts as successful, and statusCode
 * is 0 when there is no response.
 */
package network

import okhttp3.Call
import okhttp3.Response

class NetworkResult<T> private constructor() {
    var data: T? = null
    var throwable: Throwable? = null
    var response: Response? = null
    var bytes: ByteArray? = null
    lateinit var rawCall: Call

    val statusCode get() = response?.code ?: 0

    val hasData get() = data != null

    val isSuccessful get() = throwable == null

    companion object Factory {
        fun <T> success(
            rawCall: Call,
            response: Response?,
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
            rawCall: Call,
            response: Response?,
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
