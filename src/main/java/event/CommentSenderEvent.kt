/*
 * Event carrying a comment, a sender and a flag readable only inside.
 */
package event

import com.weltatix.jike.library.data.server.meta.type.message.Comment

class CommentSenderEvent(val comment: Comment, private val flag: Boolean, val sender: Any)
