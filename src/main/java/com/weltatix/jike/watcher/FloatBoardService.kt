/*
 * Shows a draggable, resizable debug board as a system overlay window, holding a pager of pages
 * (network first, list second) under a title bar and a bottom bar. onStartCommand asks for overlay
 * permission and, if granted, builds the views once through initViews, which sets up the pages,
 * the pager, the collapsed height and the touch listeners before adding the root to the
 * WindowManager. Drag, resize and a double tap on the title bar all work by changing the shared
 * mWindowLayoutParams and the inner container's size. stopBoard stops the service, and onDestroy
 * then tears down the pages and the controller and removes the window.
 */
package com.weltatix.jike.watcher

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.util.PermissionUtil
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.core.util.ViewFinder
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.core.h.ToastUtil
import com.weltatix.jike.ktx.common.getColorCompat
import com.weltatix.jike.ktx.common.visibleIf
import com.weltatix.jike.watcher.R
import com.weltatix.jike.watcher.module.DebugMainActivity
import com.weltatix.jike.watcher.module.a.ListPage
import com.weltatix.jike.watcher.module.b.FloatBoardController
import com.weltatix.jike.watcher.module.base.a.CellPage
import com.weltatix.jike.watcher.module.http.NetworkPage
import org.jetbrains.anko.dip
import kotlin.math.max
import kotlin.math.min

class FloatBoardService : Service() {
    companion object {
        /**
         * Computed once when the class loads, for example 720 wide and 960 high on a 1080x1920
         * screen. BOARD_WIDTH is also the smallest width a resize allows, and BOARD_HEIGHT is the
         * height a toggle expands to.
         */
        private val BOARD_WIDTH = ScreenUtil.screenWidth() * 2 / 3
        private val BOARD_HEIGHT = ScreenUtil.screenHeight() / 2
    }

