/*
 * Shows one captured HTTP exchange as two swipeable tabs. The capture arrives as the Parcelable
 * extra "data", which Launcher.start packs. Both onCreate and onNewIntent hand the intent to
 * loadCapture, which sets the title, builds a pager with a request page and a response page told
 * apart by "is_request", and binds the tabs. Opening and finishing both fade.
 */
package com.weltatix.jike.watcher.module.http

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.weltatix.jike.library.mod_scaffold.CoreActivity
import com.weltatix.jike.watcher.R
import com.weltatix.jike.watcher.global.room.domain.httpcapture.HttpCapture
import com.weltatix.jike.watcher.ui.activity.HttpCaptureDetailFragment as HttpDetailFragment

class HttpCaptureDetailActivity : CoreActivity() {

    private lateinit var tvTitle: TextView
    private lateinit var adapter: HttpDetailAdapter
    private var httpCapture: HttpCapture? = null

    //--------------------- lifecycle ------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        setContentView(R.layout.activity_capture_detail)

        loadCapture(intent)
    }

    private fun loadCapture(intent: Intent) {
        // A missing extra leaves httpCapture null, and the early return skips toolbar, title and
        // pager setup, so only the bare layout shows.
        httpCapture = intent.getParcelableExtra("data")
        val capture = this.httpCapture ?: return

        setSupportActionBar(findViewById(R.id.toolbar))

        tvTitle = findViewById(R.id.tv_title)
        // Method then path: method GET and path /api/v1 give "GET /api/v1".
        tvTitle.text = String.format("%s %s", capture.method, capture.path)

        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        setupPager(viewPager)

        val tabLayout = findViewById<TabLayout>(R.id.tabs)
        // Tab labels come from the adapter's getPageTitle, so this must run after setupPager.
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Reruns loadCapture, which builds a fresh adapter for the new capture.
        loadCapture(intent)
    }

    override fun finish() {
        super.finish()

        // Set after super.finish so the exit fades as well.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }


    private fun setupPager(viewPager: ViewPager) {
        adapter = HttpDetailAdapter(supportFragmentManager)

        val requestArgs = Bundle()
        requestArgs.putBoolean("is_request", true)
        val requestFragment = HttpDetailFragment()
        requestFragment.arguments = requestArgs

        val responseArgs = Bundle()
        responseArgs.putBoolean("is_request", false)
        val responseFragment = HttpDetailFragment()
        responseFragment.arguments = responseArgs

        // Add order fixes tab order: Request at position 0, Response at 1.
        this.adapter.addFragment(requestFragment, "Request")
        this.adapter.addFragment(responseFragment, "Response")
        viewPager.adapter = adapter
    }

    class HttpDetailAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * fragments and fragmentTitles are parallel lists; addFragment appends to both, so index i
         * gives a page and its matching title.
         */
        private val fragments = ArrayList<Fragment>()
        private val fragmentTitles = ArrayList<String>()

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            fragmentTitles.add(title)
        }

        override fun getItem(pos: Int): Fragment {
            return fragments[pos]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return fragmentTitles[position]
        }

    }

    companion object Launcher {

        fun start(context: Context, httpCapture: HttpCapture) {
            val intent = Intent(context, HttpCaptureDetailActivity::class.java)
            intent.putExtra("data", httpCapture)
            // Needed when context is not an Activity, since starting an activity from such a
            // context requires a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
