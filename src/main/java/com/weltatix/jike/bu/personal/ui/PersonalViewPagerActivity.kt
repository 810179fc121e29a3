/*
 * Hosts two pages in a ViewPager that cannot be swiped: the profile page at index 0 and
 * PersonalRespectFragment at index 1, both built from the launching intent's extras. isValidIntent
 * reads "userIds" first; a UserAttachment event for the same user, whose payload is this activity,
 * prepares the header transition and moves to page 1. Back or home returns to page 0 before
 * leaving. The header transition acts as the pager's page transformer, and each page selection
 * reports a screen view.
 */
package com.weltatix.jike.bu.personal.ui

import adapter.FragmentTabAdapter
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import ui.binding.PersonalHeaderBinding2
import com.weltatix.jike.R
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.client.toUserIds
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import app.delegate.quickLazy
import page.BasePage
import personal.respect.PersonalRespectFragment
import app.page.PageTracked
import app.page.TrackBuilder
import userdata.UserAttachment
import app.util.ViewBinder
import org.greenrobot.eventbus.Subscribe

class PersonalViewPagerActivity : RgActivity() {

    private var user: UserIds? = null

    private val binding: PersonalHeaderBinding2 by quickLazy {
        // Binds to the first child of the content view; the !! throws if read before that layout
        // exists.
        ViewBinder.bind(PersonalHeaderBinding2::class.java, (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!)
    }
    private val feedFragment by lazy {
        PersonalRespectFragment().apply {
            // Null when the intent has no extras; otherwise the bundle carries
            // "single_in_activity" set to false.
            arguments = intent.extras?.also { it.putBoolean("single_in_activity", false) }
        }
    }
    private val profileFragment by lazy {
        PersonalPageFragment().apply {
            arguments = intent.extras
        }
    }
    private val headerHolder by lazy {
        PersonalHeaderTransition(binding.root)
    }


    override fun initViews() {
        val adapter = FragmentTabAdapter<BasePage>(supportFragmentManager).apply {
            addFragment(profileFragment, "个人主页")
            addFragment(feedFragment, "夸夸")
        }
        binding.pager.apply {
            setAdapter(adapter)
            // Swiping is off, so pages change only through the event handler and back navigation.
            setCanScroll(false)
            setFixedScroller(800)
            setPageTransformer(true, headerHolder)
            addOnPageChangeListener(PageChangeListener(adapter))
        }


    }

    override fun getLayoutResId() = R.layout.activity_personal_viewpager

    /**
     * Tracking follows whichever page is showing.
     */
    override fun ensurePresenter(): PageTracked? = if (binding.pager.currentItem == 0) profileFragment else feedFragment

    override fun onBackPressed() {
        // From page 1, back returns to page 0 instead of finishing.
        if (binding.pager.currentItem != 0) {
            binding.pager.setCurrentItem(0)
            return
        }
        super.onBackPressed()
    }


    override fun shouldUseLightStatusBar() = false

    @Subscribe
    fun onEvent(payload: UserAttachment) {
        // Acts only for this activity's user and when the event targets this instance.
        if (this.user != payload.user.toUserIds() || payload.payload != this) {
            return
        }
        // Prepared before the page change so the transformer sees the transition state.
        headerHolder.prepareTransition()
        binding.pager.setCurrentItem(1)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home goes through the same back logic, then still reaches super.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun isValidIntent(intent: Intent): Boolean {
        user = intent.getParcelableExtra("userIds")
        // Without "userIds" the intent is rejected.
        return user != null
    }

    class PageChangeListener(private val adapter: FragmentTabAdapter<BasePage>)
        : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {
            TrackBuilder.fromTrackPage(adapter.getItem(position)).trackScreenView()
        }
    }
}
