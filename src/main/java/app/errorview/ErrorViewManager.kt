/*
 * Process-wide settings: an off-by-default flag and a replaceable ErrorStatusSupport holding the
 * default hooks.
 */
package app.errorview

object ErrorViewManager {
    var isEnabled: Boolean = false

    var support: ErrorStatusSupport = object : ErrorStatusSupport {}
}
