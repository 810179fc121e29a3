/*
 * Shows a static list of Industry items with no refresh or paging, so the list arrives only
 * through setIndustries. A header naming the current selection is inflated lazily and added
 * through the adapter. showEmptyView adds a tappable row that ends the choice with an empty list
 * in the hosting IndustryChooserActivity.
 */
package com.weltatix.jike.business.personal.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.JViewHolder
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.library.data.server.meta.user.Industry
import com.weltatix.jike.ui.adapter.JAdapter
import com.weltatix.jike.ui.fragment.JListFragment
import com.weltatix.jike.view.JRecyclerView
import com.weltatix.jike.view.widget.refresh.RefreshLayout
import io.reactivex.Observable

class IndustryListFragment : JListFragment<RefreshLayout<*>>() {

    private var headerView: View? = null

    override fun createRefreshLayout(): RefreshLayout<*>? {
        return null
    }

    override fun createRecyclerView(): JRecyclerView<*> {
        mRecyclerView = object : JRecyclerView<Industry>(activity()) {
            // This returns no items and load-more is off, so setIndustries is the only data
            // source.
            override fun fetchPage(page: Int): Observable<List<Industry>> {
                return Observable.empty()
            }

            override fun isLoadEnabled(): Boolean {
                return false
            }
        }
        return mRecyclerView
    }

    override fun createAdapter(): JAdapter<out JViewHolder<*>, *> {
        mAdapter = IndustryAdapter()
        return mAdapter
    }

    /**
     * The header is handled before the items are set; a null or empty selection adds no header.
     */
    fun setIndustries(industryList: List<Industry>, selectedIndustry: String? = null) {
        updateHeader(selectedIndustry)
        mAdapter.setItems(industryList)
    }

    @SuppressLint("SetTextI18n")
    private fun updateHeader(selectedIndustry: String?) {
        // The header is inflated once and reused on later calls.
        if (headerView == null) {
            headerView = ViewInflater.inflate(activity(), R.layout.layout_industry_header)
        }
        headerView?.let {
            if (selectedIndustry.isNullOrEmpty()) {
                // Because let is inline, this returns from updateHeader itself, so no header is
                // added.
                return
            }
            (it as TextView).text = "你已经选择「$selectedIndustry」"
            mAdapter.addHeader(IndustryViewHolder(it, mAdapter as IndustryAdapter))
        }
    }

    fun showEmptyView() {
        val header2 = ViewInflater.inflate(activity(), R.layout.layout_industry_none)
        // The host activity must be an IndustryChooserActivity, or the cast in the click handler
        // fails.
        RxView.clicks(header2.findViewById(R.id.lay_none)).subscribe {
            (activity() as IndustryChooserActivity).onChooseEnd(emptyList())
        }
        mAdapter.addHeader(IndustryViewHolder(header2, mAdapter as IndustryAdapter))
    }
}
