package com.weltatix.jike.business.main.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.finduser.event.FindUserBadgeVisibleEvent
import com.weltatix.jike.business.main.ui.domain.TabUserUnreadGroup
import com.weltatix.jike.business.media.ui.MediaPluginFragment
import com.weltatix.jike.business.personalupdate.create.TopicCreateState
import com.weltatix.jike.business.personalupdate.domain.PersonalUpdateEvent
import com.weltatix.jike.business.personalupdate.ui.PersonalUpdateFragment
import com.weltatix.jike.business.unread.UnreadStatsManager
import com.weltatix.jike.business.unread.asObservable
import com.weltatix.jike.common.ContactsUtil
import com.weltatix.jike.common.RxLifecycle
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.app.ActivityStack
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.core.da.view.DaImageView
import com.weltatix.jike.core.listener.TabSelectionListener
import com.weltatix.jike.core.night.NightHelper
import com.weltatix.jike.core.util.MessageExtParser
import com.weltatix.jike.core.util.PermissionUtil
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.library.data.server.meta.configs.CentralEntry
import com.weltatix.jike.event.common.BadgeEvent
import com.weltatix.jike.event.common.NightModeChangedEvent
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.RgUser
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.glide.request.ImageLoader
import com.weltatix.jike.model.api.ContactApi
import com.weltatix.jike.track.Analytics
import com.weltatix.jike.ui.adapter.RgPagerAdapter
import com.weltatix.jike.ui.fragment.BaseFragment
import com.weltatix.jike.ui.fragment.EmptyFragment
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager
import com.weltatix.jike.view.widget.TransitionTextLayout
import com.weltatix.jike.view.widget.animateTabSelected
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import org.greenrobot.eventbus.Subscribe
import java.util.HashMap

class MainFragment : BaseFragment() {

    /**
     * Maps tab name constants to tab and pager positions. It is filled in parseIntent before the
     * views are built.
     */
    private val tabIndexMap = HashMap<String, Int>()

    @BindView
    lateinit var ivTabShadow: DaImageView

    @BindView
    lateinit var tabLayout: TabLayout

    @BindView
    lateinit var viewPager: RgViewPager

    private lateinit var pageAdapter: RgPagerAdapter<BaseFragment>

    private lateinit var homeBadge: View

    private lateinit var personalUpdateBadge: View

    private lateinit var chatBadge: View

    private lateinit var meBadge: View

    // 中央 tab 入口
    private var centerTab: View? = null

    // 是否有中央 tab
    private var hasCenterTab: Boolean = false

    private var centralEntry: CentralEntry? = null

    private var preHome = 0

    private var preTabPersonalUpdate = 0

    private var preCenterTab = 0

    private var preChat = 0

    private var preMe = 0

    /**
     * Last selected tab other than the center tab. The center tab selection uses it to restore the
     * previous tab.
     */
    private var lastTabIndex: Int = 0

    private var homeTabIcon: ImageView? = null
    private lateinit var homeTabPresenter: HomeTabPresenter

    private lateinit var tabPopupPresenter: TabPopupPresenter

    override fun isSensorsPage(): Boolean {
        return pageAdapter.getItem(lastTabIndex).isSensorsPage()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_main
    }

    override fun currentPageName(): String {
        // Returns an empty name until setupView has built the adapter.
        if (!::pageAdapter.isInitialized) return ""
        val fragment = pageAdapter.getItem(viewPager.currentItem)
        return fragment.currentPageName()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregister(this)
        this.homeTabPresenter.release()
        tabPopupPresenter.release()
    }

