/*
 * Unchecked exception built only from an error message string.
 */
package io.belvinor.android.update.exception

class MD5VerifyException(errorMsg: String) : RuntimeException(errorMsg)
