/*
 * Lets the user pick a place for a post and hands it back to the caller under the "lbsPoi" extra.
 * The intent may carry the current choice and a coordinate. With an empty query the list comes
 * from regeo(coord) and load-more is off. With a query, searchPoisAround pages by load-more key.
 * Each first page gets a "no location" entry and the current choice prepended with their chosen
 * flags set. Each text change reloads, and a submit also clears focus.
 */
package com.weltatix.jike.bu.lbs.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.LocationApi.regeo
import app.api.LocationApi.searchPoisAround
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.Poi
import com.weltatix.jike.library.data.server.response.PoiListResponse
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import databinding.ActivitySelectPoiForPostBinding
import io.reactivex.Observable
import app.util.StatusBarUtils
import app.util.ViewBinder
import feed.GeoCoord
import app.poi.PoiAdapter
import app.rxlifecycle.bindObservable

class PostSelectPoiActivity : RgGenericActivity<Poi>() {
    private val binding by lazy {
        val content = findViewById<View>(android.R.id.content) as? ViewGroup
        ViewBinder.bind(ActivitySelectPoiForPostBinding::class.java, content?.getChildAt(0)!!)
    }

    private var coord: GeoCoord? = null
    private var chosenPoi: Poi? = null
    private var query: String? = null

    override fun getPageName(): PageName = PageName.POST_SELECT_LOCATION

    override fun getLayoutResId(): Int = R.layout.activity_select_poi_for_post

    override fun isValidIntent(intent: Intent): Boolean {
        // Both extras may be absent, so chosenPoi and coord stay null; validity is left to the
        // base class.
        chosenPoi = intent.getParcelableExtra("lbsPoi")
        coord = intent.getParcelableExtra("lbsCoord")
        return super.isValidIntent(intent)
    }

    override fun initWindow() {
        super.initWindow()
        binding.run {
            StatusBarUtils.applyToolbarInset(laySearchActionBar)
        }
    }

    override fun initViews() {

        activityRecyclerView = object : LoadMoreKeyRecyclerView<Poi, PoiListResponse>(this@PostSelectPoiActivity) {

            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<PoiListResponse> {
                val first = loadMoreKey == null
                // The search bar is expanded only for first pages. doOnTerminate collapses it
                // again whether the request completes or fails.
                if (first) {
                    binding.laySearchActionBar.setExpanded(true)
                }
                // An empty or null query uses reverse geocoding of coord; any text switches to
                // searching around with the current load-more key.
                return hasQuery().let { hasQuery -> if (hasQuery) searchPoisAround(query, loadMoreKey) else regeo(coord) }
                        .doOnNext { onPoiListLoaded(first, it) }
                        .doOnTerminate { hideProgressBar() }
            }

            override val isLoadMoreEnabled: Boolean
                get() = hasQuery()

            // On the first page, offer "no location" and the current choice at the top
            private fun onPoiListLoaded(first: Boolean, res: PoiListResponse) {
                // Extra rows go only on a non-empty first page, so an empty result still shows the
                // empty view.
                if (!first || res.data.isEmpty()) {
                    return
                }

                // Poi.NONE is one shared object, so its flag is rewritten on each first page. For
                // example, with chosenPoi X the list becomes [NONE (false), X (true), results…];
                // with none it is [NONE (true), results…].
                Poi.NONE.chosen = chosenPoi == null
                res.data.add(0, Poi.NONE)

                chosenPoi?.let {
                    it.chosen = true
                    res.data.add(1, it)
                }

            }

            private fun hideProgressBar() {
                binding.laySearchActionBar.setExpanded(false)
            }
        }

        activityAdapter = PoiAdapter()

        LayoutInflater.from(this).inflate(R.layout.item_search_poi_empty, activityRecyclerView, false).apply {
            activityAdapter.setEmptyView(this)
        }
        activityRecyclerView.setAdapter(activityAdapter)

        binding.layContainer.addView(activityRecyclerView)
        binding.laySearchActionBar.setQueryHint(getString(R.string.hint_search_no_end_dot))
        // Every emitted query text calls applyQuery without clearing focus; only a submit clears
        // it.
        binding.laySearchActionBar.queryChanges()
                .doOnNext { queryText -> applyQuery(queryText, false) }.bindObservable(this)
                .subscribe()

        binding.laySearchActionBar.setOnQuerySubmitListener { queryText -> applyQuery(queryText, true) }
        binding.laySearchActionBar.setOnBackClickListener { onBackPressed() }

        loadNextPage()
    }

    /**
     * The query is stored before loadNextPage so the loader's hasQuery check sees the new text.
     */
    private fun applyQuery(query: String, clearFocus: Boolean) {
        this.query = query
        loadNextPage()
        activityRecyclerView.stopScroll()
        if (clearFocus) {
            binding.laySearchActionBar.clearFocus()
        }
    }

    private fun hasQuery() = !TextUtils.isEmpty(query)

    /**
     * The result extra reuses the "lbsPoi" key that isValidIntent reads.
     */
    fun returnResult(poi: Poi?) {
        setResult(Activity.RESULT_OK, Intent().putExtra("lbsPoi", poi))
        finish()
    }
}
