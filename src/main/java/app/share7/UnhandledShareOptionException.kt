/*
 * A runtime exception whose message names the class of the share option that was not handled.
 */
package app.share7

import app.share5.ShareOption

class UnhandledShareOptionException(private val option: ShareOption) : RuntimeException("Unhandled share option: ${option::class.java.simpleName}")
