package com.weltatix.jike.bu.main.ui

import app.account2.AccountService
import account.UserManager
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
import com.weltatix.jike.bu.personal.ui.PersonalPageTransformer
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.library.utils.arch.AppLifecycle
import com.weltatix.jike.view.widget.dialog.DialogActivity
import common.ExitConfirm
import common.LifecycleBinder
import databinding.ActivityMainBinding
import app.devtools.DebugEnvNotifier
import entry.AppMainPage
import event.EventBusManager
import ext.argumentsOf
import ext.withArguments
import festival.XmasEvent
import festival.XmasManager
import hometab.TabConfigLoader
import hometab.TabContainerFragment
import image.ImageConfig
import launch.LaunchFlags
import launchcheck.DeferredLaunchCheck
import launchcheck.LaunchCheck
import login.LoginStateEvent
import maintab.MainTabConfig
import app.main.home.MainTabViewModel
import media.MediaPlayerManager
import media.MediaSession
import monitor.MemoryMonitor
import notice.BulletinDialogs
import notice.NoticeManager
import org.greenrobot.eventbus.Subscribe
import page.BasePage
import adapter.FragmentTabAdapter
import perf.LaunchMonitor
import player.MediaEvent
import popup.ShowDialogEvent
import pref.Prefs
import preload.PreloadManager
import profile.OpenPersonalPageEvent
import push.PushManager
import app.api.BulletinApi
import remote.ConfigApi
import personal.respect.PersonalRespectFragment
import route.Router
import screenshot.ScreenShotDetector
import com.weltatix.jike.bu.main.ui.ScreenShotListener
import app.init.ServiceRegistry
import statusbar.DisplayInfo
import statusbar.StatusBarInitializer
import story.StoryManager
import story.StoryState
import switchpage.PageTarget
import switchpage.SwitchPageEvent
import sync.SyncManager
import tips.TipsManager
import toast.Toasts
import app.page.PageTracked
import app.page.TrackBuilder
import ui.SkinManager
import unread.UnreadManager
import util.CrashMonitor
import util.ProcessUtil
import viewbinding.viewBinding

class MainActivity : RgActivity(), AppMainPage {
    private lateinit var cameraFragment: BasePage
    private lateinit var screenShotDelegate: ScreenShotDetector
    private lateinit var pageAdapter: FragmentTabAdapter<BasePage>
    private val fragmentManager = supportFragmentManager

    private val headerViewHolder by lazy { PersonalPageTransformer(binding.root) }

