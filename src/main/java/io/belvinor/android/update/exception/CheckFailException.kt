/*
 * Unchecked exception that only wraps a cause and has no message constructor.
 */
package io.belvinor.android.update.exception

class CheckFailException(throwable: Throwable) : RuntimeException(throwable)
