/*
 * Drives a multi-level industry picker: a pager of IndustryFragment pages that cannot be swiped.
 * Picking a branch pushes it onto industryStack and slides to the next page, filled with that
 * branch's children. Picking a last-level entry reveals the toolbar save action, which sends the
 * stack's ids plus the leaf's id through RxAccount.editProfile and finishes with the user's
 * updated industry as the result. Back trims the stack to the pages before the one it returns to.
 */
package com.weltatix.jike.business.personal.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.util.bindToLife
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.user.Industry
import com.weltatix.jike.ktx.common.getColorCompat
import com.weltatix.jike.model.api.RxAccount
import com.weltatix.jike.model.api.RxSettings
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.ui.adapter.RgPagerAdapter
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager

class IndustryChooserActivity : RgGenericActivity<TypeNeo>() {
    private val pagerAdapter = RgPagerAdapter<IndustryFragment>(supportFragmentManager)
    /**
     * Branch industries picked so far, one per page advanced; their ids come before the leaf id on
     * save, and their names build the next page's title.
     */
    private val industryStack = arrayListOf<Industry>()
    /**
     * The leaf pick awaiting save; set only by a last-level selection and cleared when a branch is
     * chosen.
     */
    private var selectedIndustry: Industry? = null

    @BindView(R.id.vp)
    lateinit var mViewPager: RgViewPager

    @BindView(R.id.tv_toolbar_action)
    lateinit var mTvToolbarAction: TextView

    override fun getLayoutId() = R.layout.activity_industry_chooser

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        mTvToolbarAction.text = ResourceUtils.getString(R.string.save)
        mTvToolbarAction.setTextColor(getColorCompat(R.color.jike_text_dark_gray))
        mTvToolbarAction.visibility = View.GONE
        // Taps do nothing until a leaf is chosen, then ids go out in path order, e.g. stack ids 3
        // and 7 with leaf 12 submit [3, 7, 12].
        RxView.clicks(mTvToolbarAction)
                .bindToLife(activity())
                .subscribe {
                    selectedIndustry?.let {
                        submitIndustries(industryStack.map { it.id }.toMutableList().apply { add(it.id) })
                    }
                }
    }

    override fun initViews() {
        super.initViews()

        // Swiping is off so pages change only through onIndustrySelected and onBackPressed, which
        // keeps industryStack in step with currentItem.
        mViewPager.setCanScroll(false)
        mViewPager.offscreenPageLimit = 2

        // Pages are created only once the industry list arrives; the first page gets it, and is
        // reset when the account already has industries.
        RxSettings.getProfileIndustries()
                .doOnNext { industries ->
                    repeat(4) {
                        pagerAdapter.addFragment(IndustryFragment(), "$it")
                    }

                    mViewPager.adapter = pagerAdapter
                    mViewPager.setCurrentItem(0, false)

                    val pagerItem: IndustryFragment = pagerAdapter.getItem(0)
                    pagerItem.setIndustries(industries)
                    AccountManager.instance().user().industry?.let {
                        if (it.isNotEmpty()) {
                            pagerAdapter.getItem(0).reset()
                        }
                    }
                }
                .bindToLife(activity())
                .subscribe()
    }


    fun onIndustrySelected(selectedIndustry: Industry) {
        // A leaf ends the descent: it only shows the save action, and the pager stays put.
        if (selectedIndustry.isLastLevel()) {
            mTvToolbarAction.visibility = View.VISIBLE
            this.selectedIndustry = selectedIndustry
            return
        }

        mTvToolbarAction.visibility = View.GONE
        this.selectedIndustry = null
        industryStack.add(selectedIndustry)

        // Capped at page 2, so from page 2 a further branch keeps the pager there and refills that
        // page with the new children.
        val nextPage = Math.min(mViewPager.currentItem + 1, 2)
        mViewPager.setCurrentItem(nextPage, true)
        // The next page's title is the chosen path joined with "-"
        pagerAdapter.getItem(mViewPager.currentItem).setIndustries(selectedIndustry.children, industryStack.map { it.name }.filterNotNull().joinToString(separator = "-"))

    }

    fun submitIndustries(selectedIds: List<Int>) {
        RxAccount.editProfile("industries", selectedIds)
                .doOnNext {
                    setResult(Activity.RESULT_OK, Intent().putExtra("data", AccountManager.instance().user().industry))
                    finish()
                }
                .bindToLife(activity())
                .subscribe()
    }

    override fun onBackPressed() {
        mTvToolbarAction.visibility = View.GONE
        // Pops the branches that led to the current page. Once the stack is empty this is skipped.
        while (industryStack.isNotEmpty() && industryStack.size >= mViewPager.currentItem) {
            industryStack.removeAt(industryStack.size - 1)
        }

        if (mViewPager.currentItem == 0) {
            super.onBackPressed()
        } else {
            mViewPager.setCurrentItem(mViewPager.currentItem - 1, true)
        }
    }

    companion object
}
