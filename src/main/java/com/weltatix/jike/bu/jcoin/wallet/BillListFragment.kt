/*
 * Shows a paged list of one of three bill kinds (billing, income or withdrawal), picked from the
 * launching intent's "data" extra. onHandleIntent stores that kind in billType, and the page name,
 * title, options menu and the JcoinApi call used for each page all branch on it. Until
 * onHandleIntent runs they all see the BILLING default. Each page of bills fetched by the recycler
 * view is stamped with the kind's name, then drawn by BillAdapter as item_bill rows.
 */
package com.weltatix.jike.bu.jcoin.wallet

import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import adapter.BaseLoadMoreAdapter
import app.api.JcoinApi
import app.limit.AppConfig
import page.PagedListBase
import app.theme.dipToPx
import app.theme.getColor
import app.ui.holder2.ItemExposureHolder
import app.util.DrawableUtils
import app.util.ViewUtils
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.jcoin.Bill
import com.weltatix.jike.library.data.server.meta.jcoin.BillListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import io.reactivex.Observable
import route.Navigator
import wallet.BillType
import wallet.BillViewHolder

class BillListFragment : PagedListBase<PullRefreshLayout<Bill>>() {
    private var billType = BillType.BILLING

    override fun onHandleIntent(intent: Intent) {
        super.onHandleIntent(intent)
        // A missing extra falls back to BILLING, but a string that names no BillType constant
        // makes valueOf throw IllegalArgumentException.
        billType = intent.getStringExtra("data")?.let { BillType.valueOf(it) } ?: BillType.BILLING
    }
    override fun createRefreshLayout() = PullRefreshLayout<Bill>(requireContext())

    /**
     * Any kind other than BILLING or INCOME is treated as withdrawal, the same three-way split
     * used for the title and the API call.
     */
    override fun defaultPageName() = when (billType) {
            BillType.BILLING -> PageName.BILLING_DETAIL
            BillType.INCOME -> PageName.INCOME_DETAIL
            else -> PageName.WITHDRAW_CASH
        }

    override fun setupView(view: View) {
        super.setupView(view)
        // Without this flag the fragment's onCreateOptionsMenu is not called, so the income info
        // action would never appear.
        setHasOptionsMenu(true)
    }

    override fun getPageTitle(): String = when (billType) {
        BillType.BILLING -> "即刻币账单"
        BillType.INCOME -> "收益明细"
        else -> "提现记录"
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Only the income list gets the always-shown info action, tinted with the primary text
        // colour; returning true marks the click as handled.
        if (billType == BillType.INCOME) {
            menu.add("说明").setIcon(DrawableUtils.getTintedDrawable(requireContext(), R.drawable
                    .ic_info, getColor(requireContext(), R.color.rgb_text_primary)))
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                .setOnMenuItemClickListener {
                    Navigator.openUrl(requireContext(), AppConfig.get().base.pageUrls.giftDescription)
                    true
                }
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : LoadMoreKeyRecyclerView<Bill, BillListResponse>(requireContext()) {

            /**
             * lastKey is passed unchanged to whichever endpoint matches billType, and doOnNext
             * writes the enum name (for example "INCOME") into every bill of each response, so
             * each row carries the kind it was fetched for.
             */
            override fun getListWithLoadMoreKey2(lastKey: Any?): Observable<out BillListResponse> {
                return when (billType) {
                    BillType.BILLING -> JcoinApi.getJcoinBillList(lastKey)
                    BillType.INCOME -> JcoinApi.getCashIncomeList(lastKey)
                    else -> JcoinApi.getWithdrawList(lastKey)
                }.doOnNext { response ->
                    response.data.forEach { bill ->
                        bill.billType = billType.name
                    }
                }
            }
        }
    }

    override fun createAdapter(): BaseLoadMoreAdapter<out ItemExposureHolder<*>, *> {
        return BillAdapter(BillViewHolder::class.java)
    }

    /**
     * 200 dp converted to pixels for the current screen, e.g. 600 px at density 3.
     */
    fun getHeaderHeight() = dipToPx(requireContext(), 200)

    /**
     * Empty-state drawable and string resource ids, packed into one int array.
     */
    override fun emptyTipRes() = intArrayOf(R.drawable.layout_pull_body_default, R.string.txt_pull_refresh_body_default)

    /**
     * Builds one BillViewHolder per row from the item_bill layout, passing the adapter along to
     * the holder.
     */
    private class BillAdapter(cls: Class<BillViewHolder>) : BaseLoadMoreAdapter<BillViewHolder, Bill>(cls) {
        override fun createItemViewHolder(viewGroup: ViewGroup): BillViewHolder {
            return BillViewHolder(ViewUtils.inflateViewFromRoot(R.layout.item_bill, viewGroup), this)
        }
    }
}
