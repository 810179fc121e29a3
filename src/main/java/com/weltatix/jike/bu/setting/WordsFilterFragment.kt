/*
 * Lists filtered words of one kind, chosen by a type string that the three launch helpers put in
 * the fragment bundle. onHandleIntent reads that type, and the page name, title, adapter and list
 * source all switch on it. The list loads through a load-more-key recycler view, where each type
 * calls its own WordFilterApi list method with the key from the previous page.
 */
package com.weltatix.jike.bu.setting

import adapter.BaseLoadMoreAdapter
import android.content.Context
import android.content.Intent
import app.api.WordFilterApi
import app.setting.filter.FilterWordAdapter
import app.theme.toBundle
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.filter.FilterWord
import com.weltatix.jike.library.data.server.response.filter.FilterWordResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import io.reactivex.Observable
import page.PagedListBase
import route.Navigator

class WordsFilterFragment : PagedListBase<PullRefreshLayout<*>>() {

    companion object {

        fun launchExpired(context: Context) {
            WordsFilterFragment.launch(context, "type_expired")
        }

        fun launchInvalid(context: Context) {
            WordsFilterFragment.launch(context, "type_invalid")
        }

        fun launchPermanent(context: Context) {
            WordsFilterFragment.launch(context, "type_Permanent")
        }

        /**
         * Stores the type under the key "type", which onHandleIntent reads back.
         */
        private fun launch(context: Context, type: String) {
            Navigator.openFragment(context, WordsFilterFragment::class.java, ("type" to type).toBundle())
        }
    }

    /**
     * Reading this lateinit property before onHandleIntent has run throws
     * UninitializedPropertyAccessException, so every override that switches on it depends on that
     * call order.
     */
    private lateinit var type: String

    override fun onHandleIntent(intent: Intent) {
        super.onHandleIntent(intent)
        // A missing extra falls into the else branches everywhere, giving the default page name, a
        // blank title and no data.
        type = intent.getStringExtra("type") ?: ""
    }

    /**
     * Expired and invalid share the limited-filter page name, and permanent gets the long-term
     * one.
     */
    override fun defaultPageName(): PageName = when (type) {
        "type_invalid", "type_expired" -> PageName.SETTINGS_LIMITED_FILTER
        "type_Permanent" -> PageName.SETTINGS_LONGTERM_FILTER
        else -> super.defaultPageName()
    }

    /**
     * No refresh layout is supplied for this list.
     */
    override fun createRefreshLayout(): PullRefreshLayout<*>? {
        return null
    }

    override fun getPageTitle(): String {
        return when (type) {
            "type_expired", "type_invalid" -> requireContext().getString(R.string.expired_filter)
            "type_Permanent" -> requireContext().getString(R.string.permanent_filter)
            else -> ""
        }
    }

    override fun createAdapter(): BaseLoadMoreAdapter<*, *> = FilterWordAdapter(type)

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : LoadMoreKeyRecyclerView<FilterWord, FilterWordResponse>(coreActivity) {
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<FilterWordResponse> {
                // An unrecognised type returns Observable.empty(), so no page of words arrives.
                return when (type) {
                    "type_invalid" -> WordFilterApi.listExpiredWords(loadMoreKey)
                    "type_expired" -> WordFilterApi.listUnexpiredWords(loadMoreKey)
                    "type_Permanent" -> WordFilterApi.listPermanentWords(loadMoreKey)
                    else -> Observable.empty()
                }
            }

            override val shouldInterceptTouch get() = false

            override val isItemAnimationEnabled get() = false
        }
    }
}
