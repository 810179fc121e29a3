package io.belvinor.android.widget.guideview.guide

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import guides.GuideConfig
import io.belvinor.android.widget.guideview.bubble.BubbleLayout
import io.belvinor.android.widget.guideview.mask.MaskView
import masks.MaskOptions
import views.getContentView

class Guide internal constructor() : LifecycleObserver {
  private var popupWindow: PopupWindow? = null

  private var context: Context? = null

  private lateinit var anchorView: View
  private lateinit var config: GuideConfig

  private lateinit var handler: Handler
  private lateinit var dismissTask: Runnable

  private var scrollTarget: View? = null
  private lateinit var layoutListener: ViewTreeObserver.OnGlobalLayoutListener
  private lateinit var scrollListener: ViewTreeObserver.OnScrollChangedListener

  private fun removeMaskView() {
    (anchorView as? MaskView)?.let { maskView ->
      if (isMaskAttached()) {
        (getContentView(maskView) as? ViewGroup)?.removeView(anchorView)
      }
    }
  }

  private fun isMaskAttached() = anchorView.let {
    it is MaskView && it.parent != null
  }

  fun dismiss() {
    // Fires only while a popup or mask is still showing, so a later dismiss, e.g. from onDestroy,
    // does not report again. The flag is true only for a finishing Activity.
    if ((anchorView is BubbleLayout && popupWindow != null) || isMaskAttached()) {
      config.dismissCallback.invoke(context is Activity && (context as? Activity)?.isFinishing == true)
    }

    popupWindow?.let {
      it.dismiss()
      popupWindow = null
    }

    // Has to run before removeMaskView, because isMaskAttached is false once the mask is detached.
    // Clearing the point keeps a repeat dismiss from firing the callback twice.
    if ((anchorView as? MaskView)?.touchTargetPoint != null && isMaskAttached()) {
      (config as MaskOptions).touchTargetCallback.invoke()
      (anchorView as MaskView).clearTouchTarget()
    }

    removeMaskView()
    handler.removeCallbacks(dismissTask)
    // Both listeners come off the same target's observer; nulling scrollTarget makes a second
    // dismiss skip this.
    scrollTarget?.viewTreeObserver?.run {
      removeOnGlobalLayoutListener(layoutListener)
      removeOnScrollChangedListener(scrollListener)
    }
    scrollTarget = null
  }

  /**
   * Ties cleanup to the lifecycle owner so the popup and mask do not outlive it.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    dismiss()
  }

  @Suppress("unused")
  companion object
}