    override fun parseIntent(intent: Intent) {
        centralEntry = AppContext.storage().read("central_entry", CentralEntry::class.java)
        hasCenterTab = centralEntry != null

        // Tab positions depend on whether the center tab exists. With it: home 0, follow 1, center
        // 2, chat 3, me 4. Without it: chat 2, me 3. This order must match setupViewPager and
        // setupTabs.
        var index = 0
        tabIndexMap[TAB_HOME] = index
        preHome = index
        tabIndexMap[TAB_PERSONAL_UPDATE] = ++index
        preTabPersonalUpdate = index
        if (hasCenterTab) {
            tabIndexMap[TAB_CENTER] = ++index
            preCenterTab = index
        }
        tabIndexMap[TAB_CHAT] = ++index
        preChat = index
        tabIndexMap[TAB_ME] = ++index
        preMe = index
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        setupViewPager()
        setupTabs()
        uploadContactsIfPermitted()
        childFragmentManager.beginTransaction().replace(R.id.lay_media_container, MediaPluginFragment()).commit()
        observeUnreadStats()
    }

    private fun uploadContactsIfPermitted() {
        if (RgUser.instance().canSyncContacts()
                && AppContext.permissions().isGranted(*PermissionUtil.CONTACTS)) {
            // Skips the upload when the sorted contact list is empty. The badge event is posted
            // only when the server returns new friends.
            RxLifecycle.bindLifecycle(ContactsUtil.getContacts(activity())
                    .filter { contactData -> contactData.mSortedContactSubscriptionList.isNotEmpty() }
                    .flatMap { contactData -> ContactApi.updateContacts(contactData, true) }
                    .filter { updateContacts -> updateContacts.newFriendsToBe.isNotEmpty() }
                    .doOnNext { EventBus.post(FindUserBadgeVisibleEvent(true)) }, this)
                    .subscribe()
        }
    }

    override fun onResume() {
        super.onResume()
        tabPopupPresenter.resume()
    }

    override fun onPause() {
        super.onPause()
        tabPopupPresenter.pause()
    }

