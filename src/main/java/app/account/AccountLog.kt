/*
 * Defines one package-level logger, created from LogForest with the tag Account.
 */
package app.account

import app.logging.LogForest
import app.logging.withTag

val logger = LogForest.withTag("Account")
