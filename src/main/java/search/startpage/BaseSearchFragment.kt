/*
 * Shared base for the start-page fragments: onHandleIntent fills searchOption from the
 * "searchOption" argument, and throws if it is absent or null.
 */
package search.startpage

import android.content.Intent
import android.os.Parcelable
import highlight.UrlBuilder
import page.BasePage

abstract class BaseSearchFragment : BasePage() {
    protected lateinit var searchOption: UrlBuilder

    override fun onHandleIntent(intent: Intent) {
        super.onHandleIntent(intent)
        searchOption = requireArguments().getParcelable<Parcelable>("searchOption")!! as UrlBuilder
    }
}
