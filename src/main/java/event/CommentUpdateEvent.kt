/*
 * Event carrying an updated comment and an optional host, null by default.
 */
package event

import com.weltatix.jike.library.data.server.meta.type.message.Comment

class CommentUpdateEvent(@JvmField var comment: Comment, @JvmField var host: Any? = null)
