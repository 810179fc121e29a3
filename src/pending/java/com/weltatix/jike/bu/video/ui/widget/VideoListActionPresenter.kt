/*
 * Drives the like, comment, collect and share row of a video list item inside an ActionLayoutStub.
 * Construction binds the views, adds fade touch feedback and shows the plain share icon.
 * bindMessage installs a host that reads the current message from the view holder, and a view
 * holder whose bindActions wires each cell and whose updateData writes the counts. The share icon
 * can pulse: setPulsing swaps in a layered drawable and a looping scale animation, which stops
 * after a minute or when a share action runs. The animator is shared with that drawable, which
 * pauses and resumes it as its visibility changes.
 */
package com.weltatix.jike.bu.video.ui.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.bu.collection.CollectionHelper
import com.weltatix.jike.bu.feed.ui.holder.BaseFeedViewHolder
import com.weltatix.jike.bu.feed.ui.holder.action.BaseFeedActionHost
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.DrawableHelper
import com.weltatix.jike.data.local.action.ActionData
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.helper.ContentUtils
import com.weltatix.jike.util.CountFormatter
import com.weltatix.jike.view.widget.FavorView
import com.weltatix.jike.view.widget.action.ActionLayoutStub
import com.weltatix.jike.widget.anim.AnimatorUtils
import com.weltatix.jike.widget.feedback.FadeIn
import com.weltatix.jike.widget.feedback.TouchFeedback
import com.weltatix.jike.widget.view.ConvertView
import com.weltatix.jike.widget.view.poptext.PopTextView
import io.belvinor.android.sdk.ktx.content.color
import io.belvinor.android.sdk.ktx.content.dip
import io.belvinor.android.sdk.ktx.content.drawable
import io.belvinor.android.sdk.ktx.view.padding

class VideoListActionPresenter(private val layAction: ActionLayoutStub) {

  @BindView(R.id.iv_like)
  lateinit var ivLike: FavorView

  @BindView(R.id.iv_comment)
  lateinit var ivComment: ImageView

  @BindView(R.id.iv_collect)
  lateinit var ivCollect: ConvertView

  @BindView(R.id.iv_share)
  lateinit var ivShare: ImageView

  @BindView(R.id.lay_like)
  lateinit var layLike: View

  @BindView(R.id.lay_comment)
  lateinit var layComment: View

  @BindView(R.id.lay_collect)
  lateinit var layCollect: View

  @BindView(R.id.lay_share)
  lateinit var layShare: View

  @BindView(R.id.tv_like_count)
  lateinit var tvLikeCount: PopTextView

  @BindView(R.id.tv_comment_count)
  lateinit var tvCommentCount: PopTextView

  @BindView(R.id.tv_share_count)
  lateinit var tvShareCount: TextView

  /**
   * Records whether the share icon is pulsing, so setPulsing ignores a request for the state it is
   * already in.
   */
  private var expanded = false
  private var animator: Animator? = null
  /**
   * Posted on ivShare to end the pulse one minute after it starts, and removed whenever the pulse
   * state changes.
   */
  private val pulseRunnable = Runnable { setPulsing(false) }
  /**
   * Set when a pulse starts and cleared only by reset, so pulsing starts at most once between
   * reset calls.
   */
  private var hasPulsed = false

  /**
   * Gives BaseFeedActionHost the message by casting the holder's current item to a nullable
   * UgcMessage.
   */
  class FeedActionHost(vh: BaseFeedViewHolder<*>, context: Context, host: RecyclerHost) : BaseFeedActionHost(context, host) {
    private val vh = vh

    override fun currentMessage(): UgcMessage? {
      return vh.currentItem() as UgcMessage?
    }
  }

  init {
    ButterKnife.bind(this, layAction)
    TouchFeedback.attach(layLike, ivLike, FadeIn())
    TouchFeedback.attach(layComment, ivComment, FadeIn())
    TouchFeedback.attach(layCollect, ivCollect, FadeIn())
    TouchFeedback.attach(layShare, ivShare, FadeIn())

    updateShareIcon(false)

    // When this stream fires, the pending one-minute stop is dropped, so a running pulse then
    // lasts until setPulsing(false) or reset.
    f.g.a.c.a.c(ivShare).c {
      ivShare.removeCallbacks(pulseRunnable)
    }
  }

