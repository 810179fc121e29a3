/*
 * An immutable holder for a single enabled flag.
 */
package app.flag

class BooleanHolder(val enabled: Boolean)
