/*
 * Shows the relationship states from the account API as one unpaged list and saves the user's
 * pick. Each row marks the state equal to the account's current one with a selected icon. Tapping
 * a row sends its id as "relationshipState", then sets the row text as the "data" result, posts
 * BooleanOptions and finishes the host activity. A separate confirm area, wired after each list
 * refresh, sends an empty relationshipState and returns an empty string the same way. The fragment
 * builds its recycler view in code and inserts it first in contentLayout.
 */
package com.weltatix.jike.bu.personal.ui

import app.account2.AccountHelper
import adapter.BaseLoadMoreAdapter
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.AccountApi
import app.common.BusManager
import com.jakewharton.rxbinding3.view.clicks
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.TextNeo
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import databinding.FragmentEditRelationshipStatusBinding
import ui.binding.TextOnlyBinding
import app.delegate.unsafeLazy
import app.personal.BooleanOptions
import app.collections.FeedHost
import app.ui.holder2.ItemExposureHolder
import io.reactivex.Observable
import page.BasePage
import app.rxlifecycle.flatMapNullable
import app.rxlifecycle.bindObservable
import app.rxlifecycle.bindCompletable
import app.theme.getDimen
import app.util.ContextUtils
import app.util.RxUtils
import app.util.StatusBarUtils
import app.util.StringResUtils
import app.util.ViewBinder
import app.util.ViewUtils
import view.setDrawableLeft
import android.graphics.drawable.Drawable
import view.takeIfVisible

class EditRelationshipStatusFragment : BasePage() {

    private val binding: FragmentEditRelationshipStatusBinding by FragmentViewBindingDelegate(FragmentEditRelationshipStatusBinding::class.java)

    override fun getPageTitle(): String = "选择情感状态"

    override fun defaultPageName(): PageName = PageName.EDIT_RELATIONSHIP_STATUS

    override fun getLayoutId() = R.layout.fragment_list_with_title

    override fun onViewReady(rootView: View) {
        StatusBarUtils.applyTopMargin(rootView)
        // loadPageData ignores page and load more is disabled, so every refresh fetches the whole
        // list in one call.
        fragmentRecyclerView = object : RgRecyclerView<TextNeo>(coreActivity) {
            override fun loadPageData(page: Int): Observable<List<TextNeo>> {
                return AccountApi.getRelationshipStates()
            }

            override fun onRefresh() {
                super.onRefresh()
                // Runs after each refresh, so the confirm area's click binding is set up again
                // every time the list reloads.
                setupConfirmClick()
            }

            override val isLoadMoreEnabled get() = false
        }
        fragmentRecyclerView.setAdapter(object : BaseLoadMoreAdapter<StatusViewHolder, TextNeo>(StatusViewHolder::class.java) {
            override fun getItemMargin() = coreActivity.getDimen(2131165353)

            override fun createItemViewHolder(parent: ViewGroup): StatusViewHolder {
                return StatusViewHolder(ViewUtils.inflateView(coreActivity, R.layout.item_status_with_indicator, parent), this)
            }

            override fun isLoadMoreEnabled() = false

            override fun hasFooter() = false
        })
        // Index 0 places the list before the layout's existing children.
        binding.contentLayout.addView(fragmentRecyclerView, 0)
        fragmentRecyclerView.refreshData()
    }

    private fun setupConfirmClick() {
        // The chain goes on only when takeIfVisible returns the layout, with a predicate that asks
        // whether the account has a current state; a null result means no click is bound.
        binding.gradualLayout.takeIfVisible { AccountHelper.instance.relationshipState != null }
                ?.clicks()
                ?.bindObservable(this@EditRelationshipStatusFragment)
                ?.subscribe { onConfirmSelected(it) }
    }

    private fun onConfirmSelected(unit: Unit) {
        AccountApi.editProfile(mapOf("relationshipState" to ""))
                .bindCompletable(this@EditRelationshipStatusFragment)
                .subscribe {
                    finishWithEmptyResult()
                }
    }

    private fun finishWithEmptyResult() {
        coreActivity.run {
            setResult(Activity.RESULT_OK, Intent().putExtra("data", ""))
            BusManager.post(BooleanOptions())
            finish()
        }
    }

    class StatusViewHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<TextNeo>(itemView, host) {

        private val binding: TextOnlyBinding by unsafeLazy { ViewBinder.bind(TextOnlyBinding::class.java, itemView) }
        private val textView: TextView
            get() = binding.textView

        override fun bindItem(oldItem: TextNeo?, newItem: TextNeo, position: Int) {
            textView.text = newItem.text
            when (newItem) {
                // Matching uses equals against the account's state, so when that state is null no
                // row gets the icon.
                AccountHelper.instance.relationshipState -> textView.setDrawableLeft(R.drawable.ic_selected)
                else -> textView.setDrawableLeft(null as Drawable?)
            }
        }

        override fun initialize() {
            super.initialize()
            // Each click is mapped through item, so the row sends the item it shows when tapped.
            textView.clicks().flatMapNullable { item }.subscribe {
                onItemClick(it)
            }
        }

        private fun onItemClick(item: TextNeo) {
            AccountApi.editProfile(mapOf("relationshipState" to item.id))
                    .`as`(RxUtils.bindToActivity<Any>(itemView.context))
                    .subscribe {
                        onSelected()
                    }
        }

        private fun onSelected() {
            itemView.context.let {
                ContextUtils.activity(it).run {
                    // item?.text puts a null extra if the holder has no bound item.
                    setResult(Activity.RESULT_OK, Intent().putExtra("data", item?.text))
                    BusManager.post(BooleanOptions())
                    finish()
                }
            }
        }
    }
}
