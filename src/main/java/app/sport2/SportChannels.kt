/*
 * Holds one shared logger tagged "Sports" for the sport feature.
 */
package app.sport2

import app.logging.LogForest
import app.logging.withTag

object SportChannels {
    val channel = LogForest.withTag("Sports")
}