    private lateinit var mWindowManager: WindowManager
    private lateinit var mWindowLayoutParams: WindowManager.LayoutParams
    private var rootView: ViewGroup? = null
    private lateinit var mLayContainer: View
    private lateinit var mLayTopContainer: View
    private lateinit var mLayBottomContainer: View
    private lateinit var mLayCellViewPager: ViewPager
    private lateinit var mCloseView: View
    private lateinit var mZoomView: View
    private lateinit var mIvCorner: View
    private lateinit var mTvTitle: TextView
    private lateinit var mIvDebug: View
    private lateinit var mIvClear: View
    private lateinit var mIvView: View
    private var controller: FloatBoardController? = null
    /**
     * Combined height of the top and bottom bars, set in measureHeaders. It is the smallest height
     * a resize allows and the height a toggle collapses to.
     */
    private var collapsedHeight = 0
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        mWindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * Runs on every start request. The rootView null check keeps repeated starts from adding a
     * second overlay. If permission is refused, the app's details settings screen opens and the
     * service stops. START_NOT_STICKY means the system does not recreate the service after killing
     * it.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        PermissionUtil.requestOverlayPermission(this) { granted ->
            if (!granted) {
                ToastUtil.show("请开启悬浮窗权限")
                val localIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                localIntent.data = Uri.parse("package:com.weltatix.jike")
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(localIntent)
                stopBoard()
            } else if (rootView == null) {
                initViews()
            }
        }
        return Service.START_NOT_STICKY
    }

    /**
     * The order matters here. The pages need the pager view, the pager needs the pages, and the
     * window is added only after sizes and listeners are ready.
     */
    private fun initViews() {
        mWindowLayoutParams = createLayoutParams()
        // The result is cast to ViewGroup, and the null check inside the let guards every lookup
        // that follows.
        rootView = ViewInflater.inflate(this, R.layout.fragment_float_board, FrameLayout(this)) as ViewGroup
        rootView.let {
            it ?: return@let
            mLayContainer = it.findViewById(R.id.lay_container)
            mLayTopContainer = it.findViewById(R.id.lay_top_container)
            mLayBottomContainer = it.findViewById(R.id.lay_bottom_container)
            mCloseView = it.findViewById(R.id.iv_close)
            mZoomView = it.findViewById(R.id.iv_zoom)
            mIvCorner = it.findViewById(R.id.iv_corner)
            mLayCellViewPager = it.findViewById(R.id.lay_container_cell)
            mTvTitle = it.findViewById(R.id.tv_title)
            mIvDebug = it.findViewById(R.id.iv_debug)
            mIvClear = it.findViewById(R.id.iv_clear)

            mIvView = it.findViewById(R.id.iv_view)
            controller = FloatBoardController(it)
        }
        mLayContainer.setBackgroundColor(getColorCompat(R.color.black_ar50))


        /**
         * 初始化各个模块的page
         */
        pages.add(NetworkPage(mLayCellViewPager))
        pages.add(ListPage(mLayCellViewPager))

        initViewPager()

        measureHeaders()
        bindListeners()
        mWindowManager.addView(rootView, mWindowLayoutParams)
    }

    @SuppressLint("CheckResult")
    private fun bindListeners() {
        // Every click starts its activity with FLAG_ACTIVITY_NEW_TASK because it is launched from
        // a service or application context.
        RxView.clicks(mCloseView).subscribe { stopBoard() }
        RxView.clicks(mIvClear).subscribe {
            // Clears the store matching the current page: index 0 clears logs and index 1 clears
            // events.
            when (mLayCellViewPager.currentItem) {
                0 -> DebugLauncher.clearLogs()
                1 -> DebugLauncher.clearEvents()
                2 -> DebugLauncher.clearLogs()
            }
        }

        // bindDebugAction only decides whether each button is shown. The click handlers below do
        // the launching.
        val debugIntent = Intent.parseUri("jike://page.jk/debug", 0)
        bindDebugAction(debugIntent, mIvDebug)

        val viewDebugIntent = Intent("com.weltatix.jike.action.DEBUG_VIEW")
        bindDebugAction(viewDebugIntent, mIvView)

        RxView.clicks(mIvDebug).subscribe {
            // The intent is copied so that setting flags leaves the shared debugIntent unchanged
            // for later clicks.
            val intent = Intent(debugIntent)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppContext.context().startActivity(intent)
        }

        RxView.clicks(mIvView).subscribe {
            val intent = Intent("com.weltatix.jike.action.DEBUG_VIEW")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppContext.context().startActivity(intent)
        }

        RxView.clicks(mZoomView).subscribe { startActivity(Intent(this, DebugMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        // This returns false on down, move and quick ups, so the view still gets those events and
        // can perform a click. An up more than 200 ms after touch down is consumed, so a long
        // press or drag is not counted as a click.
        mLayTopContainer.setOnTouchListener { _, event -> dragWindow(event) }
        // Captured by the click lambda and shared across clicks. Two clicks less than 300 ms apart
        // toggle the board. A slower click only records its time.
        var lastClickTime = 0L
        mLayTopContainer.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < 300) {
                animateToggle()
            } else {
                lastClickTime = now
            }
        }
        mIvCorner.setOnTouchListener { _, event -> resizeWindow(event) }
    }

    private fun bindDebugAction(intent: Intent, view: View) {
        // Hides the button when no activity on the device resolves the intent, so tapping it never
        // fails to launch.
        val info = intent.resolveActivityInfo(packageManager, intent.flags)
        view.visibleIf { info != null }
    }

    private fun measureHeaders() {
        // AT_MOST with the screen size lets each bar report its natural height before the window
        // is laid out.
        mLayTopContainer.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtil.screenWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(ScreenUtil.screenHeight(), View.MeasureSpec.AT_MOST))

        mLayBottomContainer.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtil.screenWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(ScreenUtil.screenHeight(), View.MeasureSpec.AT_MOST))
        collapsedHeight = mLayTopContainer.measuredHeight + mLayBottomContainer.measuredHeight
        if (0 == collapsedHeight) {
            // Falls back to 64 dp so that resize and toggle limits are never zero.
            collapsedHeight = dip(64)
        }
    }

    private val pages = ArrayList<CellPage>()
    private fun initViewPager() {
        val pageViews = pages.map { it.pageView() }
        val titles = pages.map { it.title() }
        // Marks exactly one page active, the one at the selected index, and all others inactive.
        // Page 0 is activated up front because onPageSelected does not fire for the initial page.
        val selectPage: (Int) -> Unit = { selected -> pages.forEachIndexed { index, it -> it.setActive(selected == index) } }
        selectPage(0)
        val pagerAdapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return pageViews.size
            }

            override fun isViewFromObject(view: View, o: Any): Boolean {
                // Identity works because instantiateItem returns the page view itself as the key.
                return view === o
            }

            override fun getItemPosition(`object`: Any): Int {
                return super.getItemPosition(`object`)
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(pageViews[position])
                return pageViews[position]
            }

        }

        // Setting the limit to the page count keeps every page instantiated, so the pager never
        // asks the adapter to remove one.
        mLayCellViewPager.offscreenPageLimit = pagerAdapter.count
        mLayCellViewPager.adapter = pagerAdapter
        mLayCellViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {

                mTvTitle.text = titles[position]
                mIvClear.visibleIf { position <= 2 }
                selectPage(position)
            }
        })

    }

    private fun createLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.width = BOARD_WIDTH
        params.height = BOARD_HEIGHT
        params.type = ViewFinder.overlayType()
        // FLAG_NOT_TOUCH_MODAL lets touches outside the board reach the windows behind it.
        // FLAG_NOT_FOCUSABLE leaves key input with the app underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        params.gravity = Gravity.START or Gravity.TOP
        params.format = PixelFormat.TRANSLUCENT
        // Places the board flush with the right edge and a quarter of the way down, for example
        // x=360 and y=480 on a 1080x1920 screen.
        params.x = ScreenUtil.screenWidth() - BOARD_WIDTH
        params.y = ScreenUtil.screenHeight() / 4
        return params
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pages and controller are released first. The window is removed only if initViews
        // actually created it.
        pages.forEach { it.destroy() }
        controller?.destroy()
        rootView?.let { mWindowManager.removeView(it) }
    }

    private var downRawXOffset: Float = 0f
    private var downRawYOffset: Float = 0f
    private var touchDownTime: Long = 0
    // window position when a resize gesture starts
    private var downX: Float = 0f
    private var downY: Float = 0f
    private fun dragWindow(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stores the offset between the window origin and the finger. For example, window
                // x=360 with finger rawX=500 gives an offset of -140, and when the finger moves to
                // 600 the new x is 460.
                downRawXOffset = mWindowLayoutParams.x - event.rawX
                downRawYOffset = mWindowLayoutParams.y - event.rawY
                touchDownTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_UP -> return (System.currentTimeMillis() - touchDownTime) > 200
            MotionEvent.ACTION_MOVE -> {
                val newRawX = (downRawXOffset + event.rawX).toInt()
                val newRawY = (downRawYOffset + event.rawY).toInt()
                val maxX = ScreenUtil.screenWidth()
                val maxY = ScreenUtil.screenHeight()
                // Clamps the origin to the range 0 to screen width and 0 to screen height, so the
                // board can slide partly off the right and bottom edges but never off the left or
                // top.
                mWindowLayoutParams.x = max(0, min(newRawX, maxX))
                mWindowLayoutParams.y = max(0, min(newRawY, maxY))
                mWindowManager.updateViewLayout(rootView, mWindowLayoutParams)
            }
            MotionEvent.ACTION_CANCEL -> return true
        }
        return false
    }

    /**
     * Returns true for down, move, up and cancel, which claims the gesture. It returns false for
     * other actions and for moves within the 5 px threshold.
     */
    private fun resizeWindow(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val width = mWindowLayoutParams.width
                val height = mWindowLayoutParams.height

                downX = mWindowLayoutParams.x.toFloat()
                downY = mWindowLayoutParams.y.toFloat()
                // In a resize, these two fields hold the raw touch-down point for the 5 px
                // threshold, not an offset.
                downRawXOffset = event.rawX
                downRawYOffset = event.rawY
                // Stretches the window to the right and bottom screen edges so the container can
                // grow without being clipped. The container is pinned to the old window size so
                // the content does not jump.
                mWindowLayoutParams.width = (ScreenUtil.screenWidth() - downX).toInt()
                mWindowLayoutParams.height = (ScreenUtil.realScreenHeight() - downY).toInt()
                mWindowManager.updateViewLayout(rootView, mWindowLayoutParams)

                mLayContainer.layoutParams.width = width
                mLayContainer.layoutParams.height = height
                mLayContainer.requestLayout()
            }

            MotionEvent.ACTION_MOVE -> {
                // A move is ignored while both axes are still within 5 px of the touch-down
                // point.
                if (Math.abs(downRawXOffset - event.rawX) < 5f &&
                        Math.abs(downRawYOffset - event.rawY) < 5f) {
                    return false
                }
                // The new size is the finger position minus the window origin. For example, with
                // BOARD_WIDTH 720, x=360 and rawX=1000, the width is 640, which is raised to 720.
                val newRawX = (event.rawX - downX).toInt()
                val newRawY = (event.rawY - downY).toInt()
                val maxX = ScreenUtil.screenWidth()
                val maxY = ScreenUtil.screenHeight()
                mLayContainer.layoutParams.width = max(min(newRawX, maxX), BOARD_WIDTH)
                mLayContainer.layoutParams.height = max(min(newRawY, maxY), collapsedHeight)
                mLayContainer.requestLayout()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // On release, the window shrinks back to the container's laid-out size.
                mWindowLayoutParams.width = mLayContainer.width
                mWindowLayoutParams.height = mLayContainer.height
                mWindowManager.updateViewLayout(rootView, mWindowLayoutParams)
            }
            else -> return false
        }
        return true
    }

    /**
     * Expands the board when it is below BOARD_HEIGHT and collapses it otherwise. The listeners
     * resize the window before the animation starts and after it ends.
     */
    private fun animateToggle() {
        mLayContainer.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtil.screenWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(ScreenUtil.screenHeight(), View.MeasureSpec.AT_MOST))

        val height = mLayContainer.height
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { va ->
            val scale = va.animatedValue as Float
            if (height < BOARD_HEIGHT) {
                // Expansion starts from the larger of the current and collapsed heights. For
                // example, with collapsed 150 and BOARD_HEIGHT 960, a scale of 0.5 gives 150 + 405
                // = 555.
                val targetHeight = if (height > collapsedHeight) height else collapsedHeight
                mLayContainer.layoutParams.height = targetHeight + ((BOARD_HEIGHT - targetHeight) * scale).toInt()
            } else {
                mLayContainer.layoutParams.height = collapsedHeight + ((height - collapsedHeight) * (1 - scale)).toInt()
            }
            mLayContainer.requestLayout()
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (height < BOARD_HEIGHT) {
                    // Before expanding, the window is extended to the real screen bottom so the
                    // growing container is not clipped mid-animation.
                    mWindowLayoutParams.height = ScreenUtil.realScreenHeight() - mWindowLayoutParams.y
                    mWindowManager.updateViewLayout(rootView, mWindowLayoutParams)
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {

            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // After either direction finishes, the window is fitted to the container's final
                // height.
                mWindowLayoutParams.height = mLayContainer.height
                mWindowManager.updateViewLayout(rootView, mWindowLayoutParams)
                if (height < BOARD_HEIGHT) {
                    // After an expand, 30 dp of bottom padding keeps the last pager content clear
                    // of the bottom bar.
                    mLayCellViewPager.setPadding(0, 0, 0, this@FloatBoardService.dip(30f))
                    mLayCellViewPager.requestLayout()
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {

            }
        })
        animator.start()
    }

    private fun stopBoard() {
        stopSelf()
        // Stores false under this preference key after stopping, so the monitor is recorded as
        // switched off.
        AppContext.preferenceStore()?.put("rgwatcher_show_network_monitor", false)
    }
}
