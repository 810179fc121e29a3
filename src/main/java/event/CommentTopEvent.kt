/*
 * Event with a mutable comment and top flag, exposed as Java fields.
 */
package event

import com.weltatix.jike.library.data.server.meta.type.message.Comment

class CommentTopEvent(@JvmField var comment: Comment, @JvmField var top: Boolean)
