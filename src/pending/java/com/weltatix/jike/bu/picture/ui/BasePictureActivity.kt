/*
 * Shows a swipeable preview of the pictures or videos in a MediaPreviewEvent read from the intent,
 * and animates back to the source view on exit. parseIntent must succeed before setupContent,
 * which builds the PagerPresenter and, when showDownload is set, a DownloadPicPresenter that
 * shares it. Subclasses supply the layout and the index-text hooks. finish chooses a photo
 * zoom-out, a video transition or an immediate close based on the current page's holder.
 */
package com.weltatix.jike.bu.picture.ui

import com.weltatix.jike.R

import android.animation.Animator
import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.weltatix.jike.bu.picture.ui.presenter.DownloadPicPresenter
import com.weltatix.jike.bu.picture.ui.presenter.PagerPresenter
import com.weltatix.jike.bu.picture.ui.presenter.PicturePresenter
import com.weltatix.jike.core.anim.AnimationCallback
import com.weltatix.jike.core.arch.AppLifecycle
import com.weltatix.jike.core.toast.ToastUtils
import com.weltatix.jike.core.util.StatusBarUtils
import com.weltatix.jike.core.util.ViewHelper
import com.weltatix.jike.lib.media.option.MediaPreviewEvent
import com.weltatix.jike.lib.media.widget.PagerResetEvent
import com.weltatix.jike.lifecycle.LifecycleProvider
import com.weltatix.jike.lifecycle.LifecycleUtils
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager
import io.reactivex.Observable

/**
 * 图片大图预览
 */
abstract class BasePictureActivity : RgActivity(), PictureHost {

    protected lateinit var picOption: MediaPreviewEvent
    /**
     * The download presenter reads this through a lambda, so a later enableDownload takes effect
     * without rescheduling.
     */
    protected var downloadEnabled = false
        private set
    private var fullscreen = false
    protected lateinit var pagerPresenter: PagerPresenter
    protected var downloadPresenter: DownloadPicPresenter? = null
        private set

    @BindView(R.id.pager)
    lateinit var pager: RgViewPager

    @BindView(R.id.guideline)
    @JvmField
    var guideline: Guideline? = null

    private fun initPresenter() {
        pagerPresenter = PagerPresenter(pager, this)
    }

    override fun getOption(): MediaPreviewEvent = picOption

    override fun setupContent() {
        initPresenter()
        // A preview that is not in place covers the screen, so it gets a black backdrop and allows
        // download; downloadPresenter is still null here, so only the flag is set.
        if (!picOption.isInPlace) {
            pager.setBackgroundColor(0xff000000.toInt())
            enableDownload()
        }
        ViewHelper.setTransparentStatus(this)
        // The status bar was just made transparent, so the guideline moves down by its height to
        // keep content below it.
        guideline?.let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.guideBegin += StatusBarUtils.height()
            it.layoutParams = lp
        }

        if (picOption.showDownload) {
            val p = DownloadPicPresenter(this, pagerPresenter)
            // This is rescheduled on every page change so the download control fades out again for
            // each picture.
            p.scheduleAutoFadeOut({ downloadEnabled }, createEmptySignal())
            downloadPresenter = p
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    downloadPresenter?.scheduleAutoFadeOut({ downloadEnabled }, createEmptySignal())
                }
            })
        }
        pager.setPageTransformer(false, PagerResetEvent())
    }

    /**
     * By default this emits one item and completes; subclasses may override it.
     */
    protected open fun createEmptySignal(): Observable<*> = Observable.just(Any())

    override fun getAppLifecycle(): LifecycleProvider = LifecycleUtils.provider(AppLifecycle.getPreviousActivity(self()))

    override fun isSwipeEnabled(): Boolean = fullscreen

    override fun enableDownload() {
        downloadEnabled = true
        downloadPresenter?.setDownloadVisible(true)
    }

    override fun parseIntent(intent: Intent): Boolean {
        // A missing or invalid "pictureOption" extra closes the page, shows an error toast and
        // returns false, and picOption stays unset.
        return null != this.intent.getParcelableExtra<MediaPreviewEvent>("pictureOption")?.takeIf { it.isValid }?.also {
            picOption = it
        } ?: let {
            closeActivity()
            ToastUtils.show("图片数据异常")
            return false
        }
    }

    override fun getPresenter(): PicturePresenter = pagerPresenter

    override fun setIndexVisible(visible: Boolean) {
    }

    override fun setPageText(text: String) {
    }

    /**
     * Called when the exit transition starts, so the index and the download control are hidden
     * during the animation.
     */
    protected open fun onDownloadStop() {
        setIndexVisible(false)
        downloadPresenter?.setDownloadVisible(false)
    }

    protected fun closeActivity() {
        finishPage()
    }

    override fun finish() {
        if (picOption.hasTransition().not()) {
            closeActivity()
            return
        }
        ToastUtils.cancel()
        val holder = pagerPresenter.currentHolder()
        if (holder is PhotoItem) {
            val v = holder.photoView()
            // With no drawable the page closes directly; a photo that is still animating ignores
            // this call and stays open.
            if (v.isAnimating.not() && v.drawable != null) {
                v.zoomOut(pagerPresenter.getViewAt(0), object : AnimationCallback {
                    override fun onAnimationStart(animation: Animator) {
                        onDownloadStop()
                        holder.resetPhoto()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        completeFinish()
                    }
                })
            } else if (v.drawable == null) {
                closeActivity()
            }
        } else if (holder is VideoItem) {
            // If the holder has no player, nothing starts and the page stays open.
            holder.getPlayer()?.playFrom(getPresenter().getViewAt(0), {
                onDownloadStop()
                holder.release()
            }, {
                completeFinish()
            })
        } else {
            closeActivity()
        }
    }
}
