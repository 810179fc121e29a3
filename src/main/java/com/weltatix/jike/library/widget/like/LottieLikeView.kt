package com.weltatix.jike.library.widget.like

import android.content.Context
import android.util.AttributeSet
import android.graphics.ColorFilter
import androidx.core.content.ContextCompat
import app.lottie.cache.LottieCacheManager
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

/**
 * The like button's icon: a Lottie animation whose last frame is the liked state and first frame
 * the unliked one. [setLiked] with animate plays the animation into the liked state; otherwise the
 * icon jumps to the state. The state is also the view's selected state, for selector drawables.
 */
open class LottieLikeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LottieAnimationView(context, attrs, defStyleAttr) {

    var liked: Boolean = false
        private set

    fun setLiked(liked: Boolean, animate: Boolean) {
        this.liked = liked
        isSelected = liked
        cancelAnimation()
        if (liked && animate) {
            progress = 0f
            playAnimation()
        } else {
            progress = if (liked) 1f else 0f
        }
    }

    private var defaultComposition: LottieComposition? = null

    private var iconComposition: LottieComposition? = null

    /**
     * Shows the like animation the message names (a key of the dynamic config's likeLottie,
     * cached by [LottieCacheManager]); no key, or one not cached, shows the view's own animation.
     */
    fun setIcon(icon: String?) {
        if (defaultComposition == null && composition !== iconComposition) defaultComposition = composition
        val target = icon?.let { LottieCacheManager.instance.getLottie(it) } ?: defaultComposition ?: return
        if (target != composition) {
            setComposition(target)
            iconComposition = target
        }
    }

    /**
     * Tints every layer of the animation with the colour resource; with none the tint is dropped
     * and the animation shows its own colours.
     */
    fun applyColor(colorRes: Int? = null) {
        val filter: ColorFilter? = colorRes?.let { SimpleColorFilter(ContextCompat.getColor(context, it)) }
        addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, LottieValueCallback(filter))
    }
}
