/*
 * Drives the like, comment, collect and share row on video list cards, using the views inside an
 * ActionLayoutStub. The constructor binds the views and sets up the plain share icon. bindCard
 * then installs a host that reads the card's current item, and an ActionRowBinder whose handlers
 * send like and share through that host, open the message for comments and toggle collection. A
 * separate share hint, started by setSharing(true), swaps in another icon and pulses it until the
 * share handler runs, a timeout fires or reset() is called. The sharing, shareStarted and
 * shareAnimator fields hold that state between calls.
 */
package com.weltatix.jike.business.video.ui.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.b.a.b.b_2
import com.weltatix.jike.R
import com.weltatix.jike.analytics.Analytics
import com.weltatix.jike.business.collection.CollectionHelper
import com.weltatix.jike.business.feed.ui.card.CardViewHolder
import com.weltatix.jike.business.feed.ui.card.action.CardActionHost
import com.weltatix.jike.core.callback.ResultCallback
import com.weltatix.jike.core.util.DrawableUtils
import com.weltatix.jike.data.client.ability.AbilityData
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ktx.common.drawable
import com.weltatix.jike.util.CountFormatter
import com.weltatix.jike.view.widget.FavorView
import com.weltatix.jike.view.widget.action.ActionLayoutStub
import com.weltatix.jike.widget.animator.AnimatorHelper
import com.weltatix.jike.widget.touch.AlphaAnimationListener
import com.weltatix.jike.widget.touch.TrackingHelper
import com.weltatix.jike.widget.view.ConvertView
import com.weltatix.jike.widget.view.poptext.PopTextView
import io.reactivex.functions.Consumer

class VideoListActionPresenter(private val layAction: ActionLayoutStub) {
    @BindView
    lateinit var layLike: View
    @BindView
    lateinit var layComment: View
    @BindView
    lateinit var layCollect: View
    @BindView
    lateinit var layShare: View

    @BindView
    lateinit var ivLike: FavorView
    @BindView
    lateinit var tvLikeCount: PopTextView
    @BindView
    lateinit var tvCommentCount: PopTextView
    @BindView
    lateinit var ivCollect: ConvertView
    @BindView
    lateinit var ivShare: ImageView
    @BindView
    lateinit var tvShareCount: TextView
    @BindView
    lateinit var ivComment: ImageView

    /**
     * True while the hint icon and pulse are active; setSharing checks it first, so repeated calls
     * with the same value do nothing.
     */
    private var sharing: Boolean = false
    /**
     * Set on the first hint and cleared only by reset(), so a later setSharing(true) is ignored
     * even after the hint has ended.
     */
    private var shareStarted: Boolean = false
    /**
     * The running pulse animator, or null when no hint is showing.
     */
    private var shareAnimator: Animator? = null
    // Ends the share hint after a timeout
    private val resetRunnable = Runnable {
        setSharing(false)
    }

    init {
        // Binding must come first: every lateinit view is read right after it, and reading one
        // before it is assigned throws.
        ButterKnife.bind(this, layAction)
        TrackingHelper.track(layLike, ivLike, AlphaAnimationListener())
        TrackingHelper.track(layComment, ivComment, AlphaAnimationListener())
        TrackingHelper.track(layCollect, ivCollect, AlphaAnimationListener())
        TrackingHelper.track(layShare, ivShare, AlphaAnimationListener())
        // Starts with the plain share icon, matching sharing = false.
        updateShareIcon(false)
        // The consumer registered here drops a pending timeout, so from then on the hint stays
        // until setSharing(false) or reset() ends it.
        b_2.b(ivShare).e(Consumer<Any> {
            ivShare.removeCallbacks(resetRunnable)
        })
    }

