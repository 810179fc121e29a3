/*
 * Shows what a notification refers to as either text or an image, with exactly one of the two
 * views visible. bindReference switches on referenceImageUrl. A null item or a null or empty URL
 * shows the text view with the item's content, which is null when the item is null. Otherwise it
 * loads the URL as a bitmap into the image view behind a placeholder color.
 */
package com.weltatix.jike.business.notification.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.image2.ImageLoader
import bindings.GeneralReferenceBinding
import app.util.ViewBinder
import com.weltatix.jike.business.notification.R
import com.weltatix.jike.library.data.server.meta.type.notification.ReferenceItem

// 通用的关联内容/图片
class GeneralReferenceView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBinder.inflate(GeneralReferenceBinding::class.java, context, this, true)

    fun bindReference(item: ReferenceItem?) {
        val content = item?.content
        // A null item lands here, because the safe call yields null and isNullOrEmpty accepts it.
        if (item?.referenceImageUrl.isNullOrEmpty()) {
            binding.tvRefer.isVisible = true
            binding.ivRefer.isVisible = false

            binding.tvRefer.text = content
        } else {
            binding.tvRefer.isVisible = false
            binding.ivRefer.isVisible = true

            ImageLoader.forView(binding.ivRefer)
                    .asBitmap()
                    .load(item?.referenceImageUrl)
                    .placeholder(R.color.tint_placeholder)
                    .into(binding.ivRefer)
        }
    }
}
