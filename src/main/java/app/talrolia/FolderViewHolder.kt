/*
 * Binds one media group row: its title, a mask shown only for the group whose id is "video", and a
 * cover. The cover's size and source depend on the group id. The "google_photo" group gets a 60dp
 * bundled icon and no count. Every other group gets a 72dp cover loaded as a bitmap from its
 * current path through CoverTransformation, plus an item count.
 */
package app.talrolia

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import app.media4.MediaGroup
import app.theme.dipFloatToPx
import app.transform.CoverTransformation
import com.weltatix.jike.business.picture.R
import java.util.Locale

class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val ivCover: ImageView = itemView.findViewById(R.id.iv_image_cover)
    private val ivMask: ImageView = itemView.findViewById(R.id.iv_mask)
    private val tvFolderName: TextView = itemView.findViewById(R.id.tv_folder_name)
    private val tvImageSize: TextView = itemView.findViewById(R.id.tv_image_size)

    fun bind(data: MediaGroup) {
        tvFolderName.text = data.title

        ivMask.visibility = if (data.id == "video") View.VISIBLE else View.GONE

        val layoutParams = ivCover.layoutParams
        when (data.id) {
            "google_photo" -> {
                layoutParams.height = ivCover.context.dipFloatToPx(60f).toInt()
                // Width copies height so the cover stays square.
                layoutParams.width = layoutParams.height
                tvImageSize.visibility = View.GONE
                ImageLoader.forView(ivCover)
                        .load(R.drawable.ic_google_photos)
                        .into(ivCover)
            }

            else -> {
                layoutParams.height = ivCover.context.dipFloatToPx(72f).toInt()
                layoutParams.width = layoutParams.height
                tvImageSize.visibility = View.VISIBLE
                // The count uses Chinese locale formatting with a suffix, so a group with 12 items
                // shows "12张".
                tvImageSize.text = String.format(Locale.CHINA, "%d张", data.items.size)
                ImageLoader.forView(ivCover)
                        .asBitmap()
                        .transform(CoverTransformation())
                        .load(data.getCurrentPath())
                        .into(ivCover)
            }
        }
    }
}
