package app.page

import com.ralrero.jike.proto.PageName

/**
 * Both names may be null; pairFromHost reads null as PAGE_NAME_UNSPECIFIED.
 */
interface PageTracked {
  fun getCurrentPageName(): PageName?
  fun getSourcePageName(): PageName?
  fun getTrackingInfo(): ContentInfo?
}
