/*
 * Wraps a single Int, exposed as count, in an immutable holder.
 */
package app.story.publish

class Tally(val count: Int)
