/*
 * Fills the music layout with an audio message's cover, title and author. The same cover URL is
 * loaded twice, once with 3dp rounded corners into the large image and once as a circle into the
 * small one. The mask gets an elevation background. After layout, the divider is resized to the
 * title's measured width.
 */
package app.feed.refer

import android.view.View
import app.image2.ImageLoader
import app.shape.ShapeBackgrounds
import app.theme.dipFloatToPx
import transform.CircleBorderTransformation
import transform.RoundedCornersTransformation
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import ui.binding.ProfileBinding2

/**
 * 音乐布局处理
 */
class MusicHolder(binding: ProfileBinding2) : UgcCardHolder(binding) {

    private val musicLayout = binding.tabOne.includedView.root
    private val coverImage = binding.tabOne.includedView.leftImage
    private val microCoverImage = binding.tabOne.includedView.rightImage
    private val coverMask = binding.tabOne.includedView.centerImage
    private val titleText = binding.tabOne.includedView.subtitleText
    private val musicLine = binding.tabOne.includedView.divider
    private val authorText = binding.tabOne.includedView.titleText

    fun bindMusic(ugcMessage: UgcMessage) {
        // The layout is shown even when audio is null; in that case nothing inside it is filled.
        musicLayout.visibility = View.VISIBLE
        ugcMessage.audio?.let {

            val coverUrl = it.thumbnailPicUrl()

            ImageLoader.forView(musicLayout)
                .load(coverUrl)
                .transform(RoundedCornersTransformation(musicLayout.context, dipFloatToPx(musicLayout.context, 3f).toFloat()))
                .into(coverImage)

            ImageLoader.forView(musicLayout)
                .load(coverUrl)
                .transform(CircleBorderTransformation(musicLayout.context, 0))
                .into(microCoverImage)

            ShapeBackgrounds.newElevationBuilder()
                .withElevation(3f)
                .withOutlineAlpha(.6f)
                .applyTo(coverMask)

            titleText.text = it.title
            authorText.text = it.author

            // Make music line match title's width.
            titleText.post {
                syncLineWidth()
            }
        }
    }

    private fun syncLineWidth() {
        musicLine.layoutParams.width = titleText.width
        musicLine.requestLayout()
    }
}
