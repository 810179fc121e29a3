/*
 * A picked-image cell with a check toggle and a selection frame. Taps on the check, and taps and
 * long presses on the image, go to the listener with the currently bound media. bind sets the
 * check icon, frame and dimming from the selected and full flags, then loads the bitmap. A failed
 * load is sent as a tracking event carrying the error trace and the media description.
 */
package app.talrolia

import android.graphics.Bitmap
import android.view.View
import app.delegate.unsafeLazy
import app.image.RequestListenerAdapter
import app.image2.ImageLoader
import app.media4.MediaFile
import app.page.TrackBuilder
import app.picture.binding.TalroLiaPicBinding
import app.shape.ShapeBackgrounds
import app.util.ViewBinder
import app.util.setTintedImageResource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.weltatix.jike.business.picture.R
import org.json.JSONObject

/**
 * 媒体选择列表中的图片条目
 */
class PictureViewHolder(itemView: View, private val listener: MediaViewHolder.OnMediaActionListener?) : MediaViewHolder(itemView) {
    private val binding by unsafeLazy { ViewBinder.bind(TalroLiaPicBinding::class.java, itemView) }
    private val ivPic get() = binding.ivPic
    private val ivCheck get() = binding.ivCheck
    private val mask get() = binding.mask

    init {
        // Builds the selection frame: a yellow stroke of width 3 with square corners, shown only
        // on selected cells.
        ShapeBackgrounds.strokeBuilderWithColor(R.color.bg_jikeYellow).withStrokeWidth(3f).withCornerRadius(0f).applyTo(mask)

        ivCheck.setOnClickListener { onCheckClick(it) }
        ivPic.setOnClickListener { onPicClick(it) }
        ivPic.setOnLongClickListener { onPicLongClick(it) }
    }

    private fun onCheckClick(view: View) {
        listener?.onCheck(media)
    }

    private fun onPicClick(view: View) {
        listener?.onPreview(media)
    }

    private fun onPicLongClick(view: View): Boolean {
        listener?.onLongPress(media)
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }

    private fun setDimmed(dimmed: Boolean) {
        ivPic.alpha = if (dimmed) 0.3f else 1f
    }

    fun bind(data: MediaFile, selected: Boolean, full: Boolean) {
        // Order matters: dimming for a full selection comes first and is undone for selected
        // cells. With full=true, an unselected cell gets alpha 0.3 and a selected one gets alpha
        // 1.
        setDimmed(full)
        if (selected) {
            ivCheck.setTintedImageResource(R.drawable.ic_basic_checkmark_filled_t, R.color.bg_jikeYellow)
            mask.visibility = View.VISIBLE
            setDimmed(false)
        } else {
            ivCheck.setTintedImageResource(R.drawable.ic_basic_checkmark_outline_t, R.color.solid_white_1)
            mask.visibility = View.GONE
        }

        ImageLoader.forView(ivPic)
                .asBitmap()
                .load(data.getPath())
                .placeholder(R.drawable.round_rect_radius_2_img_placeholder)
                .listener(PictureLoadListener(data))
                .into(ivPic)
    }

    private class PictureLoadListener(private val media: MediaFile) : RequestListenerAdapter<Bitmap>() {

        override fun onLoadFailed(e: GlideException?,
                       model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {

            TrackBuilder.withoutPageNames().eventInfo("android_trace_view_local_image")
                    .contentInfo {
                        // The payload has "error", the stack trace or an empty string when e is
                        // null, and "image", the media's toString.
                        val map = mapOf("error" to (e?.stackTraceToString() ?: ""), "image" to media.toString())
                        content = JSONObject(map).toString()
                    }.track()
            return super.onLoadFailed(e, model, target, isFirstResource)
        }
    }
}
