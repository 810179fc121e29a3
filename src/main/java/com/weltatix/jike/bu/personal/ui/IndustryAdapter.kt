/*
 * Shows Industry items through BaseLoadMoreAdapter with load-more turned off, and inflates each
 * row from item_industry into an IndustryViewHolder.
 */
package com.weltatix.jike.bu.personal.ui

import android.view.ViewGroup
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.Industry
import com.weltatix.jike.core.util.ResourceUtils
import app.util.ViewUtils
import adapter.BaseLoadMoreAdapter

class IndustryAdapter: BaseLoadMoreAdapter<IndustryViewHolder, Industry>(IndustryViewHolder::class.java) {

    var industry: Industry? = null

    /**
     * Together with a page size of 0, this turns paging off, so the list shows only the items it
     * is given.
     */
    override fun isLoadingEnabled(): Boolean {
        return false
    }

    override fun getPageSize(): Int {
        return 0
    }

    override fun getItemMargin(): Int {
        // dimension resource for the item margin
        return ResourceUtils.getDimen(2131165353)
    }

    override fun createItemViewHolder(parent: ViewGroup): IndustryViewHolder {
        // The adapter passes itself to each holder, so holders can reach shared adapter state such
        // as industry.
        return IndustryViewHolder(ViewUtils.inflateView(parent.context, R.layout.item_industry, parent), this)
    }

}
