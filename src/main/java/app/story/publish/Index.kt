/*
 * Wraps a single Int, exposed as index, in an immutable holder.
 */
package app.story.publish

class Index(val index: Int)
