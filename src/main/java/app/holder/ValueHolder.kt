/*
 * Holds a single read-only Int, fixed when the object is constructed.
 */
package app.holder

class ValueHolder(val value: Int)
