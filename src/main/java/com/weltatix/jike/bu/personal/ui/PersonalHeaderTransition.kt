/*
 * Drives an avatar and header hand-off between ViewPager pages. As a page scrolls, the avatar
 * images under rootView move and scale from the avatar container toward the NFT avatar, and a copy
 * of the header background is swapped in and resized. prepareTransition sets this up: it hides the
 * normal avatar, shows the primary target, and sizes the background copy to the header container.
 * After the copy's next layout, it fills the copy with the container's images and colors.
 * transformPage then recomputes every value from rootView on each call and uses the page only to
 * decide which effects apply.
 */
package com.weltatix.jike.bu.personal.ui

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.util.ScreenMetrics
import com.weltatix.jike.R
import com.weltatix.jike.bu.personal.widget.PersonalHeaderBackgroundLayout
import kotlin.math.abs

/**
 * Views are looked up in rootView, not in the page being transformed, so the callback for any page
 * moves the same views.
 */
class PersonalHeaderTransition(private val rootView: View) : ViewPager.PageTransformer {

    /**
     * Returns the drawable of [view] after checking whether its bitmap has been recycled.
     */
    private fun getValidDrawable(view: ImageView): Drawable? {
        val drawable = view.drawable
        val bitmapDrawable: BitmapDrawable? = if (drawable is BitmapDrawable) {
            drawable
        } else {
            null
        }
        // Drawing a recycled bitmap fails, so null is returned for one instead of being handed to
        // another ImageView; any non-bitmap drawable passes through unchanged.
        return if (bitmapDrawable != null && bitmapDrawable.bitmap.isRecycled) {
            null
        } else {
            view.drawable
        }
    }

    private fun findBackgroundLayout(root: View): PersonalHeaderBackgroundLayout? {
        return root.findViewById<View>(R.id.header_background)
                ?.let { it as? PersonalHeaderBackgroundLayout }
    }
    private fun findBackgroundOverlay(root: View): PersonalHeaderBackgroundLayout? {
        return root.findViewById<View>(R.id.header_background_overlay)
                ?.let { it as? PersonalHeaderBackgroundLayout }
    }

    /**
     * Both avatar views hold a child with the target_image id, so the outer id is what tells the
     * primary and secondary targets apart.
     */
    private fun findPrimaryTarget(root: View): View? {
        return root.findViewById<View>(R.id.avatar_container)
                ?.findViewById<View>(R.id.target_image)
    }

    private fun findFrameLayout(root: View): PersonalHeaderBackgroundLayout? {
        return root.findViewById<View>(R.id.header_background_container)
                ?.let { it as? PersonalHeaderBackgroundLayout }
    }

    private fun findSecondaryTarget(root: View): View? {
        return root.findViewById<View>(R.id.user_detail_nft_avatar)
                ?.findViewById<View>(R.id.target_image)
    }

