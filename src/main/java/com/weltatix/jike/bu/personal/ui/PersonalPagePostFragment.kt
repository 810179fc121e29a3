/*
 * Shows a user's posts on their personal page as a refreshable list with load-more turned off,
 * fetched by username through PersonalUpdateRequests, with an optional stats line as header.
 * onHandleIntent reads the arguments first, onViewReady then builds the stats view, and the
 * adapter's onDataUpdated attaches that view as header when data first arrives or drops it when
 * the list is empty. EventBus handlers refresh the list, insert a new item, reload after a state
 * change (these three only on the viewer's own page), or copy an updated user into the loaded
 * UgcMessage items.
 */
package com.weltatix.jike.bu.personal.ui

import app.account2.AccountHelper
import adapter.BaseLoadMoreAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.api.PersonalUpdateRequests
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.widget.ScrollEventObserverRecyclerView
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.client.toUserIds
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.StatsCount
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.ScaledSmoothScroller
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import feed.PersonalUpdateAdapter
import io.reactivex.Observable
import app.feed.menu.NestedViewHolder
import list.ListItem
import java.math.RoundingMode
import java.text.DecimalFormat
import page.PagedListBase
import app.personal.BooleanOptions
import app.user2.UserContainer
import app.route.ItemHolder
import app.core.UgcStyleType
import app.theme.dipToPx
import app.theme.getColor
import app.page.ContentInfo
import app.page.applyPageRefToAll
import app.user3.UgcMessageState
import io.belvinor.android.sdk.ktx.res.dimenPx
import org.greenrobot.eventbus.Subscribe

/**
 *  个人主页 动态
 */
class PersonalPagePostFragment : PagedListBase<ListItem<*>>() {

    private var user: UserIds? = null
    private var statsCount: StatsCount? = null
    private var isSelf = false
    /**
     * Assigned only in addStatsHeader when statsCount is non-null; onDataUpdated returns early
     * when statsCount is null, so the header creator never reads it uninitialized.
     */
    private lateinit var statsCountView: View

    override fun onHandleIntent(intent: Intent) {
        arguments?.let {
            // Throws if arguments exist but lack "userIds"; a missing "stats_count" leaves
            // statsCount null, which turns off the stats header.
            user = it.getParcelable<UserIds>("userIds")!!
            statsCount = it.getParcelable("stats_count")

            // isSelf decides the empty text, the count format and whether most event handlers act.
            isSelf = AccountHelper.instance.isMyId(user?.username)
        }
    }

    override fun isRefreshEnabled() = true

    override fun shouldLoadFirst() = true

    override fun createAdapter(): BaseLoadMoreAdapter<*, *> {
        fragmentAdapter = object : PersonalUpdateAdapter(UgcStyleType.collapsed, UgcStyleType.collapsedPin) {
            override fun onDataUpdated() {
                // Read before super.onDataUpdated so it reflects the state before this update.
                val isFirstLoad = !hasLoadedData()
                super.onDataUpdated()
                if (statsCount == null) {
                    return
                }
                // An empty list removes item 0 when a header is present, taking the stats header
                // out.
                if (data.isEmpty()) {
                    if (hasHeader()) {
                        removeItemAt(0)
                    }
                } else if (isFirstLoad) {
                    // 首次加载出数据时，把统计信息作为头部
                    setHeaderCreator { NestedViewHolder(statsCountView, fragmentAdapter) }
                }
            }

            override fun canScale() = true
        }
        return fragmentAdapter
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        fragmentRecyclerView = object : ScrollEventObserverRecyclerView<TypeNeo, TypeNeoListResponse>(coreActivity) {
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<TypeNeoListResponse> =
                PersonalUpdateRequests.fetchSingleUserUpdates(user?.username ?: "", loadMoreKey).doOnNext {
                    it.data.applyPageRefToAll(this@PersonalPagePostFragment.coreActivity)
                }

            override val errorMarginTop get() = context.dimenPx(R.dimen.width_100)
        }
        return fragmentRecyclerView
    }

    override fun scrollRecyclerToTop(callback: ScaledSmoothScroller.ScrollCallback?) {
        if (isFragmentAdded) {
            fragmentRecyclerView.smoothScrollAndNotify(callback)
        }
    }

    override fun isLoadMoreEnabled() = false

    override fun defaultPageName() = PageName.PERSONAL_PAGE

