/*
 * Shows a stack of swipeable media cards over a blurred snapshot of the activity beneath it.
 * isValidIntent copies the cards from a sticky MediaCardList bus event, then initViews blurs the
 * screen below and builds the RecyclerView that reads that list. The cards appear only once both
 * the blur has completed and a FirstImageLoadedEvent has arrived, in either order, because both
 * paths call showCards. Dismissal fades and shrinks the content before finishing without the
 * default transition; it is triggered by back, a touch outside the top card, an emptied adapter or
 * a blur error.
 */
package com.weltatix.jike.bu.media.card

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.common.BusManager
import app.delegate.lazyValue
import app.holder.FirstImageLoadedEvent
import app.holder.ValueHolder
import app.rxlifecycle.bindObservable
import app.swipe.SwipeCallback
import app.theme.getColor
import app.uikit.captureBitmap
import app.uikit.crop
import app.uikit.scale
import app.uikit.visibleRect
import app.util.ViewBinder
import app.util.ContextUtils
import app.view.animation.fadeIn
import com.weltatix.jike.R
import com.weltatix.jike.bu.media.card.swipe.SwipeCardLayoutManager
import com.weltatix.jike.bu.media.domain.MediaCard
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.library.utils.arch.AppLifecycle
import com.weltatix.jike.util.ImageUtils
import mediacard.MediaCardAdapter
import mediacard.MediaCardList
import mediacard.MediaCardViewHolder
import media.playback.MediaPlayerHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.binding.ImageCardBinding
import view.doOnLayoutSizeChange
import view.updateAllScale

class MediaCardActivity : RgActivity() {

    /**
     * Binds the first child of the platform content frame; the !! throws if that frame has no
     * child, so this must not be read before the layout is set.
     */
    private val binding by lazyValue {
        findViewById<View>(android.R.id.content).let { it as? ViewGroup }
            ?.getChildAt(0)!!.let { ViewBinder.bind(ImageCardBinding::class.java, it) }
    }

    private val backgroundView: ImageView get() = binding.image
    private val containerView: ViewGroup get() = binding.innerFrame
    private val rootView: View get() = binding.root

    /**
     * The previous activity's content view and the listener attached to it are kept so that
     * onDestroy can detach the listener from a view this activity does not own.
     */
    private var blurSourceGroup: ViewGroup? = null
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    private var transparentBackground = false
    private var backgroundColor = 0
    private var recyclerView: RecyclerView? = null
    private var cardAdapter: MediaCardAdapter? = null
    /**
     * showCards waits until both of these flags are true.
     */
    private var eventReceived = false
    private var blurDone = false
    private val cards = ArrayList<MediaCard>()

    /**
     * Mirrors the status bar style of the activity below and, as a side effect, stores the
     * background colour that blurBackground applies to the root; if the activity below is not an
     * RgGenericActivity or is not light, the colour stays 0, which is transparent.
     */
    override fun shouldUseLightStatusBar(): Boolean {
        val previous = AppLifecycle.getActivityBelow(this) as? RgGenericActivity<*> ?: return false
        val isLightStatusBar = previous.isLightStatusBar()
        backgroundColor = if (isLightStatusBar) getColor(previous, R.color.bgColor) else 0
        return isLightStatusBar
    }

    override fun initViews() {
        blurBackground()
        setupRecycler()
        rootView.notifyVisibleCards()
    }

    override fun onBackPressed() {
        dismiss()
    }

