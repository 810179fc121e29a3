/*
 * Base IOException for API failures, built from a message or from a wrapped cause.
 */
package net.gardanex

import java.io.IOException

open class ApiIoException: IOException {
    constructor(message: String) : super(message)
    constructor(throwable: Throwable) : super(throwable)
}
