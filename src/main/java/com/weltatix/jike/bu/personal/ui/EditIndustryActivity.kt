/*
 * Walks the user down a tree of industries loaded from the config API, one pager page per level,
 * and saves the whole chosen path. Picking a non-leaf entry appends it to selectionPath and fills
 * the next page with its children, titled with the path names joined by "-". Picking a leaf only
 * remembers it and shows the save action. Save sends the path ids plus the leaf id as the
 * "industries" field, then returns the account's current industry as the "data" result, posts
 * BooleanOptions and finishes. Back trims selectionPath to match the page it returns to, and it
 * closes the screen from the first page.
 */
package com.weltatix.jike.bu.personal.ui

import app.account2.AccountHelper
import adapter.FragmentTabAdapter
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.api.AccountApi
import app.api.ConfigApi
import app.common.BusManager
import com.jakewharton.rxbinding3.view.clicks
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.Industry
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager
import ui.binding.ViewPagerBinding
import app.delegate.unsafeLazy
import app.personal.BooleanOptions
import app.rxlifecycle.bindObservable
import app.rxlifecycle.bindCompletable
import app.theme.getColor
import app.util.StringResUtils
import app.util.ViewBinder

class EditIndustryActivity : RgGenericActivity<TypeNeo>() {

    private val binding: ViewPagerBinding by unsafeLazy { ViewBinder.bind(ViewPagerBinding::class.java, (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!) }
    private val pagerAdapter: FragmentTabAdapter<IndustryListFragment> = FragmentTabAdapter(supportFragmentManager)
    /**
     * Holds the chosen non-leaf industries in order; picks on the capped last page add more than
     * one per page, so back removes every entry down to the previous page's.
     */
    private val selectionPath: ArrayList<Industry> = ArrayList()
    private val actionText: TextView
        get() = binding.layAppbarRightText.tvToolbarAction
    private val viewPager: RgViewPager
        get() = binding.pager
    /**
     * The leaf chosen on the current page; it is null whenever a non-leaf was picked last, and
     * then save does nothing.
     */
    private var selectedIndustry: Industry? = null

    override fun getPageName() = PageName.EDIT_INDUSTRY

    override fun initViews() {
        super.initViews()
        viewPager.apply {
            // Swiping is turned off so pages change only through selections and back, keeping
            // selectionPath in step with the current page.
            setCanScroll(false)
            // A limit of 2 keeps up to two pages on either side of the current one alive, so their
            // lists survive moving between levels.
            offscreenPageLimit = 2
        }
        ConfigApi.getUserProfileIndustries()
                .doOnNext { onIndustriesLoaded(it) }
                .bindObservable(activity)
                .subscribe()
    }

    private fun onIndustriesLoaded(it: List<Industry>) {
        repeat(4) {
            // Inside repeat, it is the loop index, so the four pages get the titles "0" to "3"
            // rather than text from the list.
            pagerAdapter.addFragment(IndustryListFragment(), it.toString())
        }
        viewPager.apply {
            adapter = pagerAdapter
            setCurrentItem(0, false)
        }
        // The pages' views exist once the pager has laid them out (an answer may come before its first layout).
        viewPager.post {
        pagerAdapter.getItem(0).setIndustryList(it)
        // When the account already has an industry, the first page also offers a none option.
        if (!AccountHelper.instance.me.industry.isNullOrEmpty()) {
            pagerAdapter.getItem(0).showNoneOption()
        }
        }
    }

    override fun onBackPressed() {
        // hide the save action
        actionText.visibility = View.GONE

        // remove the items that led to the current page from selection list
        while (selectionPath.isNotEmpty() && selectionPath.size >= viewPager.currentItem) {
            selectionPath.removeAt(selectionPath.size - 1)
        }

        // goto previous item
        if (viewPager.currentItem == 0) {
            super.onBackPressed()
        } else {
            viewPager.setCurrentItem(viewPager.currentItem - 1, true)
        }
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        actionText.apply {
            text = StringResUtils.getStringById(R.string.save)
            setTextColor(getColor(this@EditIndustryActivity, R.color.red_selector))
            visibility = View.GONE
            clicks().bindObservable(activity).subscribe { onSaveClick(it) }
        }
    }

    private fun onNavigationClick(view: View?) {
        onBackPressed()
    }

    private fun onSaveClick(unit: Unit) {
        selectedIndustry?.let {
            // Path [A, B] with leaf C sends ids [A.id, B.id, C.id].
            val ids = selectionPath.map { it.id }.toMutableList()
            ids.add(it.id)
            saveIndustries(ids)
        }
    }

    fun saveIndustries(selectedIds: List<Int>) {
        AccountApi.updateProfileField("industries", selectedIds)
                .doOnComplete { onIndustryConfirmed() }
                .bindCompletable(activity)
                .subscribe()
    }

    private fun onIndustryConfirmed() {
        // The result reads the industry from AccountHelper rather than from the sent ids, so it
        // carries whatever the helper holds when the update completes.
        setResult(Activity.RESULT_OK, Intent().putExtra("data", AccountHelper.instance.me.industry))
        BusManager.post(BooleanOptions())
        finish()
    }

    fun onIndustrySelected(selectedIndustry: Industry) {
        if (selectedIndustry.isLastLevel) {
            actionText.visibility = View.VISIBLE
            this.selectedIndustry = selectedIndustry
        } else {
            actionText.visibility = View.GONE
            this.selectedIndustry = null
            selectionPath.add(selectedIndustry)
            // 移动到下一页
            viewPager.setCurrentItem(Math.min(viewPager.currentItem + 1, 2), true)
            // currentItem is read after setCurrentItem, so the list goes to the page just moved
            // to.
            pagerAdapter.getItem(viewPager.currentItem)
                    .setIndustryList(selectedIndustry.children, selectionPath.map { it.name }.toList().joinToString(separator = "-"))
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_edit_industry

    companion object
}
