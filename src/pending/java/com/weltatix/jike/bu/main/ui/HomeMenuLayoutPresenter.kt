package com.weltatix.jike.bu.main.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.bu.dynamicentries.room.DynamicEntryDatabase
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.core.util.ViewUtil
import com.weltatix.jike.library.data.server.meta.configs.MeEntry
import com.weltatix.jike.event.RefreshMenuEvent
import com.weltatix.jike.feature.entries.DynamicEntriesHelper
import com.weltatix.jike.feature.unread.UnreadManager
import com.weltatix.jike.global.DcManager
import com.weltatix.jike.global.Router
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.rx.bindLifecycle
import com.weltatix.jike.view.widget.UserPageItem
import g.d.a.c.b
import io.belvinor.android.sdk.ktx.collection.resetTo
import io.belvinor.android.sdk.ktx.view.updateWidth
import org.greenrobot.eventbus.Subscribe

/**
 * the menu layout presenter
 */
class HomeMenuLayoutPresenter(private val container: View, private val onDrawerToggle: ((Boolean) -> Unit)? = null) {

    private var badgeView: TextView? = null
    private val activity = ActivityUtil.activityOf(container.context)
    private val entries = ArrayList<MeEntry>()
    @BindView(R.id.layDrawerContent)
    lateinit var layDrawerContent: ViewGroup
    @BindView(R.id.tvTitle)
    lateinit var tvTitle: View
    @BindView(R.id.layMyCollects)
    lateinit var layMyCollects: UserPageItem
    @BindView(R.id.laySupportCenter)
    lateinit var laySupportCenter: UserPageItem
    @BindView(R.id.laySetting)
    lateinit var laySetting: View
    @BindView(R.id.layDynamicEntries)
    lateinit var layDynamicEntries: LinearLayout
    @BindView(R.id.layShareApp)
    lateinit var layShareApp: View

    /**
     * Registration happens here, so release() must be called, or EventBus keeps this presenter.
     */
    init {
        EventBus.register(this)
        ButterKnife.e(this, container)
        (container as? DrawerLayout)?.also {
            it.addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerStateChanged(newState: Int) {
                }

                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                }

                override fun onDrawerOpened(drawerView: View) {
                    // This re-checks the entries from the last load. The list is empty until the
                    // first sync delivers data.
                    DynamicEntriesHelper.checkEntries(entries)
                    onDrawerToggle?.invoke(true)
                }

                override fun onDrawerClosed(drawerView: View) {
                    onDrawerToggle?.invoke(false)
                }

            })
        }
        bindActions()
    }

    /**
     * Null-checked, so calling it repeatedly or with no badge does nothing.
     */
    private fun removeBadge() {
        badgeView?.also {
            ActivityUtil.rootViewOf(container.context).removeView(it)
        }
        badgeView = null
    }

    private fun bindActions() {
        if (container is DrawerLayout) {
            // The width is reapplied on every layout change, at 75% of the screen width. For
            // example, 1080 px gives 810 px.
            layDrawerContent.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                layDrawerContent.updateWidth((ScreenUtil.screenWidth() * .75).toInt())
            }
            // Runs once from init, so the status bar height is added to the top padding only once.
            tvTitle.setPadding(tvTitle.paddingLeft, tvTitle.paddingTop + ViewUtil.statusBarHeight(), tvTitle.paddingRight, tvTitle.paddingBottom)
        }
        layMyCollects
            .b().c { Router.openMyCollects(activity) }
        laySupportCenter
            .b().c {
                // Feedback opens only while an unread or new marker shows, and its unread count is
                // then cleared. Otherwise the help FAQ page opens.
                if (laySupportCenter.isShowingUnread() || laySupportCenter.isShowingNew()) {
                    Router.openFeedback(activity)
                    UnreadManager.feedbackUnread().clear()
                } else {
                    Router.openWeb(activity, DcManager.manifest.base.pageUrls.helpFaq)
                }
            }
        UnreadManager.feedbackUnread().observe()
            .bindLifecycle(laySupportCenter)
            .c { laySupportCenter.setUnreadCount(it.unreadCount) }
        laySetting
            .b().c { Router.openSettings(activity) }
        loadDynamicEntries()
        layShareApp
            .b().c { Router.openShareApp(ActivityUtil.activityOf(activity)) }
    }

    private fun loadDynamicEntries() {
        DynamicEntriesHelper.sync().H { data ->
            layDynamicEntries.removeAllViews()
            entries.resetTo(data)
            data.forEach { entry ->
                UserPageItem
                    .create(activity, entry) {
                        // A click marks the entry seen and hides its badge at once.
                        DynamicEntryDatabase.markSeen(entry)
                        it.showNewBadge(false)
                    }
                    .also {
                        it.showNewBadge(entry.showNew())
                        layDynamicEntries.addView(it)
                    }
            }
            UnreadManager.instance().updateEntries(data)
        }.bindLifecycle(layDynamicEntries).a()
    }

    fun release() {
        EventBus.unregister(this)
        removeBadge()
    }

    @Subscribe
    fun onEvent(event: RefreshMenuEvent) {
        // Any RefreshMenuEvent rebuilds the whole dynamic entry list.
        loadDynamicEntries()
    }
}
