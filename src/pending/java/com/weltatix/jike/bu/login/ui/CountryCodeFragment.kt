/*
 * Lists country dialing codes read from the bundled country_code.csv asset. finishLoad parses the
 * file line by line into a Flowable, adds each parsed row to countryCodes, and refreshes the list
 * when the file ends. The recycler view's requestData then returns that same list, with paging and
 * pull-to-refresh turned off.
 */
package com.weltatix.jike.bu.login.ui

import com.weltatix.jike.R
import com.weltatix.jike.bu.login.domain.CountryCode
import com.weltatix.jike.core.util.RxUtil
import com.weltatix.jike.ui.fragment.RgListFragment
import com.weltatix.jike.util.bindFlowableLifecycle
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout
import h.b.BackpressureStrategy
import h.b.Flowable
import h.b.Observable
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.LinkedList

class CountryCodeFragment : RgListFragment<PullRefreshLayout<CountryCode>>() {

    /**
     * Filled only by finishLoad; requestData wraps this same instance, so a refresh shows whatever
     * has been added so far.
     */
    private val countryCodes = LinkedList<CountryCode>()

    override fun createAdapter() = CountryCodeAdapter()

    override fun getTitle(): String = getString(R.string.activity_title_country_code)

    override fun createRefreshLayout(): PullRefreshLayout<CountryCode>? = null

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : RgRecyclerView<CountryCode>(hostActivity()) {
            override fun isLoadMoreEnabled() = false

            override fun requestData(page: Int): Observable<List<CountryCode>> = Observable.just(this@CountryCodeFragment.countryCodes)
        }
    }

    override fun finishLoad() {
        Flowable.create<CountryCode>({ emitter ->
            try {
                InputStreamReader(resources.assets.open("country_code.csv")).run {
                    // Holds the last line containing "/", which is attached only to the next comma
                    // row and then cleared; e.g. "/A", "B,x,1", "C,y,2" give ("/A","B","+1") and
                    // ("","C","+2").
                    var dollar = ""
                    BufferedReader(this).useLines {
                        it.forEach {
                            // A line with both "/" and "," counts as a label; lines with neither
                            // are skipped.
                            if (it.contains("/"))
                                dollar = it
                            else if (it.contains(",")) {
                                // The second field is dropped; a row with fewer than three fields
                                // throws here, and the catch turns that into onError.
                                val (countryName, _, cn) = it.split(",")
                                emitter.onNext(CountryCode(dollar, countryName, "+$cn"))
                                dollar = ""
                            }
                        }
                    }
                    emitter.onComplete()
                }
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }, BackpressureStrategy.BUFFER)
                .compose(RxUtil.io())
                .doOnNext { countryCodes.add(it) }
                .doOnComplete { fragmentRecyclerView.refresh() }
                .bindFlowableLifecycle(this).a()
    }
}