    private fun dismiss() {
        // Runs from 0 to 1 over 200 ms; at 0.5 the root alpha is 0.5 and the scale is 1 - 0.1 =
        // 0.9, and it ends at alpha 0 and scale 0.8 before finishing.
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                rootView.alpha = 1 - value
                containerView.updateAllScale((1 - 0.2 * value).toFloat())
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    finishWithoutAnimation()
                }
            })
            interpolator = AccelerateDecelerateInterpolator()
            duration = 200
        }.start()
    }

    /**
     * Whenever this view's size changes, each card holder currently attached to the recycler is
     * laid out again.
     */
    private fun View.notifyVisibleCards() {
        doOnLayoutSizeChange {
            recyclerView?.let { view ->
                view.children.map { view.getChildViewHolder(it) }.forEach {
                    (it as? MediaCardViewHolder)?.relayout()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        cardAdapter?.unregisterEvents()
        MediaPlayerHolder.getPlayer().pause()
        // Without this, a later size change of the activity below would still call blurBackground
        // on this destroyed activity.
        layoutChangeListener?.let { blurSourceGroup?.removeOnLayoutChangeListener(it) }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupRecycler() {
        cardAdapter = MediaCardAdapter().apply {
            setMediaCards(cards)
        }
        recyclerView = RecyclerView(activity).apply {
            setAdapter(cardAdapter)
            layoutManager = SwipeCardLayoutManager()
            // With more than one card, swiping is enabled and each value from the swipe callback
            // is posted on the bus wrapped in a ValueHolder; a single card cannot be swiped and
            // starts playing at once.
            if (cards.size > 1) {
                ItemTouchHelper(SwipeCallback(this) {
                    BusManager.post(ValueHolder(it))
                }).attachToRecyclerView(this)
            } else {
                MediaPlayerHolder.getPlayer().play()
            }
        }
        cardAdapter?.let { adapter ->
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                // Reacts only to whole-data changes: once the adapter's list is empty, playback
                // stops and the page closes.
                override fun onChanged() {
                    if (adapter.mediaCards.isEmpty()) {
                        MediaPlayerHolder.getPlayer().stop()
                        dismiss()
                    }
                }
            })
        }
        containerView.addView(recyclerView)
        recyclerView?.let { rv ->
            rv.setOnTouchListener { v, event -> onTouchOutside(rv, v, event) }
        }
    }

    // Dismisses the page when a touch starts outside the top card.
    private fun onTouchOutside(rv: RecyclerView, v: View, event: MotionEvent): Boolean {
        val r: Rect?
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Position 0 is the card on top; the touch is compared in raw screen coordinates
            // against its visible rect, and false is returned so that the RecyclerView and
            // ItemTouchHelper still receive the event.
            val card = rv.layoutManager?.findViewByPosition(0)
            if (card != null) {
                r = card.visibleRect
                if (r != null) {
                    val x = event.rawX
                    val y = event.rawY
                    if (x < r.left || x > r.right || y < r.top || y > r.bottom) {
                        dismiss()
                    }
                }
            }
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FirstImageLoadedEvent) {
        eventReceived = true
        showCards()
    }

    private fun showCards() {
        // Once the background is visible, later calls do not replay the entrance animation.
        if (backgroundView.isShown) {
            return
        }
        if (eventReceived && blurDone) {
            backgroundView.fadeIn(200)
            containerView.fadeIn(200)
            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener {
                    val value = it.animatedValue as Float
                    // Scales from 0.8 up to 1.0 over 300 ms, and the overshoot interpolator
                    // briefly pushes it past 1.0.
                    containerView.updateAllScale((0.8f + 0.2 * value).toFloat())
                }
                interpolator = OvershootInterpolator(1f)
                duration = 300
            }.start()
        }
    }

    override fun isEnabledByDefault() = transparentBackground

    override fun isValidIntent(intent: Intent): Boolean {
        // A missing or empty sticky list rejects the intent; otherwise the cards are stored here
        // before setupRecycler hands them to the adapter.
        val event = BusManager.getStickyEvent(MediaCardList::class.java)
        if (event != null && event.data.isNotEmpty()) {
            cards.addAll(event.data)
            return true
        }
        return false
    }

    override fun getLayoutResId(): Int = R.layout.media_card_activity

    // region blur
    private fun blurBackground() {
        // Without an activity below there is nothing to blur, so the page closes at once.
        val previous = AppLifecycle.getActivityBelow(activity) ?: run {
            finishWithoutAnimation()
            return
        }
        rootView.setBackgroundColor(backgroundColor)
        // The listener is added only once; when the content view below changes size, it recaptures
        // and reblurs the background.
        if (blurSourceGroup == null) {
            val contentView = ContextUtils.getContentView(previous)
            val listener = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    blurBackground()
                }
            }
            contentView.addOnLayoutChangeListener(listener)
            layoutChangeListener = listener
            blurSourceGroup = contentView
        }
        val bitmap = blurSourceGroup?.captureBitmap() ?: run {
            finishWithoutAnimation()
            return
        }
        val cropBitmap = bitmap.crop(0, 0, bitmap.width, bitmap.height)
        // The capture is cropped to its full size and scaled to a third, so a 1080x1920 capture
        // becomes 360x640 before the blur; the work is done in the doOn handlers, and subscribe is
        // given empty handlers.
        ImageUtils.blurBitmapObservable(cropBitmap!!.scale(1f / 3f), 2)
            .doOnNext { backgroundView.setImageBitmap(it) }
            .doOnError { dismiss() }
            .doOnComplete {
                blurDone = true
                showCards()
            }
            .bindObservable(this)
            .subscribe({}, {})
    }
    // endregion
}
