/*
 * Shows a pull-to-refresh, paged list of gift records for one target named by the launching
 * intent, and lets other users open a gift panel for that target. onHandleIntent must run before
 * setupView and the click handler, because they read the lateinit id, type and user it fills.
 * Pages come from JcoinApi through a load-more key, the adapter draws each GiftRecord, and any
 * GiftTarget bus event reloads the list.
 */
package com.weltatix.jike.bu.jcoin.gift

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.updatePaddingRelative
import app.account2.AccountHelper
import app.api.JcoinApi
import app.gift2.GiftModel
import app.gift2.GiftPanelLauncher
import app.gift2.GiftRecordViewHolder
import app.gift2.GiftTarget
import app.page.TrackBuilder
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.theme.getColor
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.jcoin.GiftRecord
import com.weltatix.jike.library.data.server.meta.jcoin.GiftRecordListResponse
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import org.greenrobot.eventbus.Subscribe
import page.PagedListBase

class GiftRecordListFragment : PagedListBase<PullRefreshLayout<GiftRecord>>() {

    private lateinit var targetId: String
    private lateinit var targetType: String
    private var isCurrentUser = false
    private lateinit var user: User

    override fun defaultPageName() = PageName.GIFT_RECORD

    // Registers the page on the bus, so a sent gift (GiftTarget) reloads the list.
    override val isEventEnabled = true

    override fun onHandleIntent(intent: Intent) {
        super.onHandleIntent(intent)
        // Missing id or type extras become empty strings instead of failing, but a missing user
        // extra throws IllegalArgumentException.
        targetId = intent.getStringExtra("id") ?: ""
        targetType = intent.getStringExtra("type") ?: ""
        user = intent.getParcelableExtra("data") ?: throw IllegalArgumentException()
        // This flag decides whether the gift button is added: a user viewing their own records
        // gets no button.
        isCurrentUser = AccountHelper.instance.isMe(user)
    }

    override fun setupView(view: View) {
        super.setupView(view)
        if (!isCurrentUser) {
            addGiftButton()
        }
        // The 100dp bottom padding, with clipping off, lets the last rows scroll clear of the
        // button, which reaches 40 + 44 = 84dp up from the bottom.
        recyclerView.clipToPadding = false
        recyclerView.updatePaddingRelative(bottom = dipToPx(requireContext(), 100))
    }

    private fun addGiftButton() {
        val giftButton = TextView(context).apply {
            layoutParams = (FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dipToPx(requireContext(), 44))).apply {
                gravity = Gravity.BOTTOM
                bottomMargin = dipToPx(requireContext(), 40)
                leftMargin = dipToPx(requireContext(), 15)
                rightMargin = dipToPx(requireContext(), 15)
            }
            text = "赠送"
            setTextColor(getColor(requireContext(), R.color.black_2))
            textSize = 16f
            ShapeBackgrounds.fillBuilderWithColor(R.color.gray_e7e7ea).withMaxShadowRadius().applyTo(this)
            setOnClickListener {
                TrackBuilder.createFromContext(context).clickEvent("feed_gift_click").contentInfo {
                    contentId = targetId
                    // valueOf throws IllegalArgumentException unless targetType exactly matches a
                    // ContentType constant name, so tracking and the panel both need a valid type
                    // extra.
                    contentType = ContentType.valueOf(targetType)
                }.track()
                GiftPanelLauncher.showGiftPanel(requireContext(), GiftModel(targetId, targetType, user))
            }
            gravity = Gravity.CENTER
        }

        // The button sits over the list in contentContainer rather than inside the RecyclerView.
        contentContainer.addView(giftButton)
    }

    @Subscribe
    fun onEvent(event: GiftTarget) {
        reload()
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : LoadMoreKeyRecyclerView<GiftRecord, GiftRecordListResponse>(requireContext()) {
            /**
             * Each page request passes the current load-more key through unchanged, with the fixed
             * target id and type.
             */
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?) = JcoinApi.getGiftRecordList(targetId, targetType, loadMoreKey)
        }
    }

    override fun isRefreshEnabled() = true

    override fun getPageTitle() = "赠送记录"

    override fun createAdapter() = GiftRecordListAdapter(GiftRecordViewHolder::class.java)

    override fun createRefreshLayout() = PullRefreshLayout<GiftRecord>(requireContext())

}
