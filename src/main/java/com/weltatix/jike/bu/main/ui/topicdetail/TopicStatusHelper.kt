/*
 * Shows either a loading view or an error view inside one FrameLayout. showLoading and showError
 * each clear the container before adding their view, so only one is present at a time, and
 * hideLoading fades the container out and empties it. The error view's retry callback recreates
 * the hosting activity.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.FrameLayout.LayoutParams
import app.view.animation.fadeOut
import com.weltatix.jike.R
import com.weltatix.jike.library.widget.view.BallPulseView
import com.weltatix.jike.util.createErrorStatusView
import com.weltatix.jike.util.showError as showErrorStatus
import app.util.ContextUtils
import app.util.ViewUtils
import view.visibleOrGone

class TopicStatusHelper(private val container: FrameLayout) {
  private val context = container.context

  /**
   * Lazy, so the layout is inflated only on the first showLoading.
   */
  private val loadingView by lazy { ViewUtils.inflateView(context, R.layout.layout_loading_firework) }

  var errorView = createErrorStatusView(context) {
    ContextUtils.getActivity(context).recreate()
  }

  fun showError(error: Throwable) {
    container.removeAllViews()
    container.addView(errorView)
    container.visibleOrGone { true }
    container.setOnClickListener { onErrorClick(it) }
    errorView.showErrorStatus(error)
  }

  private fun onErrorClick(it: View) {
  }

  fun showLoading() {
    // isShown is true only while the view is attached and visible up the hierarchy, so repeated
    // calls do not restart the animation.
    if (loadingView.isShown) return
    container.removeAllViews()
    container.addView(loadingView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
      gravity = Gravity.CENTER
    })
    loadingView.findViewById<BallPulseView>(R.id.loading).start()
    container.visibleOrGone { true }
  }

  fun hideLoading() {
    // If the container is already GONE, there is nothing to hide.
    if (container.visibility == View.GONE) return
    container.fadeOut(150)
    container.removeAllViews()
  }
}
