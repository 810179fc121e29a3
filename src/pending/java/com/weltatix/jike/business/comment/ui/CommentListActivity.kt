/*
 * Base screen for comment lists. It holds the input box, the pull-to-refresh list and the title
 * bar. A toolbar presenter links the two title views to the hot and latest section labels. Refresh
 * requests go through refreshIfLoggedIn, which refreshes at once or sets a pending flag that
 * onResume consumes.
 */
package com.weltatix.jike.business.comment.ui

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.comment.ui.presenter.CommentToolbarPresenter
import com.weltatix.jike.c.ViewUtils
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.view.widget.input.InputLayout
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout

abstract class CommentListActivity : RgGenericActivity<Comment>() {

    @BindView
    lateinit var layInput: InputLayout
    @BindView
    lateinit var tvCommentsTitle: TextView
    @BindView
    lateinit var layRefresh: PullRefreshLayout<Comment>
    @BindView
    lateinit var layCommentsTitle: View
    @BindView
    lateinit var tvToolbarTitle: TextView
    //pending,延迟到回到界面后刷新
    private var pendingRefresh: Boolean = false
    /**
     * Created when the activity is constructed and given this activity, so it is ready before
     * initView binds the titles.
     */
    protected val presenter = CommentToolbarPresenter(this)

    override fun getLayoutId() = R.layout.activity_comment_list
    override fun shouldShowTitle() = true

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            // The flag is cleared before refresh runs, so a single deferred request causes exactly
            // one refresh.
            pendingRefresh = false
            refresh()
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops input focus when the screen leaves the foreground.
        layInput.clearFocus()
    }

    /**
     * Does nothing when logged out; in that case no pending refresh is recorded either.
     */
    protected fun refreshIfLoggedIn() {
        if (Account.isLoggedIn()) {
            if (canRefreshNow()) {
                refresh()
            } else {
                // A refresh that cannot run now is postponed until the next onResume.
                pendingRefresh = true
            }
        }
    }

    override fun initView() {
        presenter.bindTitle(layCommentsTitle)
        presenter.bindTitle(tvCommentsTitle)
        // The titles are passed as hot first, then latest.
        presenter.setTitles(R.string.hot_comment, R.string.latest_comment)
    }

    override fun bindViews() {
        super.bindViews()
        //顶部padding
        val layContainer: View = findViewById(R.id.lay_container)
        // Both the container and the comment title bar receive the top inset padding.
        ViewUtils.applyTopInset(layContainer)
        ViewUtils.applyTopInset(layCommentsTitle)
    }

    /**
     * The input height reported to the base class leaves out the layout's shadow.
     */
    override fun getInputHeight() = layInput.getHeightWithoutShadow()

}
