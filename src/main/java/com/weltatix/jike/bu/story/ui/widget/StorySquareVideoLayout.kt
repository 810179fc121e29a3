/*
 * A frame layout that holds a video texture and a cover image and hands its TextureView to players
 * through TextureProvider. The texture is enlarged past the layout on one side to keep the video's
 * aspect ratio. This is redone after each size change and after each new aspect ratio.
 */
package com.weltatix.jike.bu.story.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.weltatix.jike.R
import ui.binding.VideoTextureBinding
import app.shape.ShapeBackgrounds
import app.util.ViewBinder
import app.fullvideo.TextureProvider

class StorySquareVideoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), TextureProvider {

    private val binding = ViewBinder.inflate(VideoTextureBinding::class.java, context, this, true)

    /**
     * width / height
     */
    private var aspectRatio = 1F

    init {
        ShapeBackgrounds.fillBuilderWithColor(R.color.black)
            .withMaxShadowRadius()
            .applyTo(binding.coverImage)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The layout-param update is posted so that it runs after the current layout pass, not
        // inside it.
        post {
            updateLayoutSize()
        }
    }

    private fun updateLayoutSize() {
        // For a wide video the height stays the same and the width grows; otherwise the width
        // stays the same and the height grows. In a 600x600 layout, a ratio of 1.5 gives 900x600
        // and a ratio of 0.5 gives 600x1200.
        val size = if (aspectRatio > 1) {
            val width = (width * aspectRatio).toInt()
            val height = height
            Size(width, height)
        } else {
            val width = width
            val height = (height / aspectRatio).toInt()
            Size(width, height)
        }
        binding.videoTexture.updateLayoutParams<ViewGroup.LayoutParams> {
            width = size.width
            height = size.height
        }
    }

    override fun getTextureView(): TextureView {
        return binding.videoTexture
    }
    
    fun setAspectRatio(value: Float) {
        // Equal values are skipped, so the texture is not laid out again for no reason.
        if (aspectRatio != value) {
            aspectRatio = value
            updateLayoutSize()
        }
    }

    fun setPlayIconVisible(value: Boolean) {
        // The cover is hidden when value is true and shown when it is false.
        binding.coverImage.isVisible = !value
    }
}
