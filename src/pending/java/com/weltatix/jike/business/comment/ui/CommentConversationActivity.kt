/*
 * Shows one comment thread as a paged list with a reply input bar below it. `parseIntent` must
 * succeed first, because `lastComment`, read from the intent, drives the input options, the list
 * request and the analytics names. `setupViews` builds the `InputHelper`, then the recycler view
 * and adapter, and then loads the first page. A `CommentEvent` with `refresh` set reloads the
 * list. `replyTo` focuses the input and binds a `CommentParam` built from the chosen comment, and
 * the helper is resumed and paused along with the activity.
 */
package com.weltatix.jike.business.comment.ui

import android.content.Intent
import android.text.TextUtils
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.comment.event.CommentEvent
import com.weltatix.jike.business.notification.model.CommentParam
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerViewHolder
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.response.comment.CommentListResponse
import com.weltatix.jike.model.api.RxResource
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.util.ColorUtils
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.view.input.InputHelper
import com.weltatix.jike.view.input.KeyboardObserver
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView
import com.weltatix.jike.view.widget.input.InputLayout
import org.greenrobot.eventbus.Subscribe

/**
 * 评论 - 对话页面
 */
class CommentConversationActivity : RgGenericActivity<Comment>() {

    @BindView(R.id.lay_container)
    lateinit var layContainer: ViewGroup
    @BindView(R.id.lay_child_root)
    lateinit var layChildRoot: ViewGroup
    @BindView(R.id.input_layout)
    lateinit var inputLayout: InputLayout

    private lateinit var inputHelper: InputHelper
    private lateinit var lastComment: Comment
    private var pageName: String? = null

    override fun getLayoutRes() = R.layout.activity_with_input

    override fun parseIntent(intent: Intent): Boolean {
        pageName = intent.getStringExtra("pageName")
        // A missing extra returns false before `lastComment` is assigned, so no later step that
        // reads it may run. `pageName` may stay null.
        lastComment = intent.getParcelableExtra("conversationLastComment") ?: return false
        return true
    }

    override fun setupViews() {
        inputLayout.setOptionLayoutRes(R.layout.layout_comment_input_sync_personal_update)
        // For comments whose target type is "ANSWER", the sync option layout is set and then
        // hidden, and emoji input is turned off.
        if (TextUtils.equals(lastComment.targetType, "ANSWER")) {
            inputLayout.hideOptionLayout()
            inputLayout.disableEmojiInput()
        }
        inputHelper = object : InputHelper(this, inputLayout) {
            override fun getPageNameForInput(): String {
                // A null or empty `pageName` extra falls back to this activity's own current page
                // name.
                return pageName?.takeIf { !it.isEmpty() } ?: this@CommentConversationActivity.currentPageName()
            }
        }.apply {
            setKeyboardListener(object : KeyboardObserver.KeyboardListener {
                // While the keyboard shows, the input bar's bottom margin equals the keyboard
                // height, so a 300 px keyboard gives a 300 px margin. The margin returns to 0 when
                // the keyboard hides, and `requestLayout` applies the change.
                override fun onKeyboardToggle(visible: Boolean, height: Int) {
                    (inputLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = if (visible) height else 0
                    inputLayout.requestLayout()
                }
            })
        }

        // The list is built in code rather than taken from the layout, then added into
        // `layContainer` behind the input bar.
        recyclerView = createRecyclerView()
        recyclerView.setBackgroundColor(ColorUtils.getWindowBackground(this))
        layContainer.addView(recyclerView)

        adapter = CommentAdapter(R.layout.list_item_conversation_comment)
        recyclerView.adapter = adapter

        refreshData()
    }

    private fun createRecyclerView(): RgRecyclerView<Comment> {
        return object : LoadMoreKeyRecyclerView<Comment, CommentListResponse>(this) {
            /**
             * Each page request passes the load-more key given to `request` together with the
             * thread id of `lastComment`, and uses the comment's target type as the list type.
             */
            override fun request(loadMoreKey: Any?) = RxResource.commentsList(
                    lastComment.targetType,
                    mapOf(
                            "loadMoreKey" to loadMoreKey,
                            "threadId" to lastComment.threadId
                    )
            )
        }
    }

    /**
     * Focusing the input before binding puts the reply target and the keyboard-driven input bar in
     * place together.
     */
    fun replyTo(comment: Comment) {
        inputLayout.requestFocus()
        val event = CommentParam.ofComment(comment)
        inputHelper.bindEvent(event)
    }

    @Subscribe
    fun onEvent(event: CommentEvent) {
        // Events without `refresh` set are ignored.
        if (event.refresh) {
            refreshData()
        }
    }

    override fun onLayoutDone() {
        super.onLayoutDone()
        ViewUtils.adjustForInput(layChildRoot)
    }

    override fun getAnalyticsPageName(): String {
        // Comments on official messages get the generic page name, and all others count as
        // personal-update conversations.
        return if (lastComment.isOfficialMessageComment())
            "COMMENTS_CONVERSATION"
        else
            "PERSONAL_UPDATE_COMMENTS_CONVERSATION"
    }

    override fun getAnalyticsParams() = hashMapOf<String, Any?>("type" to lastComment.targetType)

    override fun onResume() {
        super.onResume()
        inputHelper.resume()
    }

    override fun onPause() {
        super.onPause()
        inputHelper.pause()
    }

    override fun useInput() = true

    private class CommentAdapter(@LayoutRes layoutRes: Int) : CommentBarView(layoutRes) {

        override fun onCreateViewHolder(viewGroup: ViewGroup): RecyclerViewHolder =
                createViewHolder(viewGroup)

        /**
         * Each row inflates the adapter's layout and wraps it in a `ShortcutsScrollHelper` holder,
         * and `onCreateViewHolder` delegates here.
         */
        override fun createViewHolder(parent: ViewGroup): BaseCommentViewHolder {
            val view = ViewInflater.inflate(parent.context, layoutRes, parent)
            return ShortcutsScrollHelper(view, this)
        }
    }
}
