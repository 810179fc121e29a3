/*
 * Shows a list of picture urls as square thumbnails in a flow layout with 5dp spacing, each sized
 * so that three fit in the width. The thumbnail size comes from the width in onSizeChanged, so
 * setData before the first layout only stores the urls. Once a size is known, either call rebuilds
 * every thumbnail. A thumbnail click builds a PictureOption with the clicked index, all urls as
 * Picture objects and the on-screen rectangles of the thumbnails. It hands that option to
 * onClickPic, which by default turns off descriptions and passes it to Navigator.showPictures.
 */
package com.weltatix.jike.business.question.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ImageView
import com.jakewharton.rxbinding2.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.business.picture.domain.PictureOption
import com.weltatix.jike.core.da.view.DaImageView
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.glide.request.GlideApp
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.widget.view.FlowLayout
import org.jetbrains.anko.dip

class FlowPictureLayout(context: Context, attrs: AttributeSet) : FlowLayout(context, attrs) {
    private val pictureUrls = mutableListOf<String>()
    private var padding: Int = 0
    private var itemSize = 0

    var onClickPic: ((PictureOption) -> Unit)? = null

    init {
        init()
    }

    private fun init() {
        padding = context.dip(5)
        setSpacing(padding, padding)
        onClickPic = {
            it.isClickToShowDescription = false
            Navigator.showPictures(context, it)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0) {
            // Two gaps fall between three items. For example, a width of 330 with padding 15px
            // gives (330-30)/3 = 100.
            itemSize = (w - padding * 2) / 3
            refreshPictures()
        }
    }

    fun setData(pictureUrl: List<String>) {
        pictureUrls.clear()
        pictureUrls.addAll(pictureUrl)
        refreshPictures()
    }

    private fun refreshPictures() {
        // Until the view has a width there is no item size, so the views are built later from
        // onSizeChanged.
        if (itemSize <= 0) return
        removeAllViews()
        pictureUrls.forEach { url ->
            addView(createPictureView(url))
        }
        post {
            requestLayout()
        }
    }

    private val pictureUrlList: List<Picture>
        get() = pictureUrls.map { Picture(it) }

    private val pictureRectList: List<Rect>
        get() {
            val rects = mutableListOf<Rect>()
            val location = IntArray(2)
            // Children are looked up by url position, so this relies on refreshPictures adding one
            // child per url in the same order.
            pictureUrls.forEachIndexed { index, _ ->
                val child = getChildAt(index)
                child.getLocationOnScreen(location)
                val rect = Rect(location[0], location[1], location[0] + child.width, location[1] + child.height)
                rects.add(rect)
            }
            return rects
        }

    private fun createPictureView(url: String): ImageView {
        val imageView = DaImageView(context)
        imageView.run {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = LayoutParams(itemSize, itemSize)
        }
        GlideApp.with(imageView.context).load(url).placeholder(R.color.image_placeholder).into(imageView)
        imageView.clicks()
                .e {
                    onClickPic?.invoke(PictureOption(pictureUrls.indexOf(url), pictureUrlList, pictureRectList))
                }
        return imageView
    }
}
