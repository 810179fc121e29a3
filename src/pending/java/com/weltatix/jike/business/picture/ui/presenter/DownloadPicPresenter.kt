/*
 * Drives a download button shown over a picture pager: it styles the button, turns each click into
 * a download task for the picture the pager currently shows, and can hide the button again after a
 * timer. The constructor binds the view before anything touches layDownload, so the presenter can
 * only be built once the activity's layout is set. autoFadeOut keeps a single subscription in
 * disposable, cancelling any earlier one, and dispose cancels it.
 */
package com.weltatix.jike.business.picture.ui.presenter

import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding2.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.b.Sa
import com.weltatix.jike.business.picture.ui.BasePictureActivity
import com.weltatix.jike.c.TaskDispatcher
import com.weltatix.jike.c.b.DownloadPicTask
import com.weltatix.jike.c.bindToLife
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.util.PermissionUtil
import com.weltatix.jike.view.widget.fadeOut
import com.weltatix.jike.widget.b.AlphaAnimationListener
import com.weltatix.jike.widget.b.TrackingHelper
import com.weltatix.jike.widget.view.ViewStyler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.g.c_2
import java.util.concurrent.TimeUnit

class DownloadPicPresenter(
        private val activity: BasePictureActivity,
        private val pagerPresenter: PictureListPresenter) {

    private var disposable: Disposable? = null

    @BindView
    lateinit var layDownload: View

    init {
        // Must come first, because layDownload is lateinit and only assigned here. The styling and
        // click wiring below would throw without it.
        ButterKnife.bind(this, activity)

        ViewStyler.background(R.color.white_ar50)
                .strokeWidth(1f)
                .strokeColor(R.color.black_ar50)
                .cornerRadius(8f)
                .applyTo(layDownload)
        TrackingHelper.animate(layDownload, AlphaAnimationListener())
        layDownload.clicks()
                // asks for the file permissions on every click
                .c { AppContext.getPermissionRequester().request(activity, *PermissionUtil.FILE_PERMISSIONS) }
                .bindToLife(activity)
                .subscribe {
                    // If the pager has no current picture, the click does nothing: no task is
                    // dispatched and no event is submitted.
                    val pic = pagerPresenter.currentPicture() ?: return@subscribe
                    // The task gets three URLs of the same picture: the plain one, the one
                    // preferring a watermark and the one preferring the middle size.
                    TaskDispatcher.dispatch(DownloadPicTask(activity, pic.picUrl, pic.preferWaterMarkPicUrl(), pic.preferMiddleUrl()))

                    Sa.submit(Sa.event("save_pic", activity.pageId()).param("action_type", "download"))
                }
    }

    fun autoFadeOut(isEnterAnimEnd: () -> Boolean, requestWithAutoFadeOutObs: Observable<*>) {
        // Cancels the fade from an earlier call, so only the latest timer can hide the button.
        disposable?.dispose()
        // pairs the 3 second timer with the request
        disposable = c_2.a(Observable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread()), requestWithAutoFadeOutObs)
                .doOnSubscribe {
                    // Each new subscription undoes a previous fade by re-enabling the button and
                    // restoring full opacity. It becomes visible only if the enter animation has
                    // ended and is set to gone otherwise.
                    layDownload.isEnabled = true
                    layDownload.alpha = 1f
                    layDownload.visibility = if (isEnterAnimEnd()) View.VISIBLE else View.GONE
                }
                // fades the button out
                .b {
                    // The button is disabled before it fades, so it can't be clicked while it
                    // disappears.
                    layDownload.isEnabled = false
                    layDownload.fadeOut()
                }
                .bindToLife(activity)
                .subscribe()
    }

    fun setDownloadVisibile(visibile: Boolean) {
        layDownload.visibility = if (visibile) View.VISIBLE else View.GONE
    }

    fun dispose() {
        disposable?.dispose()
    }

}