    /**
     * Example: the first setSharing(true) sets shareStarted, shows the hint and posts
     * resetRunnable for 60000 ms. When it fires, setSharing(false) cancels the pulse and restores
     * the icon. Another setSharing(true) then returns early until reset() clears shareStarted.
     */
    fun setSharing(sharing: Boolean) {
        if (this.sharing == sharing) {
            return
        }
        // The share hint is shown at most once until reset() is called
        if (sharing) {
            if (this.shareStarted) {
                return
            }
            shareStarted = true
        }
        this.sharing = sharing

        updateShareIcon(sharing)

        // Cancelling the old animator and the old timeout before starting new ones keeps at most
        // one pulse and one pending reset.
        this.shareAnimator?.apply {
            AnimatorHelper.cancel(this, true)
            shareAnimator = null
        }
        ivShare.removeCallbacks(resetRunnable)
        if (sharing) {
            // Pulse the share icon until the hint times out
            val pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.25f, 1f)
            val pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.25f, 1f)
            shareAnimator = ObjectAnimator.ofPropertyValuesHolder(ivShare, pvhX, pvhY).also {
                it.duration = 1000
                it.repeatCount = ValueAnimator.INFINITE
                it.interpolator = LinearInterpolator()
                it.start()
            }
            // Posted on ivShare, so removeCallbacks on the same view, here and in init, can remove
            // it.
            ivShare.postDelayed(resetRunnable, 60000)
        }
    }

    /**
     * Each branch sets the icon, padding and color filter together, so going back fully undoes the
     * hint look. The hint icon gets padding from 3 and no filter; the plain icon gets padding from
     * 5 and a white filter.
     */
    private fun updateShareIcon(share: Boolean) {

        if (share) {
            ivShare.setImageDrawable(ShareIconDrawable(ivShare.context.drawable(R.drawable.ic_share_wechat), share))
        } else {
            ivShare.setImageResource(R.drawable.ic_messages_share)
        }

        val padding = org.jetbrains.anko.b_2.a(ivShare.context, if (share) 3 else 5)
        ivShare.setPadding(padding, padding, padding, padding)

        if (share) {
            ivShare.clearColorFilter()
        } else {
            ivShare.setColorFilter(ivShare.context.color(R.color.white))
        }
    }

    /**
     * Ends any hint first, then clears shareStarted so the next setSharing(true) can show the hint
     * again.
     */
    fun reset() {
        setSharing(false)
        shareStarted = false
    }

    /**
     * updateShareIcon only creates this with share = true, so the unscaled branch of draw is not
     * reached from this class.
     */
    private class ShareIconDrawable(drawable: Drawable, private val share: Boolean) : LayerDrawable(arrayOf(drawable)) {
        init {
            // Bounds are fixed to the wrapped drawable's own size when the layer is built.
            setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }

        override fun draw(canvas: Canvas) {
            if (!share) {
                super.draw(canvas)
                return
            }
            // The scale follows the intrinsic width: a 56-pixel-wide icon is drawn at scale 2, a
            // 14-pixel one at 0.5. save and restore keep the scale from leaking into later drawing
            // on the canvas.
            val scale = intrinsicWidth / 28f
            canvas.save()
            canvas.scale(scale, scale)
            super.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * getPostData returns vh.item at call time, so after the holder is rebound it reports the new
     * item.
     */
    fun <T : Message> bindCard(vh: CardViewHolder<T>) {
        layAction.host = object : CardActionHost(layAction.context, vh.rawHost) {
            override fun getPostData(): Message? {
                return vh.item
            }

        }
        layAction.setViewHolder(ActionRowBinder(this, vh))
    }

    /**
     * Uses the same options as CollectClickHandler, so the bound state and the toggled state show
     * the same icons.
     */
    fun bindCollectState(data: Message) {
        CollectionHelper.bindState(data, ivCollect, *options)
    }

    class ActionRowBinder(private val presenter: VideoListActionPresenter, private val vh: CardViewHolder<*>) : ActionLayoutStub.ActionBinder() {
        /**
         * Each of the four layouts gets its own handler. Like and share need the host to perform
         * actions, while comment and collect read vh.item directly.
         */
        override fun bindHost(host: ActionLayoutStub.ActionHost) {
            b_2.c(presenter.layLike).e(LikeClickHandler(host))
            b_2.c(presenter.layComment).e(CommentClickHandler())
            b_2.c(presenter.layCollect).e(
                    CollectClickHandler()
            )
            b_2.c(presenter.layShare).e(ShareClickHandler(host))
        }

        override fun bindData(data: AbilityData, updateAction: (View, Int) -> Unit) {
            // Counts at indices 0, 1 and 6 are formatted and shown in the like, comment and share
            // texts, and ivLike is refreshed through updateAction with index 0.
            super.bindData(data, updateAction)
            updateAction(presenter.ivLike, 0)
            presenter.tvLikeCount.setText(CountFormatter.format(data.getCount(0), false))
            presenter.tvCommentCount.setText(CountFormatter.format(data.getCount(1), false))
            presenter.tvShareCount.setText(CountFormatter.format(data.getCount(6), false))
        }

        override fun tintDrawable(drawable: Drawable): Drawable {
            // The !! throws if tint returns null; alpha 255 makes the tinted icon fully opaque.
            val tinted = DrawableUtils.tint(drawable, Color.WHITE)!!
            tinted.alpha = 255
            return tinted
        }

        inner class ShareClickHandler(private val host: ActionLayoutStub.ActionHost) : Consumer<Any> {

            override fun accept(o: Any?) {
                // Does nothing until data has been bound; otherwise it performs action 2 and then
                // ends any share hint.
                val data = boundData ?: return
                host.performAction(presenter.ivShare, 2, data, null)
                presenter.setSharing(false)
            }
        }

        inner class LikeClickHandler(private val host: ActionLayoutStub.ActionHost) : Consumer<Any> {
            override fun accept(o: Any?) {
                val data = boundData ?: return
                // LikeCountCallback receives the new count and the direction for the pop
                // animation.
                host.performAction(presenter.ivLike, 0, data, LikeCountCallback())
            }


            inner class LikeCountCallback : ResultCallback<Int, Boolean> {
                override fun call(count: Int?, scrollUp: Boolean?) {
                    // Both arguments are unwrapped with !!, so a null count or a null direction
                    // throws.
                    showLikeCount(count!!, scrollUp!!)
                }

                private fun showLikeCount(count: Int, scrollUp: Boolean) {
                    presenter.tvLikeCount.popText(CountFormatter.format(count, false), scrollUp)
                }
            }
        }

        inner class CommentClickHandler : Consumer<Any> {
            override fun accept(o: Any?) {
                // A null item stops the handler before navigation or tracking; the current like
                // count is sent with the event.
                val data = vh.item as Message? ?: return
                Navigator.openMessage(presenter.layComment.context, data)
                Analytics.track(data, "view_comment", "content_liked_count", data.likeCount)
            }
        }

        inner class CollectClickHandler : Consumer<Any> {
            override fun accept(o: Any?) {
                val data = vh.item as Message? ?: return
                // Passes vh.rawHost and the shared options, so the icon toggles between the same
                // states that bindCollectState shows.
                CollectionHelper.collectMessage(data, presenter.ivCollect, null, vh.rawHost, *options)
            }
        }
    }

    companion object {
        /**
         * The first item is the unselected collect icon tinted white; the second comes from
         * CollectionHelper.
         */
        private val options = arrayOf(ConvertView.ConvertItem.of(R.drawable.ic_messages_collect_unselected, Color.WHITE), CollectionHelper.convertToUnsub)
    }
}
