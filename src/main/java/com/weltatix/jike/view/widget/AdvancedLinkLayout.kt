/*
 * Renders a link preview card with a rounded thumbnail, a title, an abstract and, for brand links,
 * a logo. The binding is inflated and attached once at construction, with a white root background
 * and a 4 dp mask radius. setData fills every view from one LinkInfo, so it can be called again on
 * a reused view.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.util.AttributeSet
import app.image2.ImageLoader
import app.shape.ShapeBackgrounds
import app.theme.dipToPixels
import app.util.ViewBinder
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.LinkInfo
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout
import transform.RoundedCornersTransformation
import ui.binding.AdvancedLinkBinding

class AdvancedLinkLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : GradualRelativeLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBinder.inflate(AdvancedLinkBinding::class.java, context, this, true)

    init {
        // dipToPixels converts 4 dp to whole pixels before the value becomes the float mask
        // radius.
        maskRadius = context.dipToPixels(4).toFloat()

        ShapeBackgrounds.fillBuilderWithColor(R.color.lk_white).applyTo(binding.layRoot)

    }

    fun setData(info: LinkInfo) {
        ImageLoader
                .forView(this)
                .load(info.pictureUrl)
                .placeholder(R.color.image_placeholder)
                .transform(RoundedCornersTransformation(context))
                .into(binding.ivThumb)

        binding.tvTitle.text = info.title
        binding.tvAbstract.text = info.abstractInfo

        if (info.isBrandLink) {
            val logoImage = info.brandLogoImage
            // The logo is loaded from the middle-size URL and sized to the width and height the
            // brand image declares.
            ImageLoader.forView(this)
                    .load(logoImage.preferMiddleUrl())
                    .override(logoImage.width, logoImage.height)
                    .into(binding.ivLogo)
        } else {
            // Clearing the logo stops a brand logo from an earlier setData call remaining when the
            // view is rebound to a non-brand link.
            binding.ivLogo.setImageDrawable(null)
        }
    }
}
