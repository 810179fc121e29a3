/*
 * Plays a cached Lottie gift animation over an activity's content view, reusing one overlay view
 * per content view. The overlay is looked up by its id or created once, sized to the screen width
 * and a taller height, centered, and kept invisible except while an animation runs, because its
 * listener toggles alpha. playGiftAnimation finds the overlay first, then looks up the composition
 * by key and returns quietly if nothing is cached.
 */
package app.gift2

import android.animation.Animator
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.gift.LottieGiftCacheManager
import app.lifecycle2.AnimatorListener
import app.util.ContextUtils
import app.util.ScreenMetrics
import com.airbnb.lottie.LottieAnimationView
import com.weltatix.jike.R

object GiftAnimationOverlay {

    /**
     * Falls back to creating a view when nothing has that id or the found view is not a
     * LottieAnimationView.
     */
    private fun findAnimationView(activity: Activity): LottieAnimationView =
            (ContextUtils.getContentView(activity)
                    .findViewById<View>(R.id.animationView) as? LottieAnimationView)
                    ?: createAnimationView(activity)

    private fun createAnimationView(activity: Activity): LottieAnimationView {
        val animationView = LottieAnimationView(activity)
        val width = ScreenMetrics.screenWidth
        // Height exceeds width; for example a width of 1080 gives about 1224.
        val height = (width / 0.88235295f).toInt()
        animationView.layoutParams = FrameLayout.LayoutParams(width, height).apply {
            gravity = Gravity.CENTER
        }

        ContextUtils.getContentView(activity).addView(animationView)
        animationView.addAnimatorListener(object : AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                animationView.alpha = 0f
            }

            override fun onAnimationEnd(animation: Animator) {
                animationView.alpha = 0f
            }

            override fun onAnimationStart(animation: Animator) {
                animationView.alpha = 1f
            }
        })
        // Setting this id is what lets findAnimationView reuse this overlay on later calls instead
        // of adding another view.
        animationView.id = R.id.animationView
        return animationView
    }

    fun playGiftAnimation(activity: Activity, key: String) {
        val animationView = GiftAnimationOverlay.findAnimationView(activity)
        // The overlay is already found or added at this point, so a cache miss can still leave an
        // empty, transparent view attached.
        val cached = LottieGiftCacheManager.instance.getCachedLottie(key) ?: return

        // Cancelling first stops any running animation before its composition is swapped; the
        // listener then sets alpha to 0 on cancel and back to 1 on start.
        animationView.cancelAnimation()
        animationView.setComposition(cached)
        animationView.playAnimation()
    }
}
