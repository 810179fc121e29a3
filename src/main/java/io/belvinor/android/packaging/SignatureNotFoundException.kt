/*
 * Checked exception, since it extends Exception, that carries only a message.
 */
package io.belvinor.android.packaging

class SignatureNotFoundException(message: String) : Exception(message)
