/*
 * Shows an audio card with a cover, two text lines and a player, on a rounded media-colored
 * background. bindMessage fills it from a message's audio, takes the cover from a brand link, and
 * switches text sizes and player height between a podcast style and a default style. setMedia
 * fills the same views from an older media bean. The audio-dependent blocks run only when
 * takeIfVisible returns the view.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import ui.binding.MediaPlayBinding
import com.weltatix.jike.R
import com.weltatix.jike.bu.media.domain.MediaParam
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout
import functional.Action
import app.image2.ImageLoader
import app.core.JikeRouter
import app.rxlifecycle.themedPicUrl
import com.jakewharton.rxbinding2.view.RxView as RxViews
import app.shape.ShapeBackgrounds
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.theme.spToPx
import app.util.ViewBinder
import view.takeIfVisible
import view.updateMargin

class MediaAreaLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    GradualRelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Inflates the player layout and attaches it directly to this view.
     */
    private val binding = ViewBinder.inflate(MediaPlayBinding::class.java, context, this, true)


    init {
        // Rounds the gradual mask corners to 4 dp.
        maskRadius = dipFloatToPx(context, 4F)
        ShapeBackgrounds.fillBuilderWithColor(R.color.media_background).applyTo(this)
    }

    /** An older message's media (view/holder/message MessageViewHolder): its title, artist and cover; hidden without one. */
    fun setMedia(media: com.weltatix.jike.data.message.MediaBean?) {
        takeIfVisible { media != null }?.apply {
            binding.durationText.text = media!!.title
            binding.titleText.text = media.artist
            ImageLoader.forView(this).load(media.coverUrl).into(binding.coverImage)
        }
    }

    fun bindMessage(message: UgcMessage) {
        // Only this block depends on audio being present. The cover and style steps below always
        // run.
        takeIfVisible { message.audio != null }?.apply {
            val audio = message.audio!!
            binding.mediaPlayer.bindAudio(audio, MediaParam(message))
            binding.durationText.text = audio.title
            binding.titleText.text = audio.author
            setOnClickListener { JikeRouter.onMessageLinkClick(this, message) }
        }

        val linkInfo = message.linkInfo
        // Without a brand link the cover is cleared, so a reused card does not keep the previous
        // message's image.
        if (linkInfo.isBrandLink()) {
            val coverImage = linkInfo.brandLogoImage
            // Loads the themed logo URL at the logo's own declared width and height.
            ImageLoader.forView(this).load(coverImage.themedPicUrl(context))
                .override(coverImage.width, coverImage.height)
                .into(binding.coverImage)
        } else {
            binding.coverImage.setImageDrawable(null)
        }

        if (message.audio.isPodcast()) {
            // 播客
            binding.durationText.run {
                maxLines = 2
                textSize = 14f
                // Fixes the first baseline 20 sp below the top, whatever the font metrics.
                TextViewCompat.setFirstBaselineToTopHeight(this, spToPx(context, 20))
            }
            binding.mediaPlayer.run {
                updateLayoutParams {
                    height = dipToPx(this@MediaAreaLayout.context, 78)
                }
            }
            binding.titleText.run {
                updateMargin(top = dipToPx(context, 3))
                textSize = 12f
            }
        } else {
            binding.durationText.run {
                maxLines = 1
                textSize = 16f
                // A spacing of 0 with a multiplier of 1 removes any extra line spacing.
                setLineSpacing(0f, 1f)
            }
            binding.mediaPlayer.run {
                updateLayoutParams {
                    height = dipToPx(this@MediaAreaLayout.context, 74)
                }
            }
            binding.titleText.run {
                updateMargin(top = dipToPx(context, 5))
                textSize = 14f
            }
        }
    }

    fun setAction(action: (() -> Unit)?) {
        // Hands the play action to the embedded player.
        binding.mediaPlayer.setAction(action)
    }

    fun setMediaCardListener(action: Action) {
        // Clicks anywhere on the card invoke the action.
        RxViews.clicks(this).subscribe { action.call() }
    }
}
