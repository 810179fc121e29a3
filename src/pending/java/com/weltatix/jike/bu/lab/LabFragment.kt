/*
 * The lab page is a refreshable list. This fragment supplies the base list fragment with a page
 * name, a title, a grey background, LabAdapter, a recycler view that pages through LabApi.list by
 * load-more key, and a pull-to-refresh layout.
 */
package com.weltatix.jike.bu.lab

import android.view.View
import bt.color
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.Lab
import com.weltatix.jike.library.data.server.response.LabResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import io.reactivex.Observable
import nl.RgAdapter
import od.LabAdapter
import pl.BaseListFragment
import pn.LabApi
import tl.BaseViewHolder

class LabFragment : BaseListFragment<PullRefreshLayout<*>>() {
    override fun pageName(): PageName {
        return PageName.LABORATORY
    }

    override fun setupView(rootView: View) {
        super.setupView(rootView)
        // The base setup runs first, then the root background is set to the grey color resource.
        rootView.setBackgroundColor(activity().color(R.color.bg_grey_eff1f4))
    }

    override fun title(): String {
        return activity().getString(R.string.activity_title_lab)
    }

    override fun createAdapter(): RgAdapter<out BaseViewHolder<*>, *> {
        return LabAdapter()
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : LoadMoreKeyRecyclerView<Lab, LabResponse>(requireContext()) {
            /**
             * Each request passes the key it was given to LabApi.list, and the returned
             * LabResponse supplies the Lab items for that page.
             */
            override fun loadMore(loadMoreKey: Any?): Observable<out LabResponse> = LabApi.list(loadMoreKey)
        }
    }

    override fun createRefreshLayout(): PullRefreshLayout<*> = PullRefreshLayout<PullRefreshLayout<*>>(requireContext())
}
