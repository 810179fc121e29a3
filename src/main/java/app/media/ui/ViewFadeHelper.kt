/*
 * Sets a view's alpha and visibility for fades; fadeIn(true) shows the view at alpha 0, and
 * setHidden only ever hides it.
 */
package app.media.ui

import android.view.View

class ViewFadeHelper(private val view: View) {
  fun setAlpha(value: Float) {
    view.alpha = value
  }

  // 不可见时隐藏视图
  fun setHidden(visible: Boolean) {
    if (!visible) {
      view.visibility = View.GONE
    }
  }

  fun fadeIn(fadeIn: Boolean) {
    if (fadeIn) {
      view.visibility = View.VISIBLE
      view.alpha = 0f
    }
  }
}
