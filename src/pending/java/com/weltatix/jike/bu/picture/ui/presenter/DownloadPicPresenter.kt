/*
 * Drives the download button on the picture screen: each click requests file permissions, and each
 * emission of that request starts a download task for the picture the pager presenter reports as
 * current. The view must be bound in init before it is styled or wired for clicks.
 * scheduleAutoFadeOut shows the button, then disables it and fades it out once both a 3-second
 * timer and the caller's observable have emitted. A new call or cancelAutoFadeOut disposes the
 * previous schedule. The fade animator is kept so onDestroy can cancel it.
 */
package com.weltatix.jike.bu.picture.ui.presenter

import android.animation.Animator
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import butterknife.BindView
import butterknife.ButterKnife

import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.bu.picture.ui.BasePictureActivity
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.core.util.PermissionUtil
import com.weltatix.jike.util.PersonalSnakePresenter
import com.weltatix.jike.util.RxUtils
import com.weltatix.jike.util.download.DownloadPictureTask
import com.weltatix.jike.view.widget.RgAnim
import com.weltatix.jike.widget.anim.AnimatorUtils
import com.weltatix.jike.widget.feedback.FadeIn
import com.weltatix.jike.widget.feedback.TouchFeedback
import com.weltatix.jike.widget.view.FollowActions

import io.belvinor.android.permission.IfPer
import io.belvinor.android.permission.PermissionResult

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.zipWith

import java.util.concurrent.TimeUnit

class DownloadPicPresenter(private val activity: BasePictureActivity, private val pagerPresenter: PagerPresenter) : LifecycleObserver {
    @BindView(R.id.lay_download)
    lateinit var layDownload: View
    private var disposable: Disposable? = null
    private var fadeOutAnim: Animator? = null

    init {
        // Must run first, because layDownload is lateinit and every later line in init reads it.
        ButterKnife.bind(this, activity)
        // Registers this observer so onDestroy is called when the activity is destroyed.
        activity.lifecycle.addObserver(this)

        FollowActions.color(R.color.jike_ui_cta_text).alpha(1f).rippleColor(R.color.jike_ui_cta_background).corner(8f).into(layDownload)

        TouchFeedback.attach(layDownload, FadeIn())

        // flatMap does not drop overlapping requests, so repeated clicks can each start their own
        // permission request and download.
        val permissionObs = layDownload.clicks()
                .flatMap { requestFilePermission(it) }
        RxUtils.bindLifecycle(permissionObs, activity)
                .subscribe { sharePicture(it) }
    }

    private fun requestFilePermission(unit: Unit) =
            IfPer.with(ActivityUtil.compatActivity(activity))
                    .requestGranted(*PermissionUtil.FILE_PERMISSIONS)

    private fun sharePicture(it: PermissionResult) {
        // When the pager has no current picture, nothing is downloaded.
        pagerPresenter.currentPicture()?.let {
            PersonalSnakePresenter.execute(DownloadPictureTask(activity, it.picUrl, it.preferWaterMarkPicUrl(), it.preferMiddleUrl()))
        }
    }

    fun scheduleAutoFadeOut(isEnterAnimEnd: () -> Boolean, requestWithAutoFadeOutObs: Observable<*>) {
        val view = layDownload
        // Disposing the old subscription keeps a single pending fade, so a repeated call restarts
        // the 3-second countdown.
        disposable?.let { it.dispose() }
        // zipWith pairs the timer's only tick with the first item of the caller's observable, so
        // the hide runs at most once and waits for the later of the two; e.g. an item at 1 s hides
        // at 3 s, an item at 5 s hides at 5 s.
        val fadeOutObs = Observable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .zipWith(requestWithAutoFadeOutObs)
                .doOnSubscribe { showDownloadButton(view, isEnterAnimEnd, it) }
                .doOnNext { hideDownloadButton(view, this, it) }
        disposable = RxUtils.bindLifecycle(fadeOutObs, activity)
                .subscribe()
    }

    private fun showDownloadButton(view: View, isEnterAnimEnd: () -> Boolean, b: Disposable) {
        view.isEnabled = true
        view.alpha = 1f
        // Alpha and enabled are reset either way, but the button is only shown if the enter
        // animation had already ended when the schedule was subscribed.
        view.visibility = if (isEnterAnimEnd()) View.VISIBLE else View.GONE
    }

    private fun hideDownloadButton(view: View, presenter: DownloadPicPresenter, p: Pair<*, *>) {
        view.isEnabled = false
        // Keeps the animator so onDestroy can cancel a fade that is still running.
        presenter.fadeOutAnim = RgAnim.fadeOut(view)
    }

    fun cancelAutoFadeOut() {
        // This stops only a pending fade; a fade already started keeps running, and visibility is
        // left as it is.
        disposable?.let { it.dispose() }
    }

    fun setDownloadVisible(visible: Boolean) {
        layDownload.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        fadeOutAnim?.let { AnimatorUtils.cancel(it, true) }
    }
}
