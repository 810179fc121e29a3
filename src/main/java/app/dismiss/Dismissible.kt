/*
 * Declares one check reporting whether the implementer can currently be dismissed.
 */
package app.dismiss

interface Dismissible {
    /**
     * 是否可以返回
     */
    fun canDismiss(): Boolean
}
