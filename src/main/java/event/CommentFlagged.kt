/*
 * Event pairing a comment with a read-only boolean flag.
 */
package event

import com.weltatix.jike.library.data.server.meta.type.message.Comment

class CommentFlagged(val comment: Comment, val flag: Boolean)
