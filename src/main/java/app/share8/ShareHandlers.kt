/*
 * Extension that links two handlers into a CombinedShareOptionHandler, with the receiver tried
 * first.
 */
package app.share8

import app.share5.ShareAppChecker

fun ShareAppChecker.combine(other: ShareAppChecker): ShareAppChecker = CombinedShareOptionHandler(this, other)
