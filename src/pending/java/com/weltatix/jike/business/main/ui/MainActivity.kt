/*
 * Hosts the main screen: it may blank the launch intent, registers for bus events and runs startup
 * tasks in onCreate, then in setupContent resolves the top and second tab names, attaches a
 * MainFragment to the container and starts deferred work. Launch and later intents both go through
 * handleIntent, which tracks push clicks, switches tabs and opens URLs. Back presses are offered
 * to the fragment manager and the fragment before a two-second double-press exit check. Event-bus
 * registration in onCreate is balanced by unregistration in onDestroy.
 */
package com.weltatix.jike.business.main.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.weltatix.jike.R
import com.weltatix.jike.business.check.DeferredCheck
import com.weltatix.jike.business.check.LaunchCheck
import com.weltatix.jike.business.check.StartupCheck
import com.weltatix.jike.business.debug.domain.DebugSettings
import com.weltatix.jike.business.media.MediaPlayerFactory
import com.weltatix.jike.business.media.event.MediaPlayEvent
import com.weltatix.jike.business.sso.SsoManager
import com.weltatix.jike.business.sso.platform.SsoPlatforms
import com.weltatix.jike.business.upgrade.UpgradeEvent
import com.weltatix.jike.business.upgrade.UpgradeManager
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.base.MainScreen
import com.weltatix.jike.core.night.NightHelper
import com.weltatix.jike.core.util.ViewFinder
import com.weltatix.jike.core.widget.RgToast
import com.weltatix.jike.data.client.BaseDataModel
import com.weltatix.jike.library.data.server.meta.type.Bulletin
import com.weltatix.jike.event.MainEvent
import com.weltatix.jike.global.GlobalImages
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.RgUser
import com.weltatix.jike.global.bus.RgEventBus
import com.weltatix.jike.global.work.WorkScheduler
import com.weltatix.jike.glide.GlideLoader
import com.weltatix.jike.model.api.ConfigsApi
import com.weltatix.jike.model.api.IndustryRequest
import com.weltatix.jike.model.api.RxAccount
import com.weltatix.jike.model.api.RxBulletin
import com.weltatix.jike.network.NetworkEvent
import com.weltatix.jike.network.king.KingConnection
import com.weltatix.jike.support.ActivityUtils
import com.weltatix.jike.support.LaunchHelper
import com.weltatix.jike.support.RxLifecycle
import com.weltatix.jike.track.Tracker
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.ui.page.PageAdapter
import com.weltatix.jike.watcher.DebugLauncher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : RgGenericActivity<BaseDataModel>(), MainScreen {
    private val fragmentManager: FragmentManager
    private var fragment: MainFragment? = null
    private var lastBackPressTime: Long = 0


    override fun applyNightMode(intent: Intent) {
        NightHelper.refreshNightMode()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The intent is replaced before super.onCreate when shouldResetIntent() is true or the
        // activity is being restored from saved state. Both the base class and this class then
        // read an empty intent, so tabName, secondTabName, url and fromPush fall back to null or
        // false instead of replaying the original launch extras.
        if (shouldResetIntent() || savedInstanceState != null) {
            intent = Intent()
        }
        super.onCreate(savedInstanceState)

        RgEventBus.register(this)
        initStartupTasks()
        // The media player is started only when this runs in the ":media" process. Otherwise the
        // "mediaContext" entry is removed from the context registry.
        if (ViewFinder.isInProcess(this, ":media")) {
            MediaPlayerFactory.instance().start()
        } else {
            AppContext.contextRegistry().remove("mediaContext")
        }
        GlideLoader.preload(GlobalImages.url("ic_mediaplayer_videoplayer_scroll_guide", "gif"))
    }

    override val layoutId = R.layout.activity_main

    /**
     * Refuses the instance, after a toast, when the process name reported for the package contains
     * a slash. Any other name accepts it.
     */
    override fun checkInstance(intent: Intent): Boolean {
        if (ViewFinder.processNameOf("com.weltatix.jike").contains("/")) {
            RgToast.show(getString(R.string.multi_run))
            return false
        }
        return true
    }

    override fun setupContent() {
        RxLifecycle.bind(RxAccount.getProfile(), this).a()

        StartupCheck(this).run()
        LaunchCheck(this).run()

        // Example: with no extras, tabName becomes "tab_home". secondTabName is then
        // "tab_subscribed" only when the subscribe tab is not hidden and isLaunchOnSubscribeTab is
        // set, and "tab_personal_recommend" otherwise. An explicit secondTabName is kept as given,
        // and for any tab other than "tab_home" a missing one stays null or empty.
        var tabName = intent.getStringExtra("tabName")
        var secondTabName = intent.getStringExtra("secondTabName")
        if (tabName.isNullOrEmpty()) {
            tabName = "tab_home"
        }

        if (secondTabName.isNullOrEmpty() && "tab_home" == tabName) {
            secondTabName = if (!RgUser.instance().preferences().hideSubscribeTab) {
                val autoJumpSub = RgUser.instance().preferences().isLaunchOnSubscribeTab
                if (autoJumpSub) "tab_subscribed" else "tab_personal_recommend"
            } else {
                "tab_personal_recommend"
            }
        }
        val fragment = MainFragment()
        val arg = Bundle()
        arg.putString("tabName", tabName)
        arg.putString("secondTabName", secondTabName)
        fragment.arguments = arg
        fragmentManager.a()
            .b(R.id.lay_fragment_container, fragment)
            .c()
        // The field is read later by handleIntent's tab switch, onBackPressed and fragmentAdapter.
        this.fragment = fragment

        // Runs after the fragment field is set, because handleIntent inside initDeferredTasks may
        // schedule a switchTab on it.
        initDeferredTasks()
    }

    private fun initDeferredTasks() {
        RxAccount.syncUser()
        RxAccount.syncStatus()
        RxLifecycle.bind(UpgradeManager.check(this, false), this).a()
        AppContext.networkConfig().update(AppContext.networkConfig().current())

        // The launch intent is handled here rather than in onCreate, so its tab switch and URL
        // open happen after the fragment exists.
        handleIntent(intent)
        MainStartup.init()
        runDeferred {
            DeferredCheck(this@MainActivity).run()
            // Only the first bulletin fetched is shown, on the current page. An empty list shows
            // nothing.
            RxLifecycle.bind(RxBulletin.fetch(), this@MainActivity)
                .a { bulletinList: List<Bulletin> ->
                    val bulletin = bulletinList.firstOrNull()
                    if (bulletin != null) {
                        ActivityUtils.showBulletin(this@MainActivity, currentPage(), bulletin)
                    }
                }
        }
        WorkScheduler.start()
        IndustryRequest.fetch()
        ConfigsApi.fetch()
        SsoManager.init()
        DebugLauncher.start()
        // Pending navigation is opened only when ViewFinder.shouldOpenPending() allows it.
        if (ViewFinder.shouldOpenPending()) {
            Navigator.openPending(this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Shared by the launch path and onNewIntent. A push intent is expected to carry url, since url
     * is asserted non-null for tracking. The tab switch is posted through runDeferred with a
     * secondTabName that may be null, and any url is opened after that switch has been scheduled.
     */
    private fun handleIntent(intent: Intent) {
        val push = intent.getBooleanExtra("fromPush", false)
        val url = intent.getStringExtra("url")
        if (push) {
            Tracker.trackPush(
                "click",
                url!!)
        }
        val tab = intent.getStringExtra("tabName")
        if (tab != null) {
            runDeferred {
                fragment!!.switchTab(tab, intent.getStringExtra("secondTabName"))
            }
        }
        if (url != null) {
            Navigator.open(this, url)
        }
    }

    override fun onBackPressed() {
        // Example: lastBackPressTime starts at 0, so the first press only records the time and
        // shows the toast. With a press at 10,000 ms, a second press at 11,500 (a gap of 1,500,
        // under 2,000) finishes the activity. A second press at 12,500 (a gap of 2,500) instead
        // records a new time and shows the toast again.
        if (fragmentManager.b()) {
            return
        }
        if (fragment!!.handleBackPressed()) {
            return
        }
        val now = System.currentTimeMillis()
        if (now - lastBackPressTime < 2000) {
            finish()
        } else {
            lastBackPressTime = now
            RgToast.show("再按一次退出")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration in onCreate. The connection is disabled whenever this activity
        // is destroyed.
        RgEventBus.unregister(this)
        KingConnection.setEnabled(false)
    }

    /**
     * Null until setupContent has created the fragment.
     */
    override val fragmentAdapter: PageAdapter?
        get() = fragment as PageAdapter?

    private fun initStartupTasks() {
        SsoPlatforms.init()
        LaunchHelper.init()
        DebugSettings.apply()
    }

    /**
     * No threadMode is given, so EventBus delivers this on the posting thread. The MainEvent and
     * UpgradeEvent handlers below run on the main thread.
     */
    @Subscribe
    fun onEvent(event: MediaPlayEvent) {
        MediaPlayerFactory.instance()
            .onPlayEvent(event.data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MainEvent) {
        MainEventHandler.handle(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpgradeEvent) {
        UpgradeManager.onUpgradeEvent()
    }

    @Subscribe
    fun onEvent(event: NetworkEvent) {
        // The network config is updated right away, and the work scheduler is restarted one second
        // later.
        AppContext.networkConfig().update(event.value)
        postDelayed(Runnable {
            WorkScheduler.restart()
        }, 1000)
    }

    /**
     * supportFragmentManager is captured once, while the activity object is being constructed.
     */
    init {
        fragmentManager = supportFragmentManager
    }
}
