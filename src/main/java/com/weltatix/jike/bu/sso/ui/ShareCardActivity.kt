/*
 * Base screen that shows a share card and slides a share-options panel up from the bottom.
 * initViews reads the "forResult" extra, starts the slide, styles the panel and hands this
 * activity to a ShareCardPresenter, whose ready bitmap is put into cardImageView. Each ready image
 * bumps a counter. When the screen was opened for a result and two images are ready, the card view
 * is rendered to a PNG and its path is returned before finishing. Subclasses supply the card
 * views, size and animation container.
 */
package com.weltatix.jike.bu.sso.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope
import com.weltatix.jike.R
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import ui.binding.ShareOptionsBinding
import app.delegate.createLazy
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import app.shape.ShapeBackgrounds
import share3.CardSource
import share3.ShareCardPresenter
import app.sharecard.ShareCardAnimViewContainer
import app.sharecard.ShareCardAnimator
import app.theme.resolveColor
import app.util.StatusBarUtils
import app.util.ImageSaver.saveBitmapAsFile
import java.io.File

abstract class ShareCardActivity : RgActivity(), CardSource {

    /**
     * Counts calls to onCardImageReady, from the presenter callback or from subclasses; a result
     * is only produced once it reaches two.
     */
    private var loadedImageCount = 0

    /**
     * Read from the "forResult" extra in initViews; when false the screen never finishes itself
     * with a result.
     */
    private var forResult = false

    /**
     * Created on first access by ShareCardBindingFactory, which searches the content view, so it
     * must not be read before the layout is set.
     */
    private val bottomShareBindingLazy = createLazy(ShareCardBindingFactory(this))

    /**
     * The cast is needed because the factory's declared return type is plain ViewBinding.
     */
    private val bottomShareBinding: ShareOptionsBinding
        get() = bottomShareBindingLazy.value as ShareOptionsBinding

    override fun getNightMode(): Int {
        return AppCompatDelegate.MODE_NIGHT_NO
    }

    override fun initWindow() {
        super.initWindow()
        val layContainer = findViewById<View>(R.id.layContainer)
        StatusBarUtils.applyTopMargin(layContainer)
    }

    override fun getTintColor(): Int = activity.resolveColor(R.color.tint)

    override fun initViews() {
        forResult = intent.getBooleanExtra("forResult", false)

        // The slide is posted, so it runs after layout has measured the panel's height.
        animateBottomContainer()

        val shareController = createShareController()
        ShareCardAnimator(shareController)
        ShapeBackgrounds.fillBuilderWithColor(R.color.list_separator)
            .withCornerMask(3)
            .withShadowRadius(16F)
            .applyTo(bottomShareBinding.layout)
        // This activity fills two parameters; as a CardSource it offers loadFile, which renders
        // the card.
        val cardPresenter = ShareCardPresenter(
            this, lifecycleScope, this, bottomShareBinding.panel, cardSize,
        )
        // Each bitmap delivered is shown and counted toward the result threshold.
        cardPresenter.onBitmapReady {
            cardImageView.setImageBitmap(it)
            onCardImageReady()
        }
    }

    protected abstract fun createShareController(): ShareCardAnimViewContainer

    abstract val cardImageView: ImageView
    abstract val cardView: View
    protected abstract val cardSize: Int

    /**
     * Snapshots the card view as currently drawn, saves it as PNG and suspends until the file is
     * emitted; drawToBitmap throws if the view is not laid out yet.
     */
    override suspend fun loadFile(): File {
        return saveBitmapAsFile(cardView.drawToBitmap(), "png").awaitFirst()
    }

    protected fun onCardImageReady() {
        ++loadedImageCount
        // With forResult true, the first call only counts (1) and the second (2) triggers the
        // result.
        if (forResult && loadedImageCount >= 2) {
            generateCardResult()
        }
    }

    private fun generateCardResult() {
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the delayed capture is cancelled if the activity is
            // destroyed within these 300 ms.
            delay(300)
            // The caller reads the saved PNG's absolute path from the "data" extra.
            setResult(Activity.RESULT_OK, Intent().putExtra("data", loadFile().absolutePath))
            finish()
        }
    }

    private fun animateBottomContainer() {
        bottomShareBinding.layout
            .post {
                bottomShareBinding.layout
                    .run {
                        slideInBottom(this)
                    }
            }
    }


    private fun slideInBottom(view: LinearLayout) {
        // Starts one full panel height below its resting place and eases back to 0 over 300 ms; an
        // unmeasured height of 0 would give no visible slide.
        view.translationY = view.height.toFloat()
        view.animate()
            .translationY(0F)
            .setDuration(300)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        (toolbar.parent as View).findViewById<View>(R.id.divider)?.visibility = View.GONE
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun shouldUseLightStatusBar(): Boolean {
        return false
    }
}
