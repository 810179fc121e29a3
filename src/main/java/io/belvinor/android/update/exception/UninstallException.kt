/*
 * Unchecked exception with a fixed message telling callers to call install() first.
 */
package io.belvinor.android.update.exception

class UninstallException : RuntimeException("please call 'install()' first")
