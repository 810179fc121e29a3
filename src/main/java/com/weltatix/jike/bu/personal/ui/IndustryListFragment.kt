package com.weltatix.jike.bu.personal.ui

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.Industry
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import io.reactivex.Observable
import list.ListItem
import page.PagedListBase
import app.rxlifecycle.bindObservable
import app.theme.getColor
import app.util.ViewUtils

/**
 * Lists industries that the host pushes in through setIndustryList instead of loading them, with
 * paging disabled and no refresh layout. The list can carry a header that shows the current
 * choice, or a "none" header whose tap saves an empty industry list through EditIndustryActivity.
 */
class IndustryListFragment : PagedListBase<ListItem<*>>() {

    /**
     * Casts the field that createAdapter assigns, so it is only usable after createAdapter has
     * run.
     */
    private val adapter: IndustryAdapter
        get() = fragmentAdapter as IndustryAdapter

    private var selectionView: View? = null

    override fun createRefreshLayout() = null

    override fun createAdapter() = IndustryAdapter().also { fragmentAdapter = it }

    fun showNoneOption() {
        val noneView = ViewUtils.inflateView(coreActivity, R.layout.header_personal_industry_none)
        noneView.findViewById<View>(R.id.lay_none).clicks().bindObservable(this@IndustryListFragment).subscribe {
            (coreActivity as EditIndustryActivity).saveIndustries(emptyList())
        }
        adapter.setHeaderCreator { IndustryViewHolder(noneView, adapter) }
    }

    override fun createRecyclerView() =
            object : RgRecyclerView<Industry>(coreActivity) {

                override val isLoadMoreEnabled get() = false

                override fun loadPageData(page: Int): Observable<List<Industry>> {
                    // Paging never yields data; rows appear only through setIndustryList.
                    return Observable.empty()
                }
            }.also {
                recyclerView = it
                it.background = ColorDrawable(getColor(requireContext(), R.color.content_separate_line))
            }


    fun setIndustryList(industryList: List<Industry>, industry: String? = null) {
        // The adapter's selected industry is cleared before the new header and items are set.
        adapter.industry = null
        showSelection(industry)

        adapter.setItems(industryList)
    }

    @SuppressLint("SetTextI18n")
    private fun showSelection(industry: String?) {
        // The title view is inflated once and then reused on later calls.
        if (selectionView == null) {
            selectionView = ViewUtils.inflateView(coreActivity, R.layout.item_personal_industry_title)
        }
        // The local copy lets the compiler smart-cast the mutable field.
        val selectionView = selectionView
        // With a null or empty industry the header is left unchanged; with "Design" the header
        // text names Design as the current choice.
        if (selectionView != null && !industry.isNullOrEmpty()) {
            (selectionView as TextView).text = "你已经选择「${industry}」"
            adapter.setHeaderCreator { IndustryViewHolder(selectionView, adapter) }
        }

    }
}
