/*
 * Holds a single on/off option that is off unless set.
 */
package app.personal

class BooleanOptions(val enabled: Boolean = false)
