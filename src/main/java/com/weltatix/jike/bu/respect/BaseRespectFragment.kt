/*
 * Hosts a paged list of respect entries for one user, and subclasses supply the adapter, the
 * recycler view and the API call. onHandleIntent reads the user ids and an overlay color from the
 * arguments. setupView then inserts a colored layer under the list, and callers drive its alpha
 * through setOverlayAlpha. Refresh is off and load-more is on, so the list only grows by appending
 * pages.
 */
package com.weltatix.jike.bu.respect

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.account2.AccountHelper
import app.page.ContentInfo
import scaffold.LayoutContainerBinding
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import page.PagedListBase

abstract class BaseRespectFragment : PagedListBase<PullRefreshLayout<*>>() {

    /**
     * Set only when the arguments carry an "ids" parcel. As with any lateinit property, a read
     * before that throws, for example in getPageDetailInfo or in the subclasses' API calls.
     */
    protected lateinit var userIds: UserIds
    private var overlayColor = 0

    private val binding by FragmentViewBindingDelegate(LayoutContainerBinding::class.java)
    private var overlay: View? = null
    private val isMyself by lazy {
        AccountHelper.instance.isMyId(userIds.username)
    }

    override fun onHandleIntent(intent: Intent) {
        consumeArguments {
            val userIds = it.getParcelable<UserIds>("ids") ?: return@consumeArguments
            this.userIds = userIds
            // A missing "data" entry yields 0, a fully transparent color, so the overlay stays
            // invisible at any alpha.
            overlayColor = it.getInt("data", 0)
        }
    }

    fun setOverlayAlpha(alpha: Float) {
        // Does nothing until setupView has created the overlay.
        overlay?.alpha = alpha
    }

    override fun getPageDetailInfo(): ContentInfo? {
        return ContentInfo.create(userIds.username, ContentType.USER)
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun setupView(view: View) {
        super.setupView(view)
        val parent = binding.list.parent as ViewGroup
        // Colored layer behind the list; its alpha is driven by setOverlayAlpha
        overlay = View(view.context)
                .apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    parent.addView(this, 0)
                    // overlayColor is read at this point, so it only takes effect if
                    // onHandleIntent has already run.
                    setBackgroundColor(overlayColor)
                    alpha = 0f
                }
        parent.setBackgroundColor(Color.TRANSPARENT)

    }

    override fun createRefreshLayout(): PullRefreshLayout<TrackableItem>? {
        return null
    }

    fun showsDivider(): Boolean {
        return false
    }
}
