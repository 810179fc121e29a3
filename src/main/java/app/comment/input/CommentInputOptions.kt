package app.comment.input

import android.view.View
import android.widget.CheckBox
import com.weltatix.jike.bu.comment.ui.widget.CommentRecyclerView
import com.weltatix.jike.component.input.InputLayout
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import comment.ui.CommentAdapter
import comment.ui.CommentToggles

/**
 * Builder-style options for a comment input.
 */
class CommentInputOptions(
   val activity: RgGenericActivity<*>
) {
   lateinit var adapter: CommentAdapter
   lateinit var recyclerView: CommentRecyclerView
   lateinit var inputLayout: InputLayout
   var hostType: String? = null
   var headerView: View? = null
   var replyComment: Comment? = null
   var replyUser: User? = null

   var syncEnabled = false
   private var syncPersonalCheckBox: CheckBox? = null
   val syncCheckBox: CheckBox? get() = syncPersonalCheckBox

   var hintEnabled = true

   /**
    * The default tip text when there is no comment in list
    */
   var emptyText: String = "目前还没有评论"

   var draftKey: String? = null
   var loadMoreEnabled = true
   var topCommentEnabled = false
   var showHeader = true
   var keepOpen = false
   var readOnly: Boolean = false
   /** Set when the screen was opened to show one comment (its id came with the intent). */
   var locateEnabled = false

   fun setLocateMode(locate: Boolean): CommentInputOptions {
      locateEnabled = locate
      return this
   }

   fun withoutHint(): CommentInputOptions {
      hintEnabled = false
      return this
   }

   fun setSyncCheckBox(syncCheckBox: CheckBox): CommentInputOptions {
      syncPersonalCheckBox = syncCheckBox
      return this
   }

   fun withHeaderView(headerView: View): CommentInputOptions {
      this.headerView = headerView
      return this
   }

   fun withAdapter(adapter: CommentAdapter): CommentInputOptions {
      this.adapter = adapter
      return this
   }

   fun withRecyclerView(recyclerView: CommentRecyclerView): CommentInputOptions {
      this.recyclerView = recyclerView
      return this
   }

   fun withInputLayout(inputLayout: InputLayout): CommentInputOptions {
      this.inputLayout = inputLayout
      return this
   }

   fun withReplyComment(candidateReplyComment: Comment): CommentInputOptions {
      this.replyComment = candidateReplyComment
      return this
   }

   fun withReplyUser(candidateReplyUser: User): CommentInputOptions {
      this.replyUser = candidateReplyUser
      return this
   }

   fun withSettings(settings: CommentToggles?): CommentInputOptions {
      val toggles = settings ?: CommentToggles()
      this.syncEnabled = toggles.expanded
      this.hintEnabled = toggles.visible
      return this
   }

   fun withHostType(hostType: String): CommentInputOptions {
      this.hostType = hostType
      return this
   }

   /**
    * The viewer wrote the message: the list title then offers the tip on collapsing comments
    * (CommentTitle.enableCollapseTip, read through keepOpen).
    */
   fun setSelfUser(selfUser: Boolean): CommentInputOptions {
      this.keepOpen = selfUser
      return this
   }

   /** True while the comment input has the focus (the user is typing). */
   fun isInputActive(): Boolean = inputLayout.hasFocus()
}
