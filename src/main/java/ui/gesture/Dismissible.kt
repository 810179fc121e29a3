/*
 * Lets a gesture component ask whether dismissing is currently allowed.
 */
package ui.gesture

interface Dismissible {
    fun canDismiss(): Boolean
}
