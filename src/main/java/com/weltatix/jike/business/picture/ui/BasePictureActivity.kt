/*
 * Base activity for full-screen picture viewers. It reads a PictureHighlight from the launch
 * intent in isValidIntent and keeps it in picOption. In initViews it builds a
 * PicturePagerController over the subclass's viewPager. isValidIntent must run before initViews
 * and before onStart, because both read picOption. finish shrinks the current picture back to its
 * source rectangle when rectangles are present, and otherwise fades out. onStart and onStop track
 * how long the page is visible, keyed by the picture option's label.
 */
package com.weltatix.jike.business.picture.ui

import android.animation.Animator
import android.content.Intent
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.lifecycle2.AnimatorListener
import app.media2.PictureHighlight
import app.media2.PictureHost
import app.media2.ProgressSource
import app.page.PageTracked
import app.page.findPageHost
import app.toast.ToastAlert
import app.util.ScreenUtils
import app.util.StatusBarUtils
import com.ralrero.jike.proto.ContentType
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager
import com.weltatix.jike.library.utils.arch.AppLifecycle
import do_.duration.PageDurationTrack
import feed.media.PicturePagerController
import picture2.PhotoHolder
import picture2.PictureViewHolder

abstract class BasePictureActivity : RgActivity(), PictureHost {

    /**
     * Reads picOption on every access. A null label skips duration tracking in both onStart and
     * onStop.
     */
    private val pageKey get() = picOption.label
    /**
     * Set only through refreshView, which initViews calls when picOption is not ready. Subclasses
     * read it through isFullScreenBackground.
     */
    private var fullScreenBackground = false
    protected val isFullScreenBackground: Boolean
        get() = fullScreenBackground
    /**
     * Stays unset until initViews runs, so later lifecycle methods check isInitialized before
     * using it.
     */
    internal lateinit var pagerPresenter: PicturePagerController
    protected lateinit var picOption: PictureHighlight
    abstract val viewPager: RgViewPager

    abstract val guideline: Guideline?

    private fun initPagerPresenter() {
        pagerPresenter = PicturePagerController(viewPager, this)
    }

    override fun setProgressVisible(visible: Boolean) = Unit
    override val pictureOption: PictureHighlight get() = picOption
    override fun ensurePresenter(): PageTracked? = AppLifecycle.getActivityBelow(activity).findPageHost()
    override fun initViews() {
        initPagerPresenter()
        if (!picOption.isReady) {
            viewPager.setBackgroundColor(Color.BLACK)
            refreshView()
        }

        //大图查看页沉浸式
        StatusBarUtils.setTransparentNavigation(this)
        // Navigation is made transparent above, so the guideline's end margin grows by the
        // navigation bar height to keep views from sitting under the bar.
        guideline?.let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.guideEnd += ScreenUtils.getNavigationBarHeight()
            it.layoutParams = lp
        }
    }

    protected open fun prepareForClose() {
        setProgressVisible(false)
    }

    protected fun finishWithoutAnimation2() {
        finishWithFadeZoom()
    }

    override fun finish() {
        if (!picOption.hasRects()) {
            finishWithoutAnimation2()
            return
        }
        // When a PhotoHolder is already animating and has a drawable, none of the branches below
        // runs, so a repeated finish during the close animation does nothing.
        val holder = pagerPresenter.getCurrentPictureView()
        if (holder is PhotoHolder) {
            val photoView = holder.photoView
            if (!photoView.isAnimating && photoView.drawable != null) {
                // progressAt(0) may be null; the empty lambda takes its place.
                photoView.animateClose(pagerPresenter.progressAt(0) ?: {}, object : AnimatorListener {

                    override fun onAnimationEnd(animation: Animator) {
                        // The shrink animation has already played the exit, so the activity closes
                        // without a second transition.
                        finishWithoutAnimation()
                    }

                    // Progress is hidden and the holder is reset as the shrink starts, before any
                    // frame of it is drawn.
                    override fun onAnimationStart(animation: Animator) {
                        prepareForClose()
                        holder.reset()
                    }

                })
            } else if (photoView.drawable == null) {
                finishWithoutAnimation2()
            }
        } else if (holder is PictureViewHolder) {
            holder.cropper?.exit(progressSource.progressAt(0), {
                prepareForClose()
                holder.reset()
            }) {
                finishWithoutAnimation()
            }
        } else {
            finishWithoutAnimation2()
        }
    }

    override fun onDestroy() {
        // The activity can be closed from isValidIntent before initViews has created the
        // controller.
        if (this::pagerPresenter.isInitialized) {
            pagerPresenter.release()
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        pageKey?.run {
            PageDurationTrack.start(this)
        }

        if (this::pagerPresenter.isInitialized) {
            // The current page is marked selected while the activity is started and deselected in
            // onStop.
            pagerPresenter.getCurrentPictureView()?.setPageSelected(true)
        }
    }

    override fun onStop() {
        super.onStop()
        if (this::pagerPresenter.isInitialized) {
            pagerPresenter.getCurrentPictureView()?.setPageSelected(false)
        }
        pageKey?.also {
            PageDurationTrack.end(it, ContentType.IMAGE, this)
        }
    }

    override fun refreshView() {
        fullScreenBackground = true
    }

    override fun isEnabledByDefault(): Boolean = false

    /**
     * Delegates to the controller, so reading it before initViews throws.
     */
    override val progressSource: ProgressSource get() = pagerPresenter

    override fun showMessage(text: String) = Unit

    override fun isValidIntent(intent: Intent): Boolean {
        // Only a PictureHighlight under the "pictureOption" key whose isComplete is true is
        // accepted. A missing or incomplete one closes the page with a toast.
        val startParamsNullable = getIntent().getParcelableExtra<PictureHighlight?>("pictureOption")?.takeIf { it.isComplete }
        if (startParamsNullable != null) {
            picOption = startParamsNullable
        } else {
            finishWithoutAnimation2()
            ToastAlert.showMessage("图片数据异常")
        }
        return startParamsNullable != null
    }
}
