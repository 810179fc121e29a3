/*
 * Shows a full-screen local preview of the video carried by a message in the launching intent, and
 * finishes the activity if no message is found. Once the view is ready, it makes the navigation
 * bar transparent, offsets the layout by the status bar height, hides the OK button, resets mute,
 * and finishes on any back click. The video loads on each resume, and the layout's listener is
 * unregistered on each pause.
 */
package app.video.preview

import android.content.Intent
import android.view.View
import app.core.JikeRouter
import app.rxlifecycle.bindObservable
import app.util.ScreenMetrics
import app.util.StatusBarUtils
import com.weltatix.jike.R
import com.weltatix.jike.databinding.ActivityVideoPreviewBinding
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import com.weltatix.jike.video.ui.preview.LocalPreviewLayout
import page.BasePage

class VideoPreviewFragment : page.BasePage() {

  private var ugcMessage: UgcMessage? = null
  private val binding by FragmentViewBindingDelegate(ActivityVideoPreviewBinding::class.java)
  private val previewLayout: LocalPreviewLayout
    get() = binding.layPreview

  override fun onHandleIntent(intent: Intent) {
    ugcMessage = JikeRouter.getUgcMessageFromIntent(intent)

    if (ugcMessage == null) {
      requireActivity().finish()
    }
  }

  override fun onViewReady(view: View) {
    StatusBarUtils.setTransparentNavigation(requireActivity())

    previewLayout.setStatusBarHeight(ScreenMetrics.statusBarHeight)

    // The subscription is bound to this page through bindObservable; every back click finishes the
    // activity.
    previewLayout.backClicks().bindObservable(this).subscribe {
      closeOnOk(it)
    }

    previewLayout.getTvOk().visibility = View.GONE

    previewLayout.resetMute()
  }

  /**
   * The emitted value is ignored.
   */
  private fun closeOnOk(it: Unit?) {
    requireActivity().finish()
  }

  override fun onPause() {
    super.onPause()

    previewLayout.unregisterListener()
  }

  override fun onResume() {
    super.onResume()

    // Runs on every resume and pairs with the unregister in onPause.
    previewLayout.loadVideo(video = ugcMessage)
  }

  override fun getLayoutId(): Int = R.layout.local_preview
}