    override fun getPageDetailInfo(): ContentInfo? = ContentInfo.create(user?.username, ContentType.USER)

    override fun canDisplay() = false

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        addStatsHeader()
    }


    override fun createRefreshLayout(): ListItem<*>? = null

    override fun emptyTipRes() = intArrayOf(R.drawable.ic_empty_update, if (isSelf) R.string.no_update else R.string.no_update_user)

    @Subscribe
    fun onEvent(payload: BooleanOptions) {
        // Refreshes only when the payload is enabled and this is the viewer's own page.
        if (payload.enabled && isSelf) {
            refreshIfVisible()
        }
    }

    @Subscribe
    fun onEvent(payload: ItemHolder) {
        if (!isSelf) {
            return
        }
        val personalUpdateFilter: (TypeNeo) -> Boolean = { item ->
            item.type() == "BULLETIN" || (item as? Message)?.pinned?.personalUpdate == true
        }
        // 插入到最后一条公告或置顶动态之后
        val index = fragmentAdapter.data.indexOfLast { personalUpdateFilter(it as TypeNeo) }
        (fragmentAdapter as PersonalUpdateAdapter).insertItem(index + 1, payload.item)
    }

    @Subscribe
    fun onEvent(payload: UgcMessageState) {
        if (!isSelf) {
            return
        }
        // The adapter is reset before refreshData, so the reload starts from an emptied list.
        fragmentRecyclerView.resetAdapter()
        fragmentRecyclerView.refreshData()
    }

    @Subscribe
    fun onEvent(event: UserContainer) {
        val user = event.user!!
        // Ignores updates for any other user.
        if (this.user != user.toUserIds()) {
            return
        }
        val adapter = fragmentAdapter as PersonalUpdateAdapter
        // Every loaded UgcMessage gets the new user object, then one notify redraws the list.
        adapter.data
                .filterIsInstance<UgcMessage>()
                .forEach { it.user = user }

        adapter.notifyDataChanged()
    }


    @SuppressLint("SetTextI18n")
    private fun addStatsHeader() {

        if (statsCount == null) {
            return
        }
        statsCountView = AppCompatTextView(coreActivity).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(dipToPx(context, 15), dipToPx(context, 15), dipToPx(context, 15), dipToPx(context, 5))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.dimenPx(R.dimen.text_size_13).toFloat())
            // DOWN truncates: 1999 becomes 1.999 and shows as "1.9k", not "2.0k".
            thousandFormat.roundingMode = RoundingMode.DOWN
            millionFormat.roundingMode = RoundingMode.DOWN

            // With liked 0 the text reads "还没有人赞过"; the highlight part is appended only when that
            // count is above 0.
            text = (statsCount?.let {
                (if (it.liked > 0) "动态获得${formatCount(it.liked, isSelf)}次赞" else "还没有人赞过") +
                        (if (it.highlightedPersonalUpdates > 0) "，获得${formatCount(it.highlightedPersonalUpdates, isSelf)}次精选" else "")
            })


            setBackgroundResource(R.drawable.bg_white_bottom_left_right_radius)
            setTextColor(getColor(context, R.color.text_third))

        }
    }


    // thousandFormat 以k为单位，精度为0.1k
    // millionFormat  以m为单位，精度为0.1m
    private val thousandFormat = DecimalFormat("#######.0'k'")
    /**
     * Declared below addStatsHeader but set at construction, so both formats exist before
     * onViewReady calls it.
     */
    private val millionFormat = DecimalFormat("####.0'm'")


    // 在自己的主页，小于1000000时显示完整数字，否则以k为单位
    // 不在自己的主页，从1000起以k为单位，从1000000起以m为单位
    private fun formatCount(count: Int, isSelf: Boolean): String {

        // Any negative count is masked as "***".
        if (count < 0) {
            return "***"
        }
        return if (isSelf) {
            if (count < 1000000) {
                count.toString()
            } else {
                // On one's own page 2,345,678 gives 2345.678 and shows "2345.6k"; 999,999 still
                // shows in full.
                thousandFormat.format(count / 1000.0)
            }
        } else {
            if (count < 1000) {
                count.toString()
            } else if (count < 1000000) {
                // On another user's page 12,345 shows "12.3k" and 999 shows "999".
                thousandFormat.format(count / 1000.0)
            } else {
                // 2,345,678 gives 2.345678 and shows "2.3m".
                millionFormat.format(count / 1000000.0)
            }
        }

    }
}
