/*
 * Controls the start-page panel that the activity holds in lay_start_page. showSearchFragment
 * picks one fragment for the searchOption type, passes the same searchOption in its arguments,
 * puts it in the panel and remembers it as currentFragment. showIfHidden, hideStartPage and
 * isShowing only change or read the panel's visibility. Showing the panel again asks the current
 * fragment to refresh, and hiding a visible panel posts HideStartPageEvent on the bus.
 */
package search.startpage

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.common.BusManager
import com.weltatix.jike.R
import com.weltatix.jike.bu.search.ui.startpage.mention.PickUserListFragment
import com.weltatix.jike.bu.search.ui.startpage.posttopic.PostSelectTopicFragment
import com.weltatix.jike.bu.search.ui.startpage.watching.SpecialWatchingListFragment
import com.weltatix.jike.library.mod_scaffold.CoreActivity
import event.HideStartPageEvent
import highlight.UrlBuilder
import page.BasePage

class SearchPageSwitcher(private val activity: CoreActivity,
                         /**
                          * 搜索进来时的参数，和 Search Fragment 是一致的
                         */
                         private val searchOption: UrlBuilder) {
    /**
     * Null until showSearchFragment runs, and only set there, so showIfHidden has nothing to
     * refresh before that.
     */
    var currentFragment: BasePage? = null
        private set

    private val layStartPage: ViewGroup


    init {
        // Looked up once at construction, so the activity's content must already contain
        // lay_start_page when the switcher is created.
        layStartPage = activity.findViewById(R.id.lay_start_page)
    }


    /**
     * Returns true only when the panel was GONE and has just been made visible; an INVISIBLE panel
     * does not count as hidden and is left unchanged.
     */
    fun showIfHidden(): Boolean {
        val hidden = layStartPage.visibility == View.GONE
        if (hidden) {
            layStartPage.visibility = View.VISIBLE
            currentFragment?.refreshIfVisible()
        }
        return hidden
    }


    fun hideStartPage() {
        // The event is posted only when a VISIBLE panel is hidden, so hiding an already GONE or
        // INVISIBLE panel sends nothing.
        if (layStartPage.visibility == View.VISIBLE) {
            BusManager.post(HideStartPageEvent())
        }
        layStartPage.visibility = View.GONE
    }

    fun isShowing(): Boolean {
        return layStartPage.visibility == View.VISIBLE
    }

    fun showSearchFragment() {
        val bundle = Bundle()
        bundle.putParcelable("searchOption", searchOption)

        // Every branch gets the same bundle, which BaseSearchFragment reads back in
        // onHandleIntent; any type not listed here, INTEGRATE included, falls to
        // SearchStartFragment.
        val fragment: BaseSearchFragment = when (searchOption.type) {
            UrlBuilder.SearchType.TOPIC_PICK -> {
                PostSelectTopicFragment(true).apply {
                    arguments = bundle
                }
            }
            UrlBuilder.SearchType.MENTION, UrlBuilder.SearchType.CARE_USER -> {
                PickUserListFragment().apply {
                    arguments = bundle
                }
            }
            UrlBuilder.SearchType.WATCHING -> {
                SpecialWatchingListFragment().apply {
                    arguments = bundle
                }
            }
            else -> {
                SearchStartFragment().apply {
                    arguments = bundle
                }
            }
        }

        // commit is asynchronous, so currentFragment is set before the fragment is attached;
        // replace drops whatever fragment the panel held before.
        activity.supportFragmentManager.beginTransaction().replace(R.id.lay_start_page, fragment).commit()
        currentFragment = fragment
    }
}
