/*
 * Package-wide logger tagged "Route" for the routing code.
 */
package app.route2

import app.logging.LogForest
import app.logging.withTag

val logger = LogForest.withTag("Route")
