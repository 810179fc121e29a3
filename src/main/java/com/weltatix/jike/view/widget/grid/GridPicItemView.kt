/*
 * A grid cell that inflates view_grid_pic_item into itself and exposes the picture view. It lets
 * callers set a hint icon and toggle its visibility, and toggle a live-photo label.
 */
package com.weltatix.jike.view.widget.grid

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.weltatix.jike.R
import com.weltatix.jike.library.widget.view.StrokeImageView
import view.visibleOrGone

class GridPicItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    val gridPic: StrokeImageView
    private val hintImage: ImageView
    private val livePhotoHint: View

    init {
        // With this passed as root, the layout is attached to this RelativeLayout, so the lookups
        // below find its children.
        val root = View.inflate(context, R.layout.view_grid_pic_item, this)
        gridPic = root.findViewById(R.id.civ_grid_pic)
        hintImage = root.findViewById(R.id.iv_pic_hint)
        livePhotoHint = root.findViewById(R.id.tv_live_photo_hint)
    }

    fun setGridPicClickAction(block: (View) -> Unit) {
        // The block receives gridPic rather than this item view; only taps on the picture trigger
        // it.
        gridPic.setOnClickListener { block(gridPic) }
    }

    /**
     * Only sets the icon; whether it shows is controlled separately through setHintVisible.
     */
    fun setHintRes(resId: Int) {
        hintImage.setImageResource(resId)
    }

    fun setHintVisible(visible: Boolean) {
        hintImage.visibleOrGone { visible }
    }

    fun setLivePhotoHintVisible(visible: Boolean) {
        livePhotoHint.visibleOrGone { visible }
    }
}
