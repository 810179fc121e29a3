/*
 * Shows the cards from a sticky MediaCardStore as a swipeable stack over a blurred capture of the
 * previous activity. handleIntent collects the cards, and initView then blurs the background,
 * builds the list and watches root layout changes. The background and cards fade in only after
 * both the blur has finished and a MediaCardShownEvent has arrived, whichever comes first. Back, a
 * touch outside the top card, and an emptied list all leave through exitWithAnimation, which calls
 * closePage when the animation ends.
 */
package com.weltatix.jike.business.media.card

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.media.MediaPlayerFactory
import com.weltatix.jike.business.media.card.event.MediaCardShownEvent
import com.weltatix.jike.business.media.card.event.MediaCardSwipedEvent
import com.weltatix.jike.business.media.card.swip.SwipeCallback
import com.weltatix.jike.business.media.card.swip.SwipeCardLayoutManager
import com.weltatix.jike.business.media.domain.MediaCard
import com.weltatix.jike.core.activity.ActivityStack
import com.weltatix.jike.core.da.view.DaRecyclerView
import com.weltatix.jike.core.toast.ToastUtil
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.global.bus.GlobalBus
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ktx.common.scale
import com.weltatix.jike.model.api.ApiUtils
import com.weltatix.jike.rx.with
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.view.widget.fadeIn
import com.weltatix.jike.widget.util.BitmapUtils
import com.weltatix.jike.widget.util.ViewUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MediaCardActivity : RgActivity() {
    /**
     * Filled by handleIntent; initCardList gives this same list to the adapter.
     */
    private val cards = mutableListOf<MediaCard>()
    /**
     * fadeInBackground acts only once both of these flags are true.
     */
    private var eventReceived = false
    private var transitionDone = false
    // 根布局背景色，0 代表透明
    private var backgroundColor = 0
    /**
     * These are kept so that onDestroy can detach the listener from the previous activity's decor
     * view, which this page does not own.
     */
    private var layoutListener: View.OnLayoutChangeListener? = null
    private var decorView: ViewGroup? = null
    private var recyclerView: DaRecyclerView? = null
    private var adapter: MediaCardAdapter? = null

    @BindView(R.id.iv_background)
    lateinit var ivBackground: ImageView
    @BindView(R.id.lay_container)
    lateinit var layContainer: ViewGroup
    @BindView(R.id.root_view)
    lateinit var rootView: View

    override fun getLayoutId() = R.layout.activity_media_card

    override fun getPageName() = "MUSIC_CARD"

    /**
     * Returns true only when the sticky store exists and holds at least one card; a missing or
     * empty store gives false.
     */
    override fun handleIntent(intent: Intent): Boolean {
        val store = GlobalBus.getSticky(MediaCardStore::class.java)
        if (store != null && store.cards.isNotEmpty()) {
            cards += store.cards
            return true
        }
        return false
    }

    override fun isSwipeBackEnabled() = false

    override fun initView() {
        blurBackground()
        initCardList()
        refreshHolders()
    }

    private fun refreshHolders() {
        // When the root's bounds change, every child of the list that maps to a
        // MediaCardViewHolder has its layout refreshed.
        rootView.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
                recyclerView?.apply {
                    children
                            .map { b(it) }
                            .forEach { (it as? MediaCardViewHolder)?.refreshLayout() }
                }
            }
        }
    }

    private fun blurBackground() {
        val backActivity = ActivityStack.get().previousOf(activity())
                ?: return closePage()
        // This only has an effect if isStatusBarLight has already set backgroundColor; otherwise
        // it is still 0, which is transparent.
        rootView.setBackgroundColor(backgroundColor)
        val listener = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
                blurBackground()
            }
        }
        // Only the first call registers the listener, so the re-runs it triggers do not stack
        // duplicate listeners on the decor view.
        if (decorView == null) {
            decorView = ActivityUtil.getDecorView(backActivity)
            layoutListener = listener
            decorView?.addOnLayoutChangeListener(listener)
        }

        // capture the last activity
        val bitmap = decorView?.let { ViewUtils.captureBitmap(it) }
                ?: return closePage()
        val startHeight = 0
        val startWidth = 0
        // With start offsets of 0, the crop covers the whole capture; for example, 1080×1920 stays
        // 1080×1920 and is scaled by 1/3 to 360×640 before blurring.
        val blurHeight = bitmap.height - startHeight
        val blurWidth = bitmap.width - startWidth
        val cropBitmap = BitmapUtils.crop(
                bitmap, startWidth, startHeight, blurWidth, blurHeight
        )!!
        val smallBitmap = BitmapUtils.scale(cropBitmap, 1f / 3f)
        ApiUtils.blurImage(smallBitmap, 2)
                .b { ivBackground.setImageBitmap(it) }
                .a {
                    ToastUtil.show("发生错误")
                    exitWithAnimation()
                }
                .d {
                    transitionDone = true
                    fadeInBackground()
                }
                .with(this).subscribe()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initCardList() {
        adapter = MediaCardAdapter().also {
            it.setDataList(cards)
        }
        recyclerView = DaRecyclerView(activity()).also { view ->
            view.adapter = adapter
            view.layoutManager = SwipeCardLayoutManager()
            // Swiping is attached only when there are two or more cards. A single card sets a flag
            // on the player factory instead, and onDestroy clears that flag.
            if (cards.size > 1) {
                val callback = SwipeCallback(view, SwipeIndexListener)
                val itemTouchHelper = ItemTouchHelper(callback)
                itemTouchHelper.attachToRecyclerView(view)
            } else {
                MediaPlayerFactory.getInstance().setSingleCard(true)
            }
        }
        adapter?.a(EmptyDataObserver(adapter!!, this))
        layContainer.addView(recyclerView)

        // The listener always returns false, so touches still reach the list and the swipe helper.
        recyclerView?.setOnTouchListener(OutsideTouchListener(recyclerView!!, this))
    }

    private fun fadeInBackground() {
        // This guard stops the fade from replaying once the background is already visible.
        if (ivBackground.isShown) {
            return
        }
        if (eventReceived && transitionDone) {
            ivBackground.fadeIn(200)
            layContainer.fadeIn(200)
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.addUpdateListener {
                val progress = it.animatedValue as Float
                // Progress 0→1 maps to a scale of 0.8→1.0, so progress 0.5 gives 0.9. The
                // overshoot interpolator briefly takes progress past 1, so the scale rises
                // slightly above 1.0.
                layContainer.scale((0.8f + progress * 0.2).toFloat())
            }
            animator.interpolator = OvershootInterpolator(1f)
            animator.duration = 300
            animator.start()
        }
    }

    /**
     * Over 200 ms the root fades from alpha 1 to 0 while the container shrinks from 1.0 to 0.8.
     * closePage runs only in onAnimationEnd.
     */
    private fun exitWithAnimation() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener {
            val progress = it.animatedValue as Float
            rootView.alpha = 1 - progress
            layContainer.scale((1 - progress * 0.2).toFloat())
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                closePage()
            }

            override fun onAnimationCancel(animator: Animator) {
            }
        })

        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = 200
        animator.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter?.release()
        MediaPlayerFactory.getInstance().setSingleCard(false)
        // Removing the listener stops later layout changes in the previous activity from calling
        // blurBackground on this destroyed page.
        layoutListener?.let { decorView?.removeOnLayoutChangeListener(it) }
    }

    override fun onBackPressed() {
        // super is not called, so back always plays the exit animation before the page closes.
        exitWithAnimation()
    }

    override fun isStatusBarLight(): Boolean {
        // As a side effect, this picks backgroundColor: white_ar01 for a light status bar, or
        // transparent otherwise. If the previous page is not an RgGenericActivity, the method
        // returns false and leaves the colour unchanged.
        val backActivity = ActivityStack.get().previousOf(this)
        if (backActivity is RgGenericActivity) {
            val isLight = backActivity.hasLightStatusBar()
            backgroundColor = if (isLight) {
                backActivity.color(R.color.white_ar01)
            } else {
                Color.TRANSPARENT
            }
            return isLight
        }
        return false
    }

    override fun isTransparentStatusBar(): Boolean {
        val backActivity = ActivityStack.get().previousOf(this)
        return backActivity is RgGenericActivity && backActivity.hasTransparentStatusBar()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MediaCardShownEvent) {
        eventReceived = true
        fadeInBackground()
    }

    // Leaves the page once every card has been removed
    private class EmptyDataObserver(private val adapter: MediaCardAdapter, private val activity: MediaCardActivity) : RecyclerView.AdapterDataObserver() {
        /**
         * Only the whole-data onChanged callback is overridden; range callbacks keep the base
         * class's no-op behaviour.
         */
        override fun onChanged() {
            if (adapter.getDataList().isEmpty()) {
                MediaPlayerFactory.getInstance().setActive(false)
                activity.exitWithAnimation()
            }
        }

    }

    // Leaves the page when a touch starts outside the top card
    private class OutsideTouchListener(private val recyclerView: DaRecyclerView, private val activity: MediaCardActivity) : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                val topView = recyclerView.layoutManager?.c(0)
                if (topView != null) {
                    ViewUtils.getScreenRect(topView)?.let {
                        val x = event.rawX
                        val y = event.rawY
                        // The comparison uses raw screen coordinates against the card's screen
                        // rectangle, so a point exactly on an edge counts as inside.
                        if (x < it.left || x > it.right || y < it.top || y > it.bottom) {
                            activity.exitWithAnimation()
                        }
                    }
                }
            }
            return false
        }

    }

    private object SwipeIndexListener : SwipeCallback.OnSwipeListener {
        /**
         * Forwards the swiped index to other subscribers on GlobalBus.
         */
        override fun onSwiped(index: Int) {
            GlobalBus.post(MediaCardSwipedEvent(index))
        }
    }

}
