/*
 * Shows a video's thumbnail and rounded duration in a list cell, dimming the thumbnail on request,
 * and passes taps on the cell to the listener's preview callback with the holder's current media.
 * The view binding is created lazily, so the image and text views are first resolved when bind
 * runs.
 */
package app.talrolia

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image2.ImageLoader
import app.media4.MediaFile
import app.picture.binding.TalroLiaVideoBinding
import com.jakewharton.rxbinding2.view.RxView as RxViews
import app.util.ViewBinder
import com.weltatix.jike.business.picture.R
import java.util.Locale

class PictureViewHolder2(itemView: View, listener: MediaViewHolder.OnMediaActionListener?) : MediaViewHolder(itemView) {

    private val binding by lazy { ViewBinder.bind(TalroLiaVideoBinding::class.java, itemView) }

    private val imageView: ImageView get() = binding.ivPic
    private val durationView: TextView get() = binding.tvDuration

    init {
        RxViews.clicks(itemView)
                .doOnNext {
                    // No media bound to this holder: ignore the click.
                    val data = media ?: return@doOnNext
                    listener?.onPreview(data)
                }
                .subscribe()
    }

    private fun formatDuration(time: Long): String {
        // Rounds milliseconds to the nearest second, so 59,500 ms becomes 60 s and shows as
        // "01:00".
        val seconds = (time + 500) / 1000
        val remainder = (seconds % 60)
        val minutes = (seconds / 60)

        // Minutes are padded to two digits below 100 and printed unpadded from then on, so 6,000 s
        // shows as "100:00"; Locale.US keeps the digits ASCII.
        return String.format(
            Locale.US,
            if (minutes < 100) "%02d:%02d" else "%d:%02d",
            minutes,
            remainder
        )
    }

    fun bind(data: MediaFile, dimmed: Boolean) {
        ImageLoader.factory
            .forView(itemView)
            .load(data.thumbPath)
            .placeholder(R.drawable.round_rect_radius_2_img_placeholder)
            .into(imageView)

        durationView.text = formatDuration(data.duration)

        imageView.alpha = when {
            dimmed -> 0.3f
            else -> 1.0f
        }
    }

}
