package page

import com.ralrero.jike.proto.PageName

/**
 * The wire number of a page name, as the tracking fields of a message take it; no page name counts
 * as PAGE_NAME_UNSPECIFIED.
 */
fun PageName?.pageNameNumber(): Int = (this ?: PageName.PAGE_NAME_UNSPECIFIED).number