    override fun setupViews() {
        accountManager.refresh()
        LaunchCheck(this).check()
        homeFragment = TabContainerFragment().withArguments(
                "tabName" to intent.getStringExtra("tabName"),
                "secondTabName" to intent.getStringExtra("secondTabName")
        ).apply {
            doOnViewReady {
                viewPager().c(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        // During a drag, this position is the left-hand page, so canScroll follows
                        // the inner tab being dragged from or towards.
                        pageState.updateTabIndex(position)
                    }

                    override fun c(position: Int) {
                        pageState.updateTabIndex(position)
                        if (position == 0) {
                            // Returning the home tab to its first item drops every page from index
                            // 2 onward, so the adapter goes back to camera and home only.
                            pageAdapter.removePagesFrom(2)
                            binding.layFakeBackground.visibility = View.GONE
                        } else if (pageAdapter.indexOf("夸夸") == -1 && position == 4) {
                            // The third page is only attached once the home tab reaches its fifth item
                            binding.layFakeBackground.visibility = View.VISIBLE
                            pageAdapter.addPage(createTabFragment(), "夸夸", immediate = true)
                        }
                    }
                })
            }
        }
        setupPages()
        init()
        XmasManager.bind(binding.xmasIntroView)
    }

    private fun init() {
        LaunchMonitor.start()
        LaunchFlags.update(false)
        handleIntent(intent)
        TabConfigLoader.load()
        postDelayed0 {
            fetchBulletins()
        }
        ConfigApi.refresh()
        MainTabConfig.load()
        UnreadManager.bind(scopeProvider())
        SkinManager.attach(this)
        NoticeManager.attach(this)
        SyncManager.start()
    }

    private fun initSdks() {
        CrashMonitor.init()
        MemoryMonitor.init()
    }

    private val accountManager by lazy { ServiceRegistry.requireService(AccountService::class) }
    private val presenter2 by lazy { DebugEnvNotifier(this) }
    private var homeFragment: BasePage? = null
    private val homeTabFragment: TabContainerFragment?
        get() = homeFragment as TabContainerFragment?
    private val binding: ActivityMainBinding by viewBinding()
    private val viewModel: MainTabViewModel by viewModels()

    private fun setupPages() {
        pageState.canScroll.observe(this) {
            binding.viewPager.setCanScroll(it)
        }
        StoryManager.state().observe(this) {
            pageState.updateStoryVisible(it is StoryState.Active)
        }

        val adapter = FragmentTabAdapter<BasePage>(fragmentManager)
        val cameraPage = CameraContainerFragment().withArguments("story_in_view_pager" to true)
        adapter.addPage(cameraPage, "日记")
        cameraPage.setOnLockChanged { pageState.updatePageLocked(it) }
        cameraFragment = cameraPage
        // Relies on setupViews having assigned homeFragment before calling setupPages.
        adapter.addPage(homeFragment!!, "首页")
        pageAdapter = adapter

        binding.viewPager.c(object : ViewPager.SimpleOnPageChangeListener() {
            override fun c(i: Int) {
                viewModel.onPageSelected(i)
                if (i == 0) {
                    presenter2.hide()
                } else {
                    presenter2.show()
                }
            }
        })
        binding.viewPager.setFixedScroller(800)
        binding.viewPager.adapter = pageAdapter
        // With two pages this is 1, which keeps both camera and home alive. A page added later is
        // not counted.
        binding.viewPager.offscreenPageLimit = pageAdapter.count - 1
        binding.viewPager.setPageTransformer(true, headerViewHolder)
        // The outer pager opens on home (index 1), with the camera at index 0 to its left.
        binding.viewPager.currentItem = 1
        viewModel.initStatusBar(statusBarConfig())
        viewModel.systemBarStyle().observe(this) { style ->
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.c(style.lightStatusBar())
            controller.b(style.lightNavigationBar())
        }
        ViewCompat.E0(binding.viewPager, null)
    }

    private val pageState = PageState()

    override fun onBackPressed() {
        // If c0 reports true, the back press is consumed and the pages are left alone.
        if (fragmentManager.c0()) {
            return
        }
        if (binding.viewPager.currentItem == 0) {
            // The camera page gets the first chance to handle back. Only when it declines does the
            // pager return to home.
            if (!cameraFragment.handleBack()) {
                binding.viewPager.setCurrentItem(1, true)
            }
            return
        }
        if (binding.viewPager.currentItem == 2) {
            binding.viewPager.currentItem = 1
            return
        }
        // homeFragment is always set in setupViews, so this is non-null once the views are set up.
        if (homeTabFragment!!.handleBack()) {
            return
        }
        ExitConfirm.confirm(this) { finish() }
    }

    override fun layoutId(): Int = R.layout.activity_main

    override fun applyStatusBarStyle() {
    }

    override fun onCreate(bundle: Bundle?) {
        // Clearing the intent here means that any later read of the launch intent finds no extras,
        // so handleIntent neither switches a tab nor opens a URL.
        if (isRestarted() || bundle != null) {
            // Launch extras are not replayed when the activity is recreated
            intent = Intent()
        }
        super.onCreate(bundle)

        StatusBarInitializer.setup(this)
        EventBusManager.register(this)
        PushManager.init(this)
        initSdks()
        // Media state is restored only in the ":media" process. Elsewhere the saved "mediaContext"
        // is discarded.
        if (ProcessUtil.isProcess(this, ":media")) {
            MediaPlayerManager.get().restore()
        } else {
            Prefs.main().remove("mediaContext")
        }

        ImageConfig.init(DisplayInfo.size())

        val detector = ScreenShotDetector(this, object : ScreenShotListener {
            override fun onScreenShot(path: String, time: Long) {
                // Screenshots are tracked only while the app is in the foreground, and they are
                // attributed to the top activity, which need not be this one.
                if (!AppLifecycle.isBackground()) {
                    AppLifecycle.topActivity()?.let {
                        TrackBuilder.from(it)
                                .event("screen_shot_view")
                                .send()
                    }
                }
            }
        })
        detector.start()
        screenShotDelegate = detector

        PreloadManager.init(this)

        TipsManager.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        MediaSession.release()
        EventBusManager.unregister(this)
        // This stops the detector started in onCreate.
        screenShotDelegate.stop()
    }

    @Subscribe
    fun onEvent(event: MediaEvent) {
        MediaPlayerManager.get().handle(event.data())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun checkLaunchable(intent: Intent): Boolean {
        // Launch is refused, with a toast, whenever the process path is absolute.
        if (ProcessUtil.processPath("com.weltatix.jike").startsWith("/")) {
            val exitInfo = getString(R.string.multi_run)
            Toasts.show(this, exitInfo)
            return false
        }
        return true
    }

    @Subscribe
    fun onEvent(event: LoginStateEvent) {
        // Login state is read live in refresh rather than stored, so a login change only takes
        // effect once refresh runs here.
        pageState.refresh()
    }

    @Subscribe(sticky = true)
    fun onEvent(event: ShowDialogEvent) {
        // The sticky event is removed after starting the dialog, so it is not delivered again on a
        // later registration.
        DialogActivity.start(event.dialog())
        EventBusManager.removeStickyEvent(ShowDialogEvent::class.java)
    }

    @Subscribe
    fun onEvent(event: SwitchPageEvent) {
        // Both guards return without moving the pager. Only a logged-in, unblocked user reaches
        // the story page.
        if (event.target() == PageTarget.STORY) {
            if (!UserManager.get().isLoggedIn()) {
                accountManager.loginGuide().start(this)
                return
            }
            if (StoryManager.isBlocked()) {
                StoryManager.showBlockedTip(this)
                return
            }
        }
        if (event.target() == PageTarget.STORY) {
            // The story page opens without animation. Every other target goes to home, using the
            // event's smooth-scroll flag.
            binding.viewPager.setCurrentItem(0, false)
        } else {
            binding.viewPager.setCurrentItem(1, event.smoothScroll())
        }
    }

    @Subscribe
    fun onEvent(event: OpenPersonalPageEvent) {
        // This only reacts for the current user, and only when the event names this activity
        // instance. prepareEnter runs before the switch so the transformer is ready.
        if (UserManager.get().isMe(event.user()) && event.activity() == this) {
            headerViewHolder.prepareEnter()
            binding.viewPager.currentItem = 2
        }
    }

    @Subscribe
    fun onEvent(event: XmasEvent) {
        XmasManager.bind(binding.xmasIntroView)
    }

    private fun handleIntent(intent: Intent) {
        val url = intent.getStringExtra("url")
        val homeTab = intent.getStringExtra("tabName")
        // needRefresh counts only when its extra is exactly "true"; a missing value or any other
        // value means no refresh.
        if (homeTab != null) {
            postDelayed0 {
                homeTabFragment!!.switchTab(
                        homeTab,
                        intent.getStringExtra("secondTabName"),
                        intent.getStringExtra("needRefresh") == "true"
                )
                homeTabFragment!!.applyIntent(intent)
            }
        }
        if (url != null) {
            Router.open(this, url)
        }
    }

    private fun fetchBulletins() {
        DeferredLaunchCheck(this)
                .check()

        LifecycleBinder.bind(BulletinApi.list(), this)
            .subscribeSafely { bulletinList ->
                bulletinList.firstOrNull()?.let { bulletin ->
                    BulletinDialogs.show(this, bulletin)
                }
            }
    }

    /**
     * Holds the inputs that decide whether the outer pager may be swiped. All four must agree, and
     * canScroll starts false until the first refresh.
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
            // For example, inner tab 0, unlocked, no active story and logged in gives true. Any
            // one of those failing, such as tabIndex 1, gives false.
            canScroll.m(tabIndex == 0 && !pageLocked && !storyVisible && UserManager.get().isLoggedIn())
        }
    }

    private fun createTabFragment() = PersonalRespectFragment().apply {
        arguments = argumentsOf("data" to UserManager.get().currentUser(), "single_in_activity" to false)
    }

    override fun currentTrackPage(): PageTracked? {
        // This can be called before setupPages has run, and it returns null until the adapter
        // exists.
        if (!::pageAdapter.isInitialized) {
            return null
        }
        return pageAdapter.getPage(binding.viewPager.currentItem)
    }

    companion object
}
