/*
 * A web page for one topic tab. newInstance stores the tab URL and topic id as arguments, and
 * onViewReady marks the web view as a slider and tracks page view time under that id.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import android.view.View
import com.weltatix.jike.library.data.server.meta.topic.TopicTab
import widget.slide.markAsSlider
import app.theme.withArguments
import app.tracking.page.PageViewDurationTracker
import app.web.WebViewFragment

class TopicWebFragment: WebViewFragment() {

  companion object {
    fun newInstance(topicId: String, tab: TopicTab): TopicWebFragment {
      return TopicWebFragment().withArguments("url" to tab.url,"id" to topicId)
    }
  }

  private fun getTopicId(): String?{
    return arguments?.getString("id")
  }

  override fun onViewReady(rootView: View) {
    super.onViewReady(rootView)
    // When webView is null, neither the slider mark nor tracking happens.
    webView?.run {
      markAsSlider()
      PageViewDurationTracker.trackWebPage(this, getTopicId())
    }
  }
}
