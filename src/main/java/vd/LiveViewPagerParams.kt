package vd

import com.weltatix.jike.library.data.server.meta.live.LiveRecommendResponse

/** What opens the viewer's pager: the rooms already loaded and the one to show first. */
class LiveViewPagerParams(val response: LiveRecommendResponse, val position: Int)
