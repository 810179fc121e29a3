/*
 * A base for search start pages. parseIntent reads the required "searchOption" parcelable from the
 * fragment arguments into searchOption for subclasses, and the layout supplies layContainer for
 * their content.
 */
package com.weltatix.jike.bu.search.ui.startpage

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import butterknife.BindView
import com.weltatix.jike.R
import highlight.UrlBuilder
import com.weltatix.jike.ui.fragment.BaseFragment

abstract class SearchStartPageFragment : BaseFragment() {

    protected lateinit var searchOption: UrlBuilder
    @BindView(R.id.layContainer)
    lateinit var layContainer: ViewGroup

    override fun parseIntent(intent: Intent) {
        super.parseIntent(intent)

        withArguments { bundle -> applySearchOption(bundle) }
    }

    private fun applySearchOption(bundle: Bundle) {
        // The !! throws if the argument is absent, so these fragments must be created with a
        // "searchOption" parcelable.
        searchOption = bundle.getParcelable("searchOption")!!
    }

    override fun layoutId(): Int {
        return R.layout.fragment_start_page
    }
}
