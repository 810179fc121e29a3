/*
 * Exposes a feed page reference as a tracked page by converting its numeric page names and
 * reference type into protobuf values.
 */
package app.page

import app.feed2.PageReference
import com.ralrero.jike.proto.PageName

class TrackPageAdapter(private val pageTrackable: PageReference) : PageTracked {
    override fun getCurrentPageName(): PageName? {
        // Protobuf forNumber gives null for numbers the enum does not know.
        return PageName.forNumber(pageTrackable.currentPageNameValue())
    }

    override fun getTrackingInfo(): ContentInfo? {
        // The type is parsed only when present, and a null type is passed through as is.
        return ContentInfo.create(pageTrackable.getPageRefId(), pageTrackable.getPageRefTypeValue()?.let { parseContentType(it) })
    }

    override fun getSourcePageName(): PageName? {
        return PageName.forNumber(pageTrackable.sourcePageNameValue())
    }
}