    private fun setupViewPager() {
        pageAdapter = RgPagerAdapter(childFragmentManager)
        val homeFragment = HomeFragment()
        homeFragment.setPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                onTabPageChanged()
            }
        })
        // Only secondTabName is copied into the home page arguments. Any other keys are dropped.
        setArgsCallback(ArgsCallback<Bundle> { args ->
            val newArgs = Bundle()
            newArgs.putString("secondTabName", args.getString("secondTabName"))
            homeFragment.arguments = newArgs
        })
        pageAdapter.addFragment(homeFragment, ResourceUtils.getString(R.string.tab_home))
        pageAdapter.addFragment(PersonalUpdateFragment(), ResourceUtils.getString(R.string.tab_following_personal_update))
        // This placeholder page keeps pager positions equal to tab positions when the center tab
        // is present. The pager never stays on it, because selecting that tab reverts to the
        // previous one.
        if (hasCenterTab) {
            pageAdapter.addFragment(EmptyFragment(), "empty")
        }
        pageAdapter.addFragment(ChatFragment(), ResourceUtils.getString(R.string.tab_chat))
        pageAdapter.addFragment(MeFragment(), ResourceUtils.getString(R.string.tab_user))
        viewPager.adapter = pageAdapter
        // Keeps every page alive. For example, 5 pages give a limit of 4, so switching tabs never
        // recreates a page.
        viewPager.offscreenPageLimit = pageAdapter.count - 1
    }

    private fun createTabView(tab: TabLayout.Tab, titleResId: Int, iconResId: Int): View {
        // The pager is passed only to give the view layout params. The view is attached to the
        // tab, not to the pager.
        val view = LayoutInflater.from(context).inflate(R.layout.main_tab_with_badge, viewPager, false)
        val titleView = view.findViewById<TextView>(R.id.tv_main_tab_title)
        val iconView = view.findViewById<ImageView>(R.id.iv_main_tab_icon)

        titleView.setText(titleResId)
        iconView.setImageResource(iconResId)
        tab.customView = view

        tabLayout.addTab(tab)
        return view
    }

    private fun setupTabs() {
        // [1] 首页 tab
        run {
            val homeTab = tabLayout.newTab()
            val view = LayoutInflater.from(context).inflate(R.layout.main_tab_home, viewPager, false)
            homeTab.customView = view
            tabLayout.addTab(homeTab)

            homeTabIcon = view.findViewById(R.id.iv_main_tab_icon)
            if (homeTabIcon != null) {
                val titleView = view.findViewById<TransitionTextLayout>(R.id.ttl_main_tab_title)
                homeTabPresenter = HomeTabPresenter(homeTabIcon!!, titleView)
            }
            homeBadge = view.findViewById(R.id.main_tab_badge)
            tabHome = homeTab
        }

        // [2] 关注 tab
        run {
            val followTab = tabLayout.newTab()
            val view = createTabView(followTab, R.string.tab_following_personal_update, R.drawable.ic_tabbar_personal_update)
            personalUpdateBadge = view.findViewById(R.id.main_tab_badge)
            tabPersonalUpdate = followTab
        }


        // [3] 中央 tab
        if (hasCenterTab) {
            val entry = centralEntry!!
            centerTab = LayoutInflater.from(context).inflate(R.layout.tab_home_center, viewPager, false)
            val iconView = centerTab!!.findViewById<ImageView>(R.id.iv_tab_center)
            ImageLoader.with(activity()).load(entry.picUrl).optionalFitCenter().into(iconView)
            val tab = tabLayout.newTab()
            tab.customView = centerTab
            tabLayout.addTab(tab)
            // analytics
            val analyticsData = HashMap<String, Any>()
            entry.id?.let { analyticsData["extra_id"] = it }
            entry.title?.let { analyticsData["title"] = it }
            RxLifecycle.bindView(RxView.clicks(iconView), iconView).subscribe {
                // is_login is read at click time and written into the shared map. The show event
                // below is logged once at setup, so it has no is_login value.
                analyticsData.put("is_login", RgUser.instance().isLogin())
                Analytics.logClick(Analytics.event("dynamic_tab_button", currentPageName()).extras(analyticsData))
                Navigator.openUrl(activity(), entry.url)
            }
            Analytics.logShow(Analytics.event("dynamic_tab_button", currentPageName()).extras(analyticsData))
        }

        // [4] 消息 tab
        run {
            val chatTab = tabLayout.newTab()
            val view = createTabView(chatTab, R.string.tab_chat, R.drawable.ic_tabbar_chat)
            chatBadge = view.findViewById(R.id.main_tab_badge)
            tabChat = chatTab
        }
        // [5] 我 tab
        run {
            val meTab = tabLayout.newTab()
            val view = createTabView(meTab, R.string.tab_user, R.drawable.ic_tabbar_user)
            meBadge = view.findViewById(R.id.main_tab_badge)
            tabMe = meTab
        }
        tabPopupPresenter = TabPopupPresenter(tabLayout)

        // 处理 tab 的点击
        tabLayout.addOnTabSelectedListener(object : TabSelectionListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The hasCenterTab check matters: without a center tab, preCenterTab stays 0 and
                // would equal preHome. Reselecting lastTabIndex keeps the pager off the
                // placeholder page and leaves lastTabIndex pointing at a real tab.
                if (hasCenterTab && tab.position == preCenterTab) {
                    centerTab!!.performClick()
                    tabLayout.getTabAt(lastTabIndex)!!.select()
                } else {
                    lastTabIndex = tab.position
                    viewPager.setCurrentItem(tab.position, false)
                    when (tab.position) {
                        // The chat badge is not cleared here, because the chat unread stream sets
                        // it both ways. The home, follow and me badges are only ever shown by
                        // their sources, so selecting the tab is what hides them.
                        preHome -> homeBadge.visibility = View.GONE
                        preTabPersonalUpdate -> personalUpdateBadge.visibility = View.GONE
                        preMe -> meBadge.visibility = View.GONE
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                // Reselecting the me tab does nothing. Other tabs forward the reselect to their
                // page and track it.
                if (tab.position != preMe) {
                    val fragment = pageAdapter.getItem(tab.position)
                    fragment.onReselected()
                    Analytics.track("tab_bar", fragment.currentPageName())
                }
            }
        })

        // 处理 viewpager 切换页面
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(index: Int) {
                // Selecting a tab sets the pager item, which calls back here. Skipping the select
                // when positions already match stops the two listeners from calling each other
                // again.
                if (index != tabLayout.selectedTabPosition) {
                    tabLayout.getTabAt(index)!!.select()
                }
                updateTabIconStates(index, 150L)
                onTabPageChanged()
            }
        })
        // Swiping is off, so pages change only through the tab bar or selectTab.
        viewPager.setCanScroll(false)


        // intent 解析
        val args = arguments
        val tabName = if (args != null) args.getString("tabName") else null
        // A name missing from tabIndexMap gives a null lookup, which goes through orZero. With no
        // tabName the home tab is used.
        val index = if (tabName != null) MessageExtParser.orZero(tabIndexMap[tabName]) else 0
        if (index == 0) {
            // At index 0 the pager is already on item 0, so onPageSelected never fires. Icon
            // states are set here directly, with no animation.
            updateTabIconStates(0, 0)
        } else {
            viewPager.currentItem = index
        }
        // Only when starting on the home page does a later secondTabName of TAB_PERSONAL_RECOMMEND
        // switch the home tab presenter to recommend.
        if (viewPager.currentItem == preHome) {
            setArgsCallback(ArgsCallback<Bundle> { values ->
                if (TAB_PERSONAL_RECOMMEND == values.getString("secondTabName")) {
                    homeTabPresenter.showRecommend(true)
                }
            })
        }

        ivTabShadow.setNightCallback(NightCallback {
            ivTabShadow.setImageResource(R.drawable.shadow_bottom_bar)
        })
    }

    private fun isOtherTabSelected(index: Int): Boolean {
        // Returns false before the pager exists, so no badge is shown before the views are set up.
        return ::viewPager.isInitialized && viewPager.currentItem != index
    }

    private fun onTabPageChanged() {
        updateHomeTabPresenter()
    }

    private fun updateHomeTabPresenter() {
        val index = viewPager.currentItem
        var isActive = false
        // The recommend state is shown only while the home page is current. Any other page resets
        // it to false.
        if (index == preHome) {
            val pagerAdapter = pageAdapter
            val fragment = pagerAdapter.getItem(index) as? HomeFragment
            if (fragment != null) {
                isActive = fragment.isRecommendSelected()
            }
        }
        this.homeTabPresenter.showRecommend(isActive)
    }

    /**
     * 更新主页面四个按钮的选中状态
     */
    private fun updateTabIconStates(index: Int, duration: Long) {
        // Posted so it runs after the tab views are added and laid out. The center tab is left out
        // because its view is not an animated tab view.
        tabLayout.post {
            tabHome.customView!!.animateTabSelected(index == tabHome.position, duration)
            tabPersonalUpdate.customView!!.animateTabSelected(index == tabPersonalUpdate.position, duration)
            tabChat.customView!!.animateTabSelected(index == tabChat.position, duration)
            tabMe.customView!!.animateTabSelected(index == tabMe.position, duration)
        }
    }

    fun selectTab(tabName: String, subTabName: String?) {
        if (!::viewPager.isInitialized || !::pageAdapter.isInitialized) {
            return
        }

        val intent = tabIndexMap[tabName]
        // Guards against a name whose position is past the last page.
        if (intent != null && intent < pageAdapter.count) {
            this.viewPager.setCurrentItem(intent, false)
            // 可以自动打开二级通道
            if (subTabName != null) {
                val fragment = pageAdapter.getItem(intent)
                if (fragment is HomeFragment) {
                    val homeFragment = fragment as HomeFragment?
                    homeFragment!!.selectSubTab(subTabName)
                }
            }
        }
    }

    private fun observeUnreadStats() {
        // 关注页面未读红点
        RxLifecycle.bindLifecycle(UnreadStatsManager.personalUpdate()
                .stream(false)
                .filter { it.available() && isOtherTabSelected(preTabPersonalUpdate) }
                .observeOn(AndroidSchedulers.mainThread()), this)
                .subscribe { personalUpdateBadge.visibility = View.VISIBLE }
        // 消息未读红点
        RxLifecycle.bindLifecycle(UnreadStatsManager.chat().asObservable()
                .map { it.hasUnread() }
                .observeOn(AndroidSchedulers.mainThread()), this)
                .subscribe { chatBadge.visibility = if (it) View.VISIBLE else View.GONE }
        // 我的未读红点
        RxLifecycle.bindLifecycle(Observables.combineLatest(UnreadStatsManager.systemNotification().asObservable(),
                UnreadStatsManager.notification().asObservable(),
                UnreadStatsManager.feedback().asObservable(), { t, t1, t2 ->
            TabUserUnreadGroup(
                    t,
                    t1,
                    t2
            )
        })
                .filter { isOtherTabSelected(preMe) }
                .observeOn(AndroidSchedulers.mainThread()), this)
                .subscribe { group ->
                    meBadge.visibility = if (group.totalCount() > 0) View.VISIBLE else View.GONE
                    // Tapping the popup opens system or regular notifications, depending on the
                    // group, and clears only that counter.
                    if (group.notificationCountWithPopup() > 0) {
                        tabPopupPresenter.show(group.notificationCountWithPopup().toString()) {
                            if (group.isSystem) {
                                Navigator.openSystemNotifications(activity())
                                UnreadStatsManager.systemNotification().clear()
                            } else {
                                Navigator.openNotifications(activity())
                                UnreadStatsManager.notification().clear()
                            }
                        }
                    }
                }
    }

    override fun onReady() {
        // Posted so every page, including offscreen ones, is notified after the tab bar is laid
        // out.
        tabLayout.post {
            for (i in 0 until pageAdapter.count) {
                pageAdapter.getItem(i).notifyReady()
            }
        }
    }

    @Subscribe
    fun onEvent(event: BadgeEvent) {
        if (event.visible) {
            // Showing the home badge is skipped while home is the current page. Hiding it always
            // applies.
            if (isOtherTabSelected(preHome)) {
                this.homeBadge.visibility = View.VISIBLE
            }
        } else {
            this.homeBadge.visibility = View.GONE
        }
    }

    @Subscribe
    fun onEvent(event: PersonalUpdateEvent) {
        // Switches to the follow tab only when a topic creation starts, the previous activity is
        // MainActivity, and the follow tab is not already selected.
        RxLifecycle.bindLifecycle(Observable.just(event)
                .filter{ e -> e.state === TopicCreateState.START }
                .filter{ ActivityStack.instance().findPrevious(activity()) is MainActivity }
                .filter{ lastTabIndex != tabIndexMap[TAB_PERSONAL_UPDATE] }, fragment()
        ).subscribe{ selectTab(TAB_PERSONAL_UPDATE, null) }
    }

    @Subscribe
    fun onEvent(event: FindUserBadgeVisibleEvent) {
        if (isOtherTabSelected(preTabPersonalUpdate) && event.isVisible) {
            personalUpdateBadge.visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun onEvent(event: NightModeChangedEvent) {
        view?.let { NightHelper.refresh(it) }
    }

    companion object {

        const val TAB_HOME = "tab_home"
        const val TAB_CHAT = "tab_chat"
        const val TAB_ME = "tab_me"
        const val TAB_PERSONAL_UPDATE = "tab_personal_update"
        const val TAB_PERSONAL_RECOMMEND = "tab_personal_recommend"
        const val TAB_CENTER = "tab_center"
    }

    private lateinit var tabHome: TabLayout.Tab
    private lateinit var tabPersonalUpdate: TabLayout.Tab
    private lateinit var tabChat: TabLayout.Tab
    private lateinit var tabMe: TabLayout.Tab
}
