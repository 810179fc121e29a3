package com.weltatix.jike.library.widget.badge

import android.content.Context
import android.util.AttributeSet
import com.weltatix.jike.library.widget.view.DimImageView

/**
 * The image view that shows a user's avatar in layouts and lists (the avatar loader crops and fills
 * it); AnimateAvatarImageView moves one on springs. It dims like DimImageView and keeps a ratio like
 * RatioImageView when the layout sets one.
 */
open class AvatarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DimImageView(context, attrs, defStyleAttr)
