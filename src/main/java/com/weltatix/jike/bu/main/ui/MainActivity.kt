/*
 * Runs the app's main screen: an outer pager holding a camera page at index 0, a home tab
 * container at index 1 and, on demand, a personal page at index 2. onCreate clears launch extras
 * on recreation, registers for bus events and starts monitors and the screenshot watcher.
 * initViews builds the home fragment, then setupPages builds the adapter around it, then init
 * handles the intent and starts the loaders. PageState combines the home tab index, the camera
 * lock, story sending and login state into canScroll, which turns outer-pager swiping on or off.
 * Bus events switch pages, launch dialogs and set the media player's context.
 */
package com.weltatix.jike.bu.main.ui

import app.account2.AccountService
import app.account2.AccountHelper
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import app.camera3.CameraContainerFragment
import com.weltatix.jike.R
import com.weltatix.jike.bu.personal.ui.PersonalHeaderTransition
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.library.utils.arch.AppLifecycle
import com.weltatix.jike.view.widget.dialog.DialogActivity
import helper.BackPressInterceptor
import app.rxlifecycle.bindObservable
import ui.binding.PersonalHeaderBinding2
import app.devtools.DebugEnvNotifier
import entry.AppMainPage
import app.common.BusManager
import app.theme.toBundle
import app.theme.withArguments
import xmas.XmasMainEvent
import xmas.XmasHelper
import hometab.TabConfigLoader
import hometab.TabContainerFragment
import image.ImageConfig
import launch.LaunchFlags
import launchcheck.DeferredLaunchCheck
import launchcheck.LaunchCheck
import app.user2.UserResponseState
import app.main.home.CdnMonitorConfigLoader
import app.main.home.MainTabViewModel
import monitor.MemoryMonitor
import app.dialog2.BulletinDialog
import notice.NoticeManager
import org.greenrobot.eventbus.Subscribe
import page.BasePage
import adapter.FragmentTabAdapter
import perf.LaunchMonitor
import app.media.state.MediaContextHolder
import app.dialog3.DialogHolder
import userdata.UserAttachment
import push.PushManager
import app.api.BulletinApi
import app.api.ConfigApi
import personal.respect.PersonalRespectFragment
import route.Navigator
import screenshot.ScreenShotWatcher
import screenshot.ScreenShotCallback
import app.init.ServiceRegistry
import android.util.Size
import app.util.ScreenMetrics
import theme.WindowStyler
import app.util.ContextUtils
import app.calvezo.WebViewAssetsManager
import app.story.publish.StoryPublisher
import app.story.publish.SendState
import app.route.PageType
import app.route.PageRequest
import app.socket.SocketManager
import tips.TipsManager
import app.toast.ToastAlert
import app.page.PageTracked
import app.page.TrackBuilder
import ui.SkinManager
import unread.UnreadManager
import device.identity.CrashMonitor
import app.device.ProcessNames
import app.services.ServiceLocator
import media.playback.MediaPlayerHolder
import viewbinding.viewBinding
import util.ProcessUtil
import androidx.lifecycle.lifecycleScope
import app.coroutine.launchTask

class MainActivity : RgActivity(), AppMainPage {
    /**
     * Assigned in setupPages; onBackPressed gives this page the first chance to consume back while
     * it is showing.
     */
    private lateinit var cameraFragment: BasePage
    private lateinit var screenShotDelegate: ScreenShotWatcher
    /**
     * Assigned in setupPages; ensurePresenter checks isInitialized so it can be called before
     * that.
     */
    private lateinit var pageAdapter: FragmentTabAdapter<BasePage>
    private val fragmentManager = supportFragmentManager

    /**
     * Serves both as the outer pager's page transformer and as the object prepared just before
     * jumping to page 2.
     */
    private val headerViewHolder by lazy { PersonalHeaderTransition(binding.root) }

