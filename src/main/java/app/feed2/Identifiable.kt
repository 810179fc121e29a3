/*
 * Gives an object a string identity through its single id() method.
 */
package app.feed2

interface Identifiable {
    fun id(): String
}
