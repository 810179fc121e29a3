/*
 * A frame layout that holds the video TextureView and a cover ImageView, and sizes itself from
 * either a width-to-height ratio with a fit mode or the reported video size. setW2hRatio and
 * setVideoSize store their values and request layout, and onMeasure reads them. The ratio path
 * wins when a fit mode other than none is set. currentFrameKey records the VideoSessionManager
 * cache key that was current when the cover frame was set, so isShowingCurrentFrame can compare it
 * with the session's present key.
 */
package com.weltatix.jike.business.video.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.business.video.session.VideoSessionManager
import com.weltatix.jike.business.video.ui.transition.TransitionRunner

/**
 * 提供接口按照某个比例等比缩放视频，并设置视频尺寸
 */

class VideoPlayLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private var w2hRatio: Float = 0f
    private val measuredSize = IntArray(2)
    private val fittedSize = IntArray(2)
    private var fitMode = FitMode.FIT_MODE_NONE
    private var currentFrameKey: String? = null

    @BindView
    internal lateinit var textureView: TextureView
    @BindView
    internal lateinit var ivCover: ImageView

    init {
        initViews()
    }

    private fun initViews() {
        View.inflate(context, R.layout.layout_video_play, this)
        if (!isInEditMode) {
            ButterKnife.bind(this)
        }
    }

    fun clearFrame() {
        currentFrameKey = null
        ivCover.setImageResource(R.color.black)
        ivCover.visibility = VISIBLE
    }

    fun setCurrentFrame(bitmap: Bitmap?) {
        if (bitmap != null) {
            ivCover.setImageBitmap(bitmap)
            ivCover.visibility = VISIBLE
        }
        // The key is recorded even when bitmap is null, so the cover keeps its old image but still
        // counts as the current frame.
        currentFrameKey = VideoSessionManager.get().curFrameCacheKey
    }

    fun isShowingCurrentFrame(): Boolean {
        if (ivCover.isShown) {
            // Hiding the cover is a side effect of this check, so calling it uncovers the texture
            // view.
            ivCover.visibility = GONE
        }
        return TextUtils.equals(VideoSessionManager.get().curFrameCacheKey, currentFrameKey)
    }

    fun renderView(): TextureView = textureView

    fun setVideoSize(width: Int, height: Int) {
        // A change of 3 pixels or less in both dimensions is ignored. For example, 1920x1080 to
        // 1922x1080 does not relayout.
        if (Math.abs(videoWidth - width) > 3 || Math.abs(videoHeight - height) > 3) {
            videoWidth = width
            videoHeight = height
            requestLayout()
        }
    }

    fun setFitMode(fitMode: FitMode) {
        this.fitMode = fitMode
    }

    fun setW2hRatio(ratio: Float) {
        if (w2hRatio != ratio) {
            w2hRatio = ratio
            // Marking this view and the texture view dirty makes the next pass remeasure both even
            // if the parent's specs are unchanged.
            forceLayout()
            textureView.forceLayout()
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With the default ratio of 0 this falls through to the video size, and with no video size
        // to the parent's own specs.
        if (fitMode != FitMode.FIT_MODE_NONE && w2hRatio > 0) {
            measuredSize[0] = MeasureSpec.getSize(widthMeasureSpec)
            measuredSize[1] = MeasureSpec.getSize(heightMeasureSpec)
            if (fitMode == FitMode.FIT_MODE_CENTER) {
                TransitionRunner.fitCenter(measuredSize, fittedSize, w2hRatio)
            } else {
                TransitionRunner.fitCenterCrop(measuredSize, fittedSize, w2hRatio)
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(fittedSize[0], MeasureSpec.EXACTLY), MeasureSpec
                    .makeMeasureSpec(fittedSize[1], MeasureSpec.EXACTLY))
        } else if (videoWidth != 0 && videoHeight != 0) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(videoWidth, MeasureSpec.EXACTLY), MeasureSpec
                    .makeMeasureSpec(videoHeight, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    enum class FitMode {
        FIT_MODE_NONE,
        FIT_MODE_CENTER,
        FIT_MODE_CENTER_CROP
    }
}
