/*
 * A FrameLayout that inflates a layout holding a TextureView and a cover ImageView, hands that
 * TextureView out through TextureProvider, and sizes itself to an aspect ratio. setCurrentFrame
 * puts a bitmap on the cover and records the current presenter id. checkSourceMatch then hides the
 * cover, reports true to onValidChangeListener and compares the recorded id with the holder's
 * current one, while resetCover clears the id, shows a black cover and reports false. onMeasure
 * picks one of three sizing paths: fitted to w2hRatio by fitMode, the fixed size, or the parent's
 * specs.
 */
package com.weltatix.jike.video.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.weltatix.jike.video.R
import app.logging.Logger2
import app.fullvideo.TextureProvider
import app.logging.LogForest
import video.player.VideoPresenterHolder
import ratio.AspectRatioUtils
import view.safeRequestLayout

/**
 *   view容器：textureView(render), coverImageView(用于render切换时最后一针的显示)
 */
class VideoPlayLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), TextureProvider {

    /**
     * Invoked with false when resetCover shows the black cover and with true when checkSourceMatch
     * hides it.
     */
    var onValidChangeListener: ((Boolean) -> Unit)? = null

    /**
     * In edit mode initView returns before findViews, so these stay unassigned and any access,
     * getTextureView included, throws UninitializedPropertyAccessException.
     */
    private lateinit var textureView: TextureView
    private lateinit var ivCover: ImageView

    override fun getTextureView(): TextureView {
        return textureView
    }

    /**
     * Read by onMeasure only when aspect fitting is off, and only when both values are nonzero.
     */
    private var fixedWidth = 0
    private var fixedHeight = 0

    /**
     * Width divided by height; a value of 0 or below turns off aspect fitting in onMeasure, and
     * assigning the same value again skips the relayout.
     */
    var w2hRatio = 0f
        set(value) {
            if (field != value) {
                field = value
                this.safeRequestLayout()
            }
        }

    var fitMode = FitMode.FIT_MODE_NONE
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    /**
     * Presenter id captured by setCurrentFrame and set back to null by resetCover;
     * TextUtils.equals treats two nulls as equal, so a null presenter id still matches after a
     * reset.
     */
    private var currentSource: String? = null

    init {
        initView()
    }

    private fun findViews() {
        textureView = findViewById(R.id.texture_view)
        ivCover = findViewById(R.id.iv_cover)
    }

    private fun initView() {
        View.inflate(context, R.layout.layout_video_play, this)
        if (isInEditMode) {
            return
        }
        findViews()
    }

    fun isCenterCropMode() = fitMode == FitMode.FIT_MODE_CENTER_CROP

    fun resetCover() {
        currentSource = null
        ivCover.setImageResource(R.color.black)
        ivCover.visibility = View.VISIBLE
        onValidChangeListener?.invoke(false)
    }

    /**
     * Only CENTER switches to CENTER_CROP; both NONE and CENTER_CROP switch to CENTER.
     */
    fun toggleFitMode() {
        fitMode = if (fitMode == FitMode.FIT_MODE_CENTER) FitMode.FIT_MODE_CENTER_CROP else FitMode.FIT_MODE_CENTER
    }

    /**
     * The cover is hidden and the listener gets true before the comparison, so these side effects
     * happen even when the ids differ.
     */
    fun checkSourceMatch(): Boolean {
        if (ivCover.isShown) {
            ivCover.visibility = View.GONE
        }
        onValidChangeListener?.invoke(true)
        return TextUtils.equals(VideoPresenterHolder.instance.getPresenterId(), currentSource)
    }

    /**
     * Reused on every measure pass so onMeasure allocates no arrays; index 0 holds width and index
     * 1 holds height.
     */
    private val inputSize = IntArray(2)
    private val outputSize = IntArray(2)
    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // For example, with fitMode CENTER_CROP and w2hRatio 1.78 this branch runs, but with
        // fitMode NONE or w2hRatio 0 measuring falls through to the fixed size or the parent's
        // specs.
        if (fitMode != FitMode.FIT_MODE_NONE && w2hRatio > 0) {
            inputSize[0] = MeasureSpec.getSize(widthMeasureSpec)
            inputSize[1] = MeasureSpec.getSize(heightMeasureSpec)
            if (fitMode == FitMode.FIT_MODE_CENTER) AspectRatioUtils.fitCenter(inputSize, outputSize, w2hRatio) else AspectRatioUtils.fitCenterCrop(inputSize, outputSize, w2hRatio)
            super.onMeasure(MeasureSpec.makeMeasureSpec(outputSize[0], MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(outputSize[1], MeasureSpec.EXACTLY))
            // Both this layout and its TextureView are checked against the target size after
            // measuring with EXACTLY specs; a mismatch is only logged, and the measured size
            // stands.
            if (measuredWidth != outputSize[0]
                    || textureView.measuredWidth != outputSize[0]
                    || measuredHeight != outputSize[1]
                    || textureView.measuredHeight != outputSize[1]) {
                LogForest.error(t = RuntimeException("layout invalid! current VideoPlayLayout size is $measuredWidth - $measuredHeight textureView size is ${textureView.measuredWidth} - ${textureView.measuredHeight}" +
                        "correct size is ${outputSize[0]} - ${outputSize[1]}"))
            }
        } else if (fixedWidth != 0 && fixedHeight != 0) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * A null bitmap leaves the cover as it is, but the presenter id is still recorded.
     */
    fun setCurrentFrame(bitmap: Bitmap?) {
        if (bitmap != null) {
            ivCover.setImageBitmap(bitmap)
            ivCover.visibility = View.VISIBLE
        }
        currentSource = VideoPresenterHolder.instance.getPresenterId()
    }

    enum class FitMode {
        FIT_MODE_NONE,
        FIT_MODE_CENTER,
        FIT_MODE_CENTER_CROP
    }
}
