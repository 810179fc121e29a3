/*
 * Shows one captured HTTP exchange. start() puts the HttpCapture parcelable under "data". The
 * activity titles itself with the capture's method and path and lays out two tabs, Request and
 * Response, each a HttpCaptureDetailFragment told its side by the is_request argument. onNewIntent
 * runs the same setup again, so a newly delivered capture replaces the one shown.
 */
package com.weltatix.jike.watcher.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.widget.TextView

import com.weltatix.jike.watcher.R
import com.weltatix.jike.watcher.global.room.domain.httpcapture.HttpCapture
import com.weltatix.jike.watcher.ui.fragment.HttpCaptureDetailFragment

class HttpCaptureDetailActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, httpCapture: HttpCapture) {
            val intent = Intent(context, HttpCaptureDetailActivity::class.java)
            intent.putExtra("data", httpCapture)
            // NEW_TASK lets callers start this activity from a non-activity Context such as the
            // application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    private var capture: HttpCapture? = null
    private lateinit var adapter: CaptureTabAdapter
    private lateinit var titleView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        setContentView(R.layout.activity_capture_detail)
        showCapture(intent)
    }

    private fun showCapture(intent: Intent) {
        capture = intent.getParcelableExtra<HttpCapture>("data")
        // If the intent carries no capture, nothing is set up: there is no title, no pages and no
        // toolbar, and adapter and titleView stay unassigned.
        capture?.let { capture ->
            setSupportActionBar(findViewById(R.id.toolbar))

            titleView = findViewById(R.id.tv_title)
            titleView.text = "%s %s".format(capture.method, capture.path)

            val pager = findViewById<ViewPager>(R.id.view_pager)
            setupViewPager(pager)
            findViewById<TabLayout>(R.id.tabs).setupWithViewPager(pager)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        showCapture(intent)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun setupViewPager(pager: ViewPager) {
        // Each call builds a fresh adapter and new fragments, which replace the previous ones on
        // the pager.
        adapter = CaptureTabAdapter(supportFragmentManager)
        val requestFragment = HttpCaptureDetailFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_request", true)
            }
        }
        val responseFragment = HttpCaptureDetailFragment().apply {
            arguments = Bundle().apply {
                putBoolean("is_request", false)
            }
        }
        // The call order fixes the tab order: position 0 is Request and position 1 is Response.
        adapter.addFragment(requestFragment, "Request")
        adapter.addFragment(responseFragment, "Response")
        pager.adapter = adapter
    }

    /**
     * Keeps fragments and titles in two parallel lists that only addFragment fills, always
     * together, so index i in both lists describes the same tab.
     */
    class CaptureTabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val fragments = ArrayList<Fragment>()
        private val titles = ArrayList<String>()

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getPageTitle(position: Int): CharSequence? = titles[position]
    }


}