  fun <T : UgcMessage> bindMessage(vh: BaseFeedViewHolder<T>) {
    // Both the host and the view holder are replaced on each bind, so actions read from the holder
    // passed in most recently.
    layAction.host = FeedActionHost(vh, layAction.context, vh.rawHost)
    layAction.viewHolder = object : ActionLayoutStub.ActionLayoutViewHolder() {

      override fun decorateDrawable(drawable: Drawable): Drawable {
        // The !! requires tint to return a drawable; the result is white at full opacity.
        return DrawableHelper.tint(drawable, Color.WHITE)!!.also {
          it.alpha = 255
        }
      }

      override fun bindActions(host: ActionLayoutStub.ActionLayoutHost) {
        f.g.a.c.a.b(layLike).c {
          // Index 0 is the same slot whose count updateData writes to tvLikeCount; the callback
          // animates the new count in the direction it is given, and count!! requires a non-null
          // count.
          boundData?.let { feed ->
            host.doAction(ivLike, 0, feed) { count, scrollUp ->
              tvLikeCount.animateText(CountFormatter.format(count!!, false), scrollUp)
            }
          }
        }

        f.g.a.c.a.b(layComment).c {
          // Comment and collect read vh.currentItem() rather than boundData, and they do nothing
          // when it is null.
          vh.currentItem()?.also {
            Navigator.navigateToComments(layComment.context, it)
            ContentUtils.trackComment(it)
          }
        }

        f.g.a.c.a.b(layCollect).c {
          vh.currentItem()?.also {
            CollectionHelper.toggle(it, ivCollect, null, vh.rawHost, actionIcons)
          }
        }

        f.g.a.c.a.b(layShare).c {
          boundData?.let {
            // Share uses action index 2 with no count callback, then stops any running pulse.
            host.doAction(ivShare, 2, it, null)
            setPulsing(false)
          }
        }
      }

      override fun getDefaultColor(): Int {
        return R.color.common_action
      }

      override fun updateData(data: ActionData, updateAction: (View, Int) -> Unit) {
        super.updateData(data, updateAction)
        // Only ivLike gets its action state refreshed here; the labels read counts 0, 1 and 6,
        // each formatted with CountFormatter.format(count, false).
        updateAction(this@VideoListActionPresenter.ivLike, 0)
        this@VideoListActionPresenter.tvLikeCount.text = CountFormatter.format(data.count(0), false)
        this@VideoListActionPresenter.tvCommentCount.text = CountFormatter.format(data.count(1), false)
        this@VideoListActionPresenter.tvShareCount.text = CountFormatter.format(data.count(6), false)
      }
    }
  }

  /**
   * Refreshes only the collect icon, using the same icon pair that the collect toggle uses.
   */
  fun bindCollectState(message: UgcMessage) {
    CollectionHelper.updateState(message,
        ivCollect, actionIcons)
  }

  /**
   * Stops any pulse and clears hasPulsed, so the next setPulsing(true) can start a pulse again.
   */
  fun reset() {
    setPulsing(false)
    hasPulsed = false
  }

  /**
   * Example: on a fresh presenter, setPulsing(true) sets hasPulsed and expanded, swaps the icon
   * and starts the animation. setPulsing(false) then stops it. A second setPulsing(true) returns
   * early because hasPulsed stays true until reset.
   */
  fun setPulsing(newExpanded: Boolean) {
    if (expanded == newExpanded) {
      return
    }
    if (newExpanded) {
      if (hasPulsed) {
        return
      }
      hasPulsed = true
    }
    expanded = newExpanded

    updateShareIcon(expanded)

    // The old animator is cancelled before any new state, so two animators never scale ivShare at
    // once.
    animator?.also {
      AnimatorUtils.cancel(it, true)
      animator = null
    }
    ivShare.removeCallbacks(pulseRunnable)
    if (expanded) {
      // Each 1000 ms cycle scales from 1 to 1.25 and back, and it repeats linearly until
      // cancelled.
      val scaleX: PropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.25f, 1f)
      val scaleY: PropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.25f, 1f)

      animator = ObjectAnimator.ofPropertyValuesHolder(ivShare, scaleX, scaleY).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        start()
      }

      // The pulse ends after 60 * 1000 = 60000 ms unless something cancels it earlier.
      ivShare.postDelayed(pulseRunnable, 60 * 1000L)
    }
  }


  private fun updateShareIcon(newExpanded: Boolean) {
    if (newExpanded) {
      // The anonymous LayerDrawable pauses the shared animator when hidden and resumes it when
      // shown, acting only when super reports that visibility changed.
      ivShare.setImageDrawable(object : LayerDrawable(arrayOf(ivShare.context.drawable(R.drawable.dr_ic_share_feed_bg))) {
        override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
          val should = super.setVisible(visible, restart)
          if (should) {
            animator?.run {
              if (visible) {
                resume()
              } else {
                pause()
              }
            }
          }
          return should
        }
      })
    } else {
      ivShare.setImageResource(R.drawable.dr_ic_action_share)
    }
    // the pulsing icon uses a smaller padding than the plain one
    ivShare.padding(ivShare.context.dip(if (newExpanded) 3 else 5))

    // The pulsing drawable keeps its own colours, while the plain icon is tinted with
    // common_action.
    if (newExpanded) {
      ivShare.clearColorFilter()
    } else {
      ivShare.setColorFilter(ivShare.context.color(R.color.common_action))
    }
  }

  companion object {
    /**
     * Holds the selected resource first and the white-tinted plain one second; toggle and
     * bindCollectState both pass this pair.
     */
    private val actionIcons = arrayOf(ConvertView.ConvertConfig.ofResource(R.drawable.dr_ic_action_collect_selected),
        ConvertView.ConvertConfig.ofResourceWithTint(R.drawable.dr_ic_action_collect, Color.WHITE))
  }
}
