/*
 * Shows a keyword egg page from a payload URL in a full-screen, transparent WebView laid over an
 * activity's content view, then fades it out after payload.duration milliseconds. The overlay is
 * looked up by its tag and created only when absent, so repeated shows reuse one WebView per
 * activity. Touches pass through it unless the options make it touchable. One shared timer means a
 * new show cancels the fade still pending from an earlier one. openWebPage is separate: it opens
 * the URL in KeyEggWebActivity.
 */
package com.weltatix.jike.bu.keywordegg

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.rxlifecycle.bindObservable
import scheduling.MainScheduler
import util.contentView
import app.view.animation.ViewAnimations
import app.web.WebViewToastBridge
import com.weltatix.jike.bu.web.ui.KeyEggWebActivity
import com.weltatix.jike.bu.web.ui.RgWebView
import com.weltatix.jike.library.data.server.meta.KeywordEggPayload
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import route.Navigator
import java.util.concurrent.TimeUnit

object KeywordEggHelper {

    class EggOptions(
        val visible: Boolean = true,
        val touchable: Boolean = false,
        val tag: String
    )

    /**
     * Held by the singleton across all activities, so only the most recent show's fade timer stays
     * alive.
     */
    private var timerDisposable: Disposable? = null

    private fun findOrCreateView(activity: Activity, options: EggOptions): WebView {
        val contentView = activity.contentView

        val webView = contentView.findViewWithTag<WebView?>(options.tag)

        return if (webView == null) {
            inject(activity, options)

        } else {

            webView

        }
    }

    private fun inject(activity: Activity, options: EggOptions): WebView {
        val bridge = object : WebViewToastBridge(activity) {
            override fun hide() {
                // The bridge looks the overlay up by tag again instead of keeping a reference, and
                // would inject a new one if none is found.
                findOrCreateView(
                    activity, options).run {
                    visibility = View.GONE
                    loadUrl("")
                }
            }
        }

        return object : RgWebView(activity, bridge) {
            override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
                // With touchable false this returns false without calling super, so the overlay
                // neither intercepts nor consumes touches and they reach the views beneath; with
                // true, WebView's own handling decides.
                return options.touchable && super.onInterceptTouchEvent(ev)
            }

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouchEvent(event: MotionEvent): Boolean {
                return options.touchable && super.onTouchEvent(event)
            }
        }.also { wv ->
            wv.tag = options.tag
            // Appended as the last child, so it draws above the existing content.
            activity.contentView.addView(wv, -1, -1) // fill content view
        }
    }

    private fun showView(view: WebView, options: EggOptions) {
        // When visible is false the view's visibility is left unchanged.
        if (options.visible) {
            view.apply {
                alpha = 1f
                // A transparent background lets the activity show through the page's transparent
                // areas.
                setBackgroundColor(Color.TRANSPARENT)
                background?.alpha = 0
                visibility = View.VISIBLE
            }
        }
    }

    private fun fadeOutAndClear(view: WebView) {
        ViewAnimations.fadeOut(view)
            .addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) = Unit

                    override fun onAnimationCancel(animator: Animator) = Unit

                    override fun onAnimationStart(animator: Animator) = Unit

                    // The page is blanked only once the fade ends; cancel, start and repeat do
                    // nothing.
                    override fun onAnimationEnd(animator: Animator) {
                        view.loadUrl("")
                    }
                })
    }

    fun show(activity: AppCompatActivity, payload: KeywordEggPayload) {
        val options = EggOptions(tag = "non-operational")
        val view = findOrCreateView(activity, options)
        view.loadUrl(payload.url)
        showView(view, options)

        // Disposing the old timer stops an earlier egg's fade from cutting the new one short.
        timerDisposable?.dispose()
        // The timer emits once after duration ms on the main scheduler and is bound to the
        // activity; e.g. duration 3000 starts the fade 3 s after show.
        timerDisposable = payload
            .duration
            .run { Observable.timer(this, TimeUnit.MILLISECONDS, MainScheduler.get()) }
            .doOnNext { fadeOutAndClear(view) }
            .bindObservable(activity)
            .subscribe()
    }

    fun openWebPage(activity: AppCompatActivity, url: String) {
        // KeyEggWebActivity receives the page URL under the "url" extra.
        Navigator.startIntentSafely(activity,
            Intent(activity, KeyEggWebActivity::class.java).apply {
                putExtra("url", url)
            })
    }
}
