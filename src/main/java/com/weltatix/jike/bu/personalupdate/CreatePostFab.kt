/*
 * Floating create-post button: a FrameLayout holding one 50dp image with bottom and end margins
 * and an elevation outline. It starts in the default style set by applyStyle, which is a tinted
 * icon on a padded oval background. bindPublishButton replaces that with a remotely loaded picture
 * and removes the background, tint and padding so the picture fills the view. A later applyStyle
 * call brings the default style back.
 */
package com.weltatix.jike.bu.personalupdate

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.image2.ImageLoader
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.theme.getColor
import app.util.setTintedImageResource
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.topic.PublishButton
import view.updateAllPadding

class CreatePostFab @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = AppCompatImageView(context)

    init {
        clipToPadding = false
        val size = dipToPx(context, 50)
        addView(imageView, LayoutParams(size, dipToPx(context, 50)).also {
            it.bottomMargin = dipToPx(context, 30)
            it.marginEnd = dipToPx(context, 15)
        })
        ShapeBackgrounds.newElevationBuilder()
            .withMaxOutlineRadius()
            .withOutlineAlpha(1f)
            .withElevation(2f)
            .applyTo(imageView)
        applyStyle()
    }

    fun bindPublishButton(button: PublishButton) {
        ImageLoader.forView(this)
            .load(button.picUrl)
            .override(Int.MIN_VALUE)
            .into(imageView)
        // Clears what applyStyle set, so the loaded picture is shown untinted and edge to edge.
        imageView.background = null
        imageView.imageTintList = null
        imageView.updateAllPadding(0)
    }

    fun applyStyle() {
        imageView.setTintedImageResource(R.drawable.ic_create_post_fab, R.color.dynamic_024)
        imageView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(getColor(context, R.color.common_background))
        }
        // With 13dp of padding on each side of the 50dp view, the icon is about 24dp across.
        imageView.updateAllPadding(dipToPx(context, 13))
    }


}
