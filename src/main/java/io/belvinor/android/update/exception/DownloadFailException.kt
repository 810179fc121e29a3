/*
 * Unchecked exception built from either a cause or an error message.
 */
package io.belvinor.android.update.exception

class DownloadFailException : RuntimeException {

    constructor(throwable: Throwable) : super(throwable)

    constructor(errorMsg: String) : super(errorMsg)
}
