package com.weltatix.jike.network.ex

/**
 * A request that the server answered with an HTTP error status.
 */
class HttpException(@JvmField val code: Int, message: String?) : RuntimeException(message)
