/*
 * Throwable made only through create. Its message names the NetworkResult's request URL, and its
 * cause is that result's throwable.
 */
package net.gardanex

import network.NetworkResult

class HttpException private constructor(@Suppress("UNUSED") val response: NetworkResult<*>) : Throwable("Origin ${response.rawCall.request().url} ", response.throwable) {

    companion object {

        fun create(response: NetworkResult<*>): HttpException {
            return HttpException(response)
        }
    }
}
