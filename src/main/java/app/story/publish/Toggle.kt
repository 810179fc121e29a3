/*
 * Wraps a single Boolean, exposed as enabled, in an immutable holder.
 */
package app.story.publish

class Toggle(val enabled: Boolean)
