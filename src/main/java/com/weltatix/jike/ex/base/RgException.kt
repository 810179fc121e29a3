/*
 * Open unchecked exception base built from nothing, a message, or a cause.
 */
package com.weltatix.jike.ex.base

open class RgException : RuntimeException {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(e: Throwable) : super(e)
}
