/*
 * Package loggers: one tagged "Letter", and a PagingLogger built disabled, which drops every
 * message.
 */
package app.letter2

import app.logging.LogForest
import app.logging.withTag

val logger = LogForest.withTag("Letter")
val silentLogger = PagingLogger(false)
