/*
 * Country code picker list. On first load it reads country_code.csv from assets and emits one item
 * per country row, passing the items through RxUtils.uiTransformer. Each item is appended to an
 * in-memory list, and the recycler is refreshed once reading completes. The recycler's page loader
 * returns that whole list as a single page, with load-more off and no pull-to-refresh layout.
 */
package com.weltatix.jike.business.account.ui

import account.setting.CountryCodeDelegate
import adapter.BaseLoadMoreAdapter
import app.rxlifecycle.bindFlowable
import app.sso.PlatformItem
import app.ui.holder2.ItemExposureHolder
import app.util.RxUtils
import com.weltatix.jike.business.account.R
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.LinkedList
import page.PagedListBase

class CountryCodeFragment : PagedListBase<PullRefreshLayout<PlatformItem>>() {
    /**
     * Shared between addCountryCode, which fills it, and loadPageData, which hands this same list
     * to the recycler.
     */
    private val countryCodes = LinkedList<PlatformItem>()

    override fun getPageTitle(): String {
        return getString(R.string.activity_title_country_code)
    }


    override fun createAdapter(): BaseLoadMoreAdapter<out ItemExposureHolder<*>, *> {
        return CountryCodeDelegate()
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : RgRecyclerView<PlatformItem>(coreActivity) {

            override fun loadPageData(loadTs: Int): io.reactivex.Observable<List<PlatformItem>> {
                // Returns whatever has been collected so far; before reading completes this may be
                // empty or partial.
                return io.reactivex.Observable.just(countryCodes)
            }

            override fun canLoadMore(): Boolean {
                return false
            }
        }
    }

    override fun createRefreshLayout(): PullRefreshLayout<PlatformItem>? {
        return null
    }


    override fun onFirstLoad() {
        // BUFFER keeps every item, since the emitter pushes rows without waiting for downstream
        // requests.
        val flowable = io.reactivex.Flowable.create<PlatformItem>({ emitter -> loadCountryCodes(emitter) }, io.reactivex.BackpressureStrategy.BUFFER)
            .compose(RxUtils.uiTransformer())
            .doOnNext { addCountryCode(it) }
            .doOnComplete { refreshList() }
        flowable.bindFlowable(this)
            .subscribe()
    }

    /**
     * 读取国家代码
     */
    private fun loadCountryCodes(emitter: io.reactivex.FlowableEmitter<PlatformItem>) {
        try {
            // 读取国家代码列表
            BufferedReader(InputStreamReader(resources.assets.open("country_code.csv"))).use { reader ->
                var continent = ""
                reader.lineSequence().forEach {
                    // Lines containing "/" are continent headers; lines containing a comma are
                    // country rows; other lines are skipped. For example, the row "A,B,1" becomes
                    // PlatformItem(continent, "A", "+1"), and the second field is not used.
                    if (it.contains("/")) continent = it
                    else if (it.contains(",")) {
                        val details = it.split(",")
                        // A row with fewer than three fields throws on details[2], which the catch
                        // below turns into onError.
                        emitter.onNext(PlatformItem(continent, details[0], "+" + details[2]))
                        // 地区只标在其后的第一个国家上
                        continent = ""
                    }
                }
            }
            // Completion is signalled only after the whole file is read, which is what triggers
            // refreshList.
            emitter.onComplete()
        } catch (e: Exception) {
            // Any failure, including a missing asset, ends the stream with an error; doOnComplete
            // does not run, so the list is not refreshed.
            emitter.onError(e)
        }

    }

    private fun addCountryCode(it: PlatformItem) {
        countryCodes.add(it)
    }


    private fun refreshList() {
        recyclerView.refreshData()
    }
}