    override fun transformPage(page: View, scrolledProgress: Float) {
        val primaryTarget = findPrimaryTarget(rootView)
        val secondaryTarget = findSecondaryTarget(rootView)
        if (primaryTarget != null && secondaryTarget != null) {
            // Subtracting the current translation gives the laid-out position, so translations set
            // by earlier calls do not add up.
            val startAvatarImageX = primaryTarget.x - primaryTarget.translationX
            val startAvatarImageY = primaryTarget.y - primaryTarget.translationY
            val startAvatarImageX2 = secondaryTarget.x - secondaryTarget.translationX
            val startAvatarImageY2 = secondaryTarget.y - secondaryTarget.translationY
            val startAvatarImageWidth = primaryTarget.width.toFloat()
            val startAvatarImageHeight = primaryTarget.height.toFloat()
            val startAvatarImageWidth2 = secondaryTarget.width.toFloat()
            val startAvatarImageHeight2 = secondaryTarget.height.toFloat()
            // These are size differences between the two avatars; widths of 80 and 120 give a
            // width difference of 40.
            val finalAvatarWidth = startAvatarImageWidth2 - startAvatarImageWidth
            val finalAvatarHeight = startAvatarImageHeight2 - startAvatarImageHeight
            // With x positions of 40 and 100, a page width of 1080 and a width difference of 40,
            // this gives 60 + 1080 + 20 = 1160; at scrolledProgress -0.5 the translation is 580.
            val finalAvatarX = startAvatarImageX2 - startAvatarImageX + page.width + finalAvatarWidth / 2
            // statusbar 高度调整
            val finalAvatarY = startAvatarImageY2 - startAvatarImageY - ScreenMetrics.statusBarHeight / 2 + finalAvatarHeight / 2
            //X方向需要添加额外的page宽度
            val avatarTransX = -finalAvatarX * scrolledProgress
            val avatarTransY = finalAvatarY * scrolledProgress
            val findPrimaryTarget = findPrimaryTarget(page)
            // Translation and scale are applied to rootView's avatars, but only when the page
            // itself contains that avatar.
            if (findPrimaryTarget != null) {
                primaryTarget.translationX = avatarTransX
                primaryTarget.translationY = avatarTransY
                // A zero size before layout falls back to a scale of 1 to avoid dividing by zero.
                // With widths of 80 and 120, scrolledProgress -1 gives (80 + 40) / 80 = 1.5, and 0
                // gives 1.
                val scaleX = if (startAvatarImageWidth == 0f) 1f else (startAvatarImageWidth + finalAvatarWidth * -scrolledProgress) / startAvatarImageWidth
                val scaleY = if (startAvatarImageHeight == 0f) 1f else (startAvatarImageHeight + finalAvatarHeight * -scrolledProgress) / startAvatarImageHeight
                primaryTarget.scaleX = scaleX
                primaryTarget.scaleY = scaleY
            }

            val findSecondaryTarget = findSecondaryTarget(page)
            if (findSecondaryTarget != null) {
                secondaryTarget.translationX = avatarTransX
                secondaryTarget.translationY = avatarTransY
                val scaleX = if (startAvatarImageWidth2 == 0f) 1f else (startAvatarImageWidth2 + finalAvatarWidth * -scrolledProgress) / startAvatarImageWidth2
                val scaleY = if (startAvatarImageHeight2 == 0f) 1f else (startAvatarImageHeight2 + finalAvatarHeight * -scrolledProgress) / startAvatarImageHeight2
                secondaryTarget.scaleX = scaleX
                secondaryTarget.scaleY = scaleY
            }
        }
        val headerBackgroundLayout = findFrameLayout(rootView)
        val headerBackgroundLayoutBg = findBackgroundLayout(rootView)
        if (headerBackgroundLayout != null && headerBackgroundLayoutBg != null) {
            val findFrameLayout = findFrameLayout(page)
            // Alpha switches with no fade. The header container shows only when the page is
            // exactly at rest, and the background copy shows during any scroll in either
            // direction.
            if (findFrameLayout != null) {
                // 头像背景图改变透明度
                headerBackgroundLayout.alpha = if (abs(scrolledProgress) <= 0f) 1f else 0f
                headerBackgroundLayoutBg.alpha = if (abs(scrolledProgress) <= 0f) 0f else 1f
            }
            // 背景图大小调整
            val endSizeHeight = headerBackgroundLayout.height
            // The copy's height goes from the full content height at progress 0 down to the header
            // height at progress 1. With a content height of 2000 and a header of 600,
            // startSizeHeight is 1400, and progress 0.5 gives 600 + 700 = 1300.
            val startSizeHeight = ScreenMetrics.contentHeight - headerBackgroundLayout.height
            // The resize and the blur fade happen only for a page that contains the NFT avatar.
            if (findSecondaryTarget(page) != null) {
                // 改变的高度
                val changeHeight = startSizeHeight * (1 - scrolledProgress)
                (headerBackgroundLayoutBg.layoutParams as ViewGroup.LayoutParams).apply {
                    height = (endSizeHeight + changeHeight).toInt()
                }.run {
                    // Assigning layoutParams back, rather than only editing them, requests a new
                    // layout so the height takes effect.
                    headerBackgroundLayoutBg.layoutParams = this
                }
                // The blur is fully shown at progress 0 and fully gone at progress 1.
                headerBackgroundLayoutBg.setBlurAlpha(1 - scrolledProgress)
            }
        }
    }

    /**
     * Prepares the views that transformPage swaps in. If the header container is missing, it
     * returns early and the overlay gets no colors.
     */
    fun prepareTransition() {
        rootView.findViewById<View>(R.id.user_detail_normal_avatar)?.visibility = View.GONE
        findPrimaryTarget(rootView)?.visibility = View.VISIBLE
        val fl = findFrameLayout(rootView) ?: return
        val flBg = findBackgroundLayout(rootView)
        if (flBg != null) {
            (flBg.layoutParams as ViewGroup.LayoutParams).apply {
                // Matching the container height gives the copy the same frame before its images
                // arrive.
                height = fl.height
            }.run {
                flBg.layoutParams = this
            }

            flBg.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself first, so the copy is filled only once, on the
                    // layout after the height change.
                    view.removeOnLayoutChangeListener(this)
                    flBg.getBaseImage().setImageDrawable(getValidDrawable(fl.getBaseImage()))
                    flBg.getBlurImage().setImageDrawable(getValidDrawable(fl.getBlurImage()))
                    // The copy starts opaque with its blur hidden; transformPage sets both values
                    // as the page scrolls.
                    flBg.setBlurAlpha(0f)
                    flBg.setColors(fl.getColorArrays())
                    flBg.alpha = 1f
                }
            })
        }
        // The overlay gets only the colors, and gets them right away without waiting for a layout.
        findBackgroundOverlay(rootView)?.setColors(fl.getColorArrays())
    }
}
