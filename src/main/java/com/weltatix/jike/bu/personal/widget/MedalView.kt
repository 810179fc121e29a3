/*
 * Shows a medal picture with a smaller badge picture beside it, all sized from one configurable
 * medal size. setMedalSize fixes both image sizes and the badge margins. setData then loads the
 * pictures and wires a click that opens the medal url. Badge geometry is written against a
 * 120-unit medal and converted by scaleToMedalSize, so the medal size must be set first; the init
 * block sets it from attribute 0, defaulting to 120dp.
 */
package com.weltatix.jike.bu.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import animation.DecorationUtils
import animation.ScaleAnimation
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.Medal
import ui.binding.ImagePairBinding
import app.image2.ImageLoader
import kotlin.math.roundToInt
import route.Navigator
import app.theme.dipToPx
import app.theme.getColorCompat
import io.belvinor.android.sdk.ktx.res.useAttrs
import transform.CircleBorderTransformation
import view.takeIfVisible

class MedalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ImagePairBinding.inflate(LayoutInflater.from(context), this)
    /**
     * This is the medal size in pixels. While it is 0, every size scaleToMedalSize returns is 0
     * too.
     */
    private var medalSize = 0

    init {
        useAttrs(attrs, R.styleable.MedalView) {
            val size = getDimensionPixelSize(0, context.dipToPx(120))
            setMedalSize(size)
        }
    }

    private fun scaleToMedalSize(size: Float): Int {
        // sizes are given for a medal 120 wide and scaled to the current medal size
        val scale = size / 120f
        // For a 240px medal, 36 units become round(0.3 × 240) = 72px.
        return (scale * medalSize).roundToInt()
    }

    fun setData(medal: Medal) {
        binding.root.apply {
            // if url is empty, close clicking
            isClickable = !medal.url.isNullOrEmpty()

            // The press effect follows the same empty-url test as clickability, so a medal without
            // a url gives no touch feedback.
            if (medal.url.isNullOrEmpty()) {
                DecorationUtils.removePressEffect(this)
            } else {
                DecorationUtils.applyPressEffect(this, ScaleAnimation())
            }
        }
        // Without a picture, a fallback resource is shown and the method returns before the click
        // listener and badge are set.
        if (medal.picUrl.isNullOrEmpty()) {
            binding.imageSecond.setImageResource(2131231306)
            return
        }
        binding.root.setOnClickListener {
            Navigator.openUrl(context, medal.url)
        }
        // load medal image
        ImageLoader.forView(binding.imageSecond).load(medal.picUrl).into(binding.imageSecond)
        // load badge image
        binding.imageFirst.takeIfVisible { !medal.badgePicUrl.isNullOrEmpty() }?.also {
            // The badge's circular border is 2.4 units on the 120 scale, which is about 2px for a
            // 100px medal.
            ImageLoader.forView(it)
                .load(medal.badgePicUrl)
                .transform(CircleBorderTransformation(context,
                        scaleToMedalSize(2.3999999f),
                        context.getColorCompat(2131100247)))
                .into(it)
        }
    }

    fun setMedalSize(size: Int) {
        // This is stored first because every badge size below is scaled from it.
        medalSize = size
        binding.imageSecond.apply {
            layoutParams.also {
                it.width = size
                it.height = size
                // Reassigning layoutParams makes the view request a new layout with the changed
                // size.
                layoutParams = it
            }
        }
        binding.imageFirst.apply {
            layoutParams.also {
                // The margin fields need FrameLayout.LayoutParams, so the badge's params are
                // assumed to be of that type.
                it as FrameLayout.LayoutParams
                // The badge is 36 units square, so 36px on a 120px medal. Its end margin is 16
                // units and its bottom margin is 6 units.
                it.width = scaleToMedalSize(32 + 4f)
                it.height = scaleToMedalSize(32 + 4f)
                it.marginEnd = scaleToMedalSize(11 + 5f)
                it.bottomMargin = scaleToMedalSize(6f)
                layoutParams = it
            }
        }
    }

    companion object {
        const val PADDING_DP = 8
    }
}