    override fun initViews() {
        // Launched in lifecycleScope, so the user fetch is tied to this activity's lifecycle.
        lifecycleScope.launchTask { accountService.fetchUser() }
        LaunchCheck(this).check()
        // Must be assigned before setupPages, which dereferences homeFragment with !!; the tab
        // names are copied from the launch intent.
        homeFragment = TabContainerFragment().withArguments(
                "tabName" to intent.getStringExtra("tabName"),
                "secondTabName" to intent.getStringExtra("secondTabName")
        ).apply {
            doOnViewReady {
                // Listens on the pager returned by the home fragment's viewPager() and feeds its
                // position into pageState as tabIndex.
                viewPager().addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        // Also updated while dragging, so canScroll follows the home tab as it is
                        // swiped and not only once a page settles.
                        pageState.updateTabIndex(position)
                    }

                    override fun onPageSelected(position: Int) {
                        pageState.updateTabIndex(position)
                        if (position == 0) {
                            // Returning to the first home tab trims the outer pager back to camera
                            // and home; e.g. with count 3, one removeFragment(2) leaves 2.
                            while (pageAdapter.count > 2) pageAdapter.removeFragment(2)
                            binding.container.visibility = View.GONE
                        } else if (pageAdapter.indexOfTitle("夸夸") == -1 && position == 4) {
                            // The third page is only attached once the home tab reaches its fifth item
                            binding.container.visibility = View.VISIBLE
                            // The indexOfTitle check keeps this page from being added twice; it
                            // lands at index 2, the index that onBackPressed and the
                            // UserAttachment handler use.
                            pageAdapter.addFragment(createTabFragment(), "夸夸", shouldNotify = true)
                        }
                    }
                })
            }
        }
        // Order matters: setupPages needs homeFragment, and init's handleIntent later calls into
        // homeTabFragment.
        setupPages()
        init()
        XmasHelper.showIntro(binding.introView)
    }

    private fun init() {
        LaunchMonitor.start()
        LaunchFlags.update(false)
        handleIntent(intent)
        TabConfigLoader.load()
        post {
            fetchBulletins()
        }
        ConfigApi.syncDynamicConfig()
        CdnMonitorConfigLoader.observeConfigs()
        UnreadManager.bind(lifecycleScope)
        SkinManager.attach(this)
        NoticeManager.attach(this)
        SocketManager.connectAll()
    }

    private fun initSdks() {
        CrashMonitor.install()
        MemoryMonitor.init()
    }

    private val accountService by lazy { ServiceRegistry.requireService(AccountService::class) }
    private val debugEnvNotifier by lazy { DebugEnvNotifier(this) }
    private var homeFragment: BasePage? = null
    /**
     * Null when homeFragment is null; callers dereference it with !!.
     */
    private val homeTabFragment: TabContainerFragment?
        get() = homeFragment as TabContainerFragment?
    private val binding: PersonalHeaderBinding2 by viewBinding()
    private val viewModel: MainTabViewModel by viewModels()

    private fun setupPages() {
        // Outer-pager swiping is enabled only while PageState.refresh computes true.
        pageState.canScroll.observe(this) {
            binding.pager.setCanScroll(it)
        }
        StoryPublisher.getStateLiveData().observe(this) {
            // Any state other than Sending clears the flag.
            pageState.updateStoryVisible(it is SendState.Sending)
        }

        val adapter = FragmentTabAdapter<BasePage>(fragmentManager)
        val cameraPage = CameraContainerFragment().withArguments("story_in_view_pager" to true)
        adapter.addFragment(cameraPage, "日记")
        // The camera page reports its visibility state, which locks outer paging through
        // pageState.
        cameraPage.visibilityCallback = { pageState.updatePageLocked(it) }
        cameraFragment = cameraPage
        adapter.addFragment(homeFragment!!, "首页")
        pageAdapter = adapter

        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(i: Int) {
                // The view model keeps the selected outer page index.
                viewModel.mainIndex = i
                // The debug-environment notice is hidden on the camera page and requested on every
                // other page.
                if (i == 0) {
                    debugEnvNotifier.dismiss()
                } else {
                    debugEnvNotifier.notifyIfNotRelease()
                }
            }
        })
        binding.pager.setFixedScroller(800)
        binding.pager.adapter = pageAdapter
        // Computed once while the adapter holds two pages, so the limit is 1 and both stay alive.
        binding.pager.offscreenPageLimit = pageAdapter.count - 1
        binding.pager.setPageTransformer(true, headerViewHolder)
        // Opens on the home page, not the camera.
        binding.pager.currentItem = 1
        viewModel.isCurrentNightMode = ContextUtils.isDarkMode(this)
        // Each navigation style sets light or dark status-bar and navigation-bar icons.
        viewModel.getNavigationState().observe(this) { style ->
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.setAppearanceLightStatusBars(style.lightStatusBar)
            controller.setAppearanceLightNavigationBars(style.lightNavigationBar)
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.pager, null)
    }

    private val pageState = PageState()

    /**
     * Back goes in order: fragment back stack, camera page, personal page, home tab, then the
     * interceptor.
     */
    override fun onBackPressed() {
        if (fragmentManager.popBackStackImmediate()) {
            return
        }
        if (binding.pager.currentItem == 0) {
            if (!cameraFragment.handleBack()) {
                // If the camera does not consume back, it animates to the home page.
                binding.pager.setCurrentItem(1, true)
            }
            return
        }
        if (binding.pager.currentItem == 2) {
            binding.pager.currentItem = 1
            return
        }
        // The home tab may consume back itself; this throws if homeFragment was never set.
        if (homeTabFragment!!.handleBack()) {
            return
        }
        // finish runs only through the interceptor's callback.
        BackPressInterceptor.intercept(this) { finish() }
    }

    override fun getLayoutResId(): Int = R.layout.activity_main

    override fun initWindow() {
    }

    override fun onCreate(bundle: Bundle?) {
        // Because the intent is replaced before super.onCreate, later reads such as tabName and
        // url in initViews and handleIntent see null.
        if (hasSpecialLaunchFlag() || bundle != null) {
            // Launch extras are not replayed when the activity is recreated
            intent = Intent()
        }
        super.onCreate(bundle)

        WindowStyler.styleWindow(this)
        BusManager.register(this)
        PushManager.init(this)
        initSdks()
        // In the process named with the ":media" suffix the player starts playing; in others the
        // stored "mediaContext" entry is removed.
        if (ProcessNames.processName == "$packageName:media") {
            MediaPlayerHolder.getPlayer().play()
        } else {
            ServiceLocator.store.remove("mediaContext")
        }

        ImageConfig.init(Size(ScreenMetrics.screenWidth, ScreenMetrics.realScreenHeight))

        val detector = ScreenShotWatcher(this, object : ScreenShotCallback {
            override fun onScreenShotTaken(path: String, takenDate: Long) {
                // Only screenshots taken while the app is in the foreground are tracked, against
                // the current top activity.
                if (!AppLifecycle.isBackground()) {
                    AppLifecycle.topActivity?.let {
                        TrackBuilder.createFromContext(it)
                                .eventInfo("screen_shot_view")
                                .track()
                    }
                }
            }
        })
        detector.start2()
        screenShotDelegate = detector

        WebViewAssetsManager.startAll(this)

        TipsManager.init(this)
    }

    /**
     * Undoes what onCreate set up: stops the player, leaves the bus and stops the screenshot
     * watcher.
     */
    override fun onDestroy() {
        super.onDestroy()
        MediaPlayerHolder.getPlayer().stop()
        BusManager.unregister(this)
        screenShotDelegate.stop()
    }

    @Subscribe
    fun onEvent(event: MediaContextHolder) {
        MediaPlayerHolder.getPlayer().media = event.mediaContext
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // New intents go through the same tab switch and URL handling as the first one.
        handleIntent(intent)
    }

    override fun isValidIntent(intent: Intent): Boolean {
        // If the process path for that package starts with "/", the multi_run message is shown and
        // the intent is rejected.
        if (ProcessUtil.processPath("com.weltatix.jike").startsWith("/")) {
            val exitInfo = getString(R.string.multi_run)
            ToastAlert.showStyled(this, exitInfo)
            return false
        }
        return true
    }

    @Subscribe
    fun onEvent(event: UserResponseState) {
        // A change in user state can change login status, so canScroll is recomputed.
        pageState.refresh()
    }

    @Subscribe(sticky = true)
    fun onEvent(event: DialogHolder) {
        DialogActivity.launch(event.dialogPayload)
        BusManager.removeStickyEvent(DialogHolder::class.java)
    }

    @Subscribe
    fun onEvent(event: PageRequest) {
        // Story requests need a logged-in user and no upload in progress; otherwise the login flow
        // or the uploading toast is shown and the page is not changed.
        if (event.page == PageType.STORY) {
            if (!AccountHelper.instance.isLoggedIn()) {
                accountService.loginService.login(this, false)
                return
            }
            if (StoryPublisher.isUploading()) {
                StoryPublisher.showUploadingToast(this)
                return
            }
        }
        // STORY jumps to the camera page without animation; any other page goes to home, animated
        // when event.enabled is true.
        if (event.page == PageType.STORY) {
            binding.pager.setCurrentItem(0, false)
        } else {
            binding.pager.setCurrentItem(1, event.enabled)
        }
    }

    @Subscribe
    fun onEvent(event: UserAttachment) {
        // Only your own user, with this activity as payload, opens page 2, and the header
        // transition is prepared first.
        if (AccountHelper.instance.isMe(event.user) && event.payload == this) {
            headerViewHolder.prepareTransition()
            binding.pager.currentItem = 2
        }
    }

    @Subscribe
    fun onEvent(event: XmasMainEvent) {
        XmasHelper.showIntro(binding.introView)
    }

    private fun handleIntent(intent: Intent) {
        // Read from the given intent, which in onNewIntent is the new one rather than the
        // activity's current intent.
        val url = intent.getStringExtra("url")
        val homeTab = intent.getStringExtra("tabName")
        if (homeTab != null) {
            // The tab switch is posted and reads the same intent; needRefresh counts only when it
            // is exactly the string "true".
            post {
                homeTabFragment!!.switchTab(
                        homeTab,
                        intent.getStringExtra("secondTabName"),
                        intent.getStringExtra("needRefresh") == "true"
                )
                homeTabFragment!!.applyIntent(intent)
            }
        }
        if (url != null) {
            Navigator.openUrl(this, url)
        }
    }

    /**
     * Runs the deferred launch check, then shows only the first pop-up bulletin; the error handler
     * does nothing.
     */
    private fun fetchBulletins() {
        DeferredLaunchCheck(this)
                .check()

        BulletinApi.listPopUpBulletins().bindObservable(this)
            .subscribe({ bulletinList ->
                bulletinList.firstOrNull()?.let { bulletin ->
                    BulletinDialog.showBulletin(this, bulletin)
                }
            }, {})
    }

    /**
     * Holds the inputs to canScroll; each setter stores its value and recomputes at once.
     */
    class PageState {
        private var tabIndex = 0
        private var pageLocked = false
        private var storyVisible = false
        val canScroll = MutableLiveData(false)

        fun updateTabIndex(index: Int) {
            tabIndex = index
            refresh()
        }

        fun updatePageLocked(locked: Boolean) {
            pageLocked = locked
            refresh()
        }

        fun updateStoryVisible(visible: Boolean) {
            storyVisible = visible
            refresh()
        }

        fun refresh() {
            // Example: tabIndex 0, not locked, no story sending and logged in gives true; a
            // tabIndex of 2 or a logged-out user gives false.
            canScroll.value = tabIndex == 0 && !pageLocked && !storyVisible && AccountHelper.instance.isLoggedIn()
        }
    }

    /**
     * Builds the personal page for the current user, with single_in_activity set to false because
     * it lives inside the outer pager.
     */
    private fun createTabFragment() = PersonalRespectFragment().apply {
        arguments = toBundle("data" to AccountHelper.instance.me, "single_in_activity" to false)
    }

    override fun ensurePresenter(): PageTracked? {
        // Returns null until setupPages has assigned pageAdapter; after that it returns the page
        // at the pager's current index.
        if (!::pageAdapter.isInitialized) {
            return null
        }
        return pageAdapter.getItem(binding.pager.currentItem)
    }

    companion object
}
