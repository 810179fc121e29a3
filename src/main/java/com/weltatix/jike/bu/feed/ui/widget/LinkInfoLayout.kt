/*
 * Shows a message's link as a rounded box with a picture and a title, and opens the link on tap.
 * bindMessage fills in the title and image and sets the click handler. onMeasure then makes the
 * picture a square as tall as the box and gives the title the width that is left.
 */
package com.weltatix.jike.bu.feed.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.weltatix.jike.R
import app.core.JikeRouter
import app.shape.ShapeBackgrounds
import app.theme.dipFloatToPx
import app.util.ViewBinder
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout
import com.weltatix.jike.view.widget.SingleMultiMediaLayout
import ui.binding.MediaPostBinding

class LinkInfoLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : GradualRelativeLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBinder.inflate(MediaPostBinding::class.java, context, this, true)

    private val layMedia: SingleMultiMediaLayout get() = binding.mediaLayout
    internal val tvTitle: TextView get() = binding.captionText

    init {
        ShapeBackgrounds.fillBuilderWithColor(R.color.bgMessageBox).applyTo(this)
        maskRadius = context.dipFloatToPx(4f)
    }


    fun bindMessage(message: UgcMessage) {
        val linkInfo = message.linkInfo
        tvTitle.text = linkInfo.title
        layMedia.loadUrl(linkInfo.pictureUrl)
        setOnClickListener { JikeRouter.onMessageLinkClick(this, message) }
    }

    /**
     * After the normal pass, the media is re-measured as a square whose side equals this layout's
     * measured height, and the title gets the rest. Example: a 300 by 80 box with 12 of start and
     * end margin gives an 80 by 80 picture and a title exactly 196 wide and at most 80 minus its
     * vertical margins tall. The step is skipped when the height is not above the media's minimum
     * width, or when the media already has that width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val phoneWidth = measuredHeight
        if (phoneWidth > layMedia.minimumWidth && layMedia.measuredWidth != phoneWidth) {
            layMedia.measure(
                    View.MeasureSpec.makeMeasureSpec(phoneWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(phoneWidth, View.MeasureSpec.EXACTLY)
            )
            val caption = tvTitle.layoutParams as MarginLayoutParams
            tvTitle.measure(
                    View.MeasureSpec.makeMeasureSpec(measuredWidth - phoneWidth - caption.marginStart - caption.marginEnd, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(phoneWidth - caption.topMargin - caption.bottomMargin, View.MeasureSpec.AT_MOST)
            )
        }
    }
}
