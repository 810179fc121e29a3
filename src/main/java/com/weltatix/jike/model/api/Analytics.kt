package com.weltatix.jike.model.api

import android.view.View
import app.page.PageNameResolver
import com.ralrero.jike.proto.PageName

/**
 * The page a view is shown on, for the older lists' analytics.
 */
object Analytics {

    /** The name of the page that shows the view, or "" when no page names it. */
    @JvmStatic
    fun getPageName(view: View): String =
        PageNameResolver.pageNameFromView(view).takeIf { it != PageName.PAGE_NAME_UNSPECIFIED }?.name.orEmpty()

    /** The content the page shows (its tracked content name), or "". */
    @JvmStatic
    fun getPageId(view: View): String = PageNameResolver.pageRefFromContext(view.context)?.name.orEmpty()
}
