/*
 * Shows a single comment thread as a chat, paging comments for the thread and target type of the
 * comment passed in the intent. isValidIntent must succeed first, because it fills lastComment,
 * which the paging query reads. initViews then creates the input helper, builds the list and loads
 * the first page. Replies go through replyTo, which retargets the input helper, and drafts are
 * saved on pause and restored on resume.
 */
package com.weltatix.jike.bu.comment.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.api.ResourceApi
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.component.input.InputLayout
import com.weltatix.jike.library.data.client.MessageTarget
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.response.comment.CommentListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import ui.binding.InputLayoutBinding
import app.delegate.lazyBinding
import event.CommentTopEvent
import org.greenrobot.eventbus.Subscribe
import app.page.PageNames
import app.page.pairFromHost
import app.rxlifecycle.RxBinder
import app.init.ServiceRegistry
import app.share10.ShareHost
import app.util.StatusBarUtils
import app.util.ThemeColors
import app.util.ViewBinder

/**
 * 评论对话详情页
 */

class CommentsChatDetailActivity : RgGenericActivity<Comment>() {

    private var pageNames: PageNames? = null
    /**
     * Set only in isValidIntent; any access before a successful check throws.
     */
    private lateinit var lastComment: Comment
    private lateinit var inputHelper: ShareHost.CommentInputHelper

    private val binding: InputLayoutBinding by lazyBinding {
        val container = findViewById<View>(android.R.id.content) as? ViewGroup
        ViewBinder.bind(InputLayoutBinding::class.java, container?.getChildAt(0)!!)
    }
    private val layContainer: ViewGroup by lazy { binding.frameLayout }
    private val inputLayout: InputLayout by lazy {
        binding.inputLayout.apply {
            setMentionTargetProvider { ServiceRegistry.requireService(ShareHost::class).loadCurrentUser(context) }
        }
    }
    private val layChildRoot: ViewGroup by lazy { binding.relativeLayout }

    override fun getPageName(): PageName = PageName.COMMENTS_CHAT_DETAIL

    override fun getLayoutResId(): Int {
        return R.layout.comments_chat_detail_screen
    }

    private fun createRecyclerView(): RgRecyclerView<Comment> {
        return object : LoadMoreKeyRecyclerView<Comment, CommentListResponse>(this@CommentsChatDetailActivity) {

            /**
             * Each page is requested with the comment's target type and a map holding the paging
             * key and the thread id, so every page stays within one thread.
             */
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?) =
                    ResourceApi.listComments(lastComment.targetType,
                            mapOf(
                                    "loadMoreKey" to loadMoreKey,
                                    "threadId" to lastComment.threadId
                            ))
        }
    }

    override fun initWindow() {
        super.initWindow()
        StatusBarUtils.applyTopMargin(layChildRoot)
    }

    override fun initViews() {
        inputLayout.setOptionLayoutRes(R.layout.option_item_add_image)
        inputHelper = ServiceRegistry.requireService(ShareHost::class)
                .createInputLayout(this, inputLayout, false, pageNames = pageNames ?: pairFromHost())
        // The list is built, given a theme background and added to the container before the
        // adapter is set and the first page is requested.
        activityRecyclerView = createRecyclerView()
        activityRecyclerView.setBackgroundColor(ThemeColors.getPrimaryColor(this))
        layContainer.addView(activityRecyclerView)
        val chatAdapter = ChatCommentAdapter()
        activityAdapter = chatAdapter
        activityRecyclerView.adapter = chatAdapter
        loadNextPage()
    }

    fun replyTo(comment: Comment) {
        inputLayout.requestFocus()
        inputHelper.setCommentParam(MessageTarget.fromComment(comment))
        // The permission check's result and error are both discarded by the empty handlers.
        RxBinder.bind(ResourceApi.checkCommentPermission(comment.targetId, comment.targetType, comment.id()), this)
                .subscribe({ }, { })
    }

    @Subscribe
    fun onEvent(event: CommentTopEvent) {
        // Only a top event triggers another page load; other events are ignored.
        if (event.top) {
            loadNextPage()
        }
    }

    override fun onPause() {
        super.onPause()
        // inputHelper is lateinit, so pause and resume depend on initViews having run.
        inputHelper.saveDraft()
    }

    override fun onResume() {
        super.onResume()
        inputHelper.restoreDraft()
    }

    override fun isValidIntent(intent: Intent): Boolean {
        pageNames = intent.getParcelableExtra<PageNames>("pageNames")
        // Returning false when the comment extra is missing rejects the intent and leaves
        // lastComment unset.
        intent.getParcelableExtra<Comment>("conversationLastComment")?.let {
            lastComment = it
            return true
        }
        return false
    }

}
