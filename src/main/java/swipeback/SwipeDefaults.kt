/*
 * Declares an empty singleton object in package swipeback that has no members.
 */
package swipeback

object SwipeDefaults
