/*
 * Holds one logger tagged "Share" for the share code.
 */
package app.share6

import app.logging.LogForest
import app.logging.withTag

object ShareLogHolder {
    val shareLogger = LogForest.withTag("Share")
}
