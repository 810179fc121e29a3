/*
 * Opens and closes the album folder list. Each toggle slides the list over its own height, turns
 * the arrow and fades the shadow, choosing the direction from the list's current visibility.
 * Tapping the shadow toggles it too.
 */
package feed.media

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import app.lifecycle2.AnimatorListener
import app.theme.dipToPx
import app.util.ScreenMetrics
import app.view.animation.ViewAnimations
import com.weltatix.jike.business.picture.R

class PictureFolderController(viewGroup: ViewGroup) {
	private val rvFolder: View = viewGroup.findViewById(R.id.rvFolder)
	private val bgShadow: View = viewGroup.findViewById(R.id.bg_shadow)
	private val arrowIcon: View = viewGroup.findViewById(R.id.iv_arrow)
	// 相册文件夹列表的高度
	private var folderHeight = 0

	init {
		bgShadow.setOnClickListener { v: View ->
			onShadowClick(v)
		}
	}

	private fun onShadowClick(v: View) {
		toggleFolder(0)
	}


	fun toggleFolder(count: Int) {
		val resultAnimator = ValueAnimator.ofFloat(1f)
		if (rvFolder.visibility == View.VISIBLE) {
			//动画折叠
			resultAnimator.addUpdateListener { value: ValueAnimator -> onExpandUpdate(value) }
			resultAnimator.addListener(object : AnimatorListener {
				override fun onAnimationEnd(animation: Animator) {
					// Hidden only once the slide finishes, so the next toggle opens the list.
					rvFolder.visibility = View.GONE
				}

				override fun onAnimationCancel(animator: Animator) {
					super.onAnimationCancel(animator)
				}

				override fun onAnimationRepeat(animator: Animator) {
					super.onAnimationRepeat(animator)
				}

				override fun onAnimationStart(animator: Animator) {
					super.onAnimationStart(animator)
				}
			})
			resultAnimator.start()
			ViewAnimations.fadeOut(bgShadow)
		} else {
			//动画展开
			if (folderHeight == 0) {  // 只计算一次
				// The height is fixed on the first open: count times 102 dp, capped at half the
				// real screen height. For example, 3 folders at 3x density give 918 px, under a
				// 2400 px screen's 1200 px cap. Later counts are ignored.
				val maxHeight = ScreenMetrics.realScreenHeight / 2
				folderHeight = Math.min(count * bgShadow.context.dipToPx(102f), maxHeight)
				rvFolder.layoutParams.height = folderHeight
			}
			resultAnimator.addUpdateListener { value: ValueAnimator -> onCollapseUpdate(value) }
			resultAnimator.addListener(object : AnimatorListener {
				override fun onAnimationStart(animation: Animator) {
					// Shown at the start so the list is visible while it slides down.
					rvFolder.visibility = View.VISIBLE
				}

				override fun onAnimationCancel(animator: Animator) {
					super.onAnimationCancel(animator)
				}

				override fun onAnimationEnd(animator: Animator) {
					super.onAnimationEnd(animator)
				}

				override fun onAnimationRepeat(animator: Animator) {
					super.onAnimationRepeat(animator)
				}
			})
			resultAnimator.start()
			ViewAnimations.fadeIn(bgShadow)
		}
	}

	private fun onExpandUpdate(value: ValueAnimator) {
		//隐藏
		val progress = value.animatedFraction
		// Closing: moves from 0 up to -folderHeight while the arrow turns from 180 to 0 degrees.
		rvFolder.translationY = -folderHeight * progress
		arrowIcon.rotation = 180f - 180f * progress
	}

	private fun onCollapseUpdate(value: ValueAnimator) {
		//展开
		val progress = value.animatedFraction
		// Opening: moves from -folderHeight back to 0 while the arrow turns from 0 to 180 degrees.
		rvFolder.translationY = -folderHeight + folderHeight * progress
		arrowIcon.rotation = 180 * progress
	}
}
