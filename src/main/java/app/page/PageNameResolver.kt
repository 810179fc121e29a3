/*
 * Resolves the page name used for tracking, or its content reference, from a tracked page, a
 * context, a view, an activity or a fragment. Each method tries the most specific source first and
 * falls back to a broader one, with the view lookup falling back to the context lookup.
 */
package app.page

import android.content.Context
import android.view.View
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.library.mod_scaffold.R
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.library.utils.arch.AppLifecycle
import page.BasePage

object PageNameResolver {

    @JvmStatic
    fun PageTracked?.pageNameOrDefault(pageName: PageName): PageName {
        return this?.currentPageName ?: pageName
    }

    @JvmStatic
    fun pageNameFromContext(context: Context, source: Boolean = false): PageName {
        // Unspecified is returned when no host is found or the chosen name is null.
        return findPageHost(context)?.let {
            if (source) it.sourcePageName else it.currentPageName
        } ?: PageName.PAGE_NAME_UNSPECIFIED
    }

    @JvmStatic
    fun pageNameFromView(view: View, source: Boolean = false): PageName {
        // The source flag selects which view tag is read.
        val key = if (source) R.id.source_name else R.id.current_name
        // 沿 View 层级向上查找第一个有效的页面名
        var v: View? = view
        // The lambda yields v and then moves v to its parent, so the sequence starts at the view
        // itself and ends once a parent is not a View.
        val pageName = generateSequence {
            v?.apply { v = getParent() as? View }
        }.map { v -> v.getTag(key) as? (() -> PageName?) }
            .firstNotNullOfOrNull { it?.invoke()?.takeIf { pn -> pn != PageName.PAGE_NAME_UNSPECIFIED } }

        return pageName ?: pageNameFromContext(view.context, source)
    }

    @JvmStatic
    fun PageTracked?.pageRefOrDefault(pageRef: ContentInfo?): ContentInfo? {
        return this?.trackingInfo ?: pageRef
    }

    @JvmStatic
    fun pageRefFromContext(context: Context): ContentInfo? {
        return findPageHost(context)?.trackingInfo
    }

    @JvmStatic
    fun activityPageName(activity: RgGenericActivity<*>, source: Boolean): PageName? {
        return if (source) {
            // The source name comes from the page host of the activity below this one, not from
            // this activity.
            findPageHost(AppLifecycle.getActivityBelow(activity))?.sourcePageName
        } else {
            activity.currentPageName
        }
    }

    @JvmStatic
    fun fragmentPageName(fragment: BasePage): PageName? {
        // The host activity's source name is preferred, and the fragment's own current name is
        // used only when that is null.
        return findPageHost(fragment.activity)?.sourcePageName ?: fragment.currentPageName
    }
}
