package io.belvinor.android.update.error

/**
 * A failed update download; [code] tells the step that failed, [cause] the underlying error.
 */
open class UpdateError(val code: Int, cause: Throwable? = null) : Exception("update error $code", cause)
