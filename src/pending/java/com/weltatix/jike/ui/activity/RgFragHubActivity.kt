/*
 * Opens a fragment chosen through the intent. parseIntent runs during the base onCreate and reads
 * the fragment class and an optional title. setupContent then creates the fragment, passes it the
 * intent extras and puts it in R.id.hub. Activity results, back presses and the home button are
 * then forwarded to that fragment.
 */
package com.weltatix.jike.ui.activity

import android.content.Intent
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.ui.fragment.BaseFragment
import io.belvinor.android.log.Log

open class RgFragHubActivity : RgActivity() {

    /**
     * Null when the "fragment_hub" extra is missing or is not a Class.
     */
    private var fragmentClass: Class<out BaseFragment>? = null
    override val layoutRes: Int
        get() = R.layout.activity_fragment_hub
    private var titleText: String? = null

    override fun setupContent() {
        super.setupContent()

        findViewById<TextView>(R.id.tvToolbarAction).visibility = View.GONE

        // Reflection needs an accessible no-arg constructor on the fragment class; a null class
        // leads to the finish path below.
        fragment = fragmentClass?.newInstance()
        if (fragment == null) {
            Log.d("RgFragHubActivity cant find fragment !! \nClass: [$fragmentClass] Uri: [${intent.getParcelableExtra<Parcelable>("originUrl")}]")
            finish()
            return
        }
        val f = fragment!!
        // All intent extras, including "fragment_hub" and "title", become the fragment's
        // arguments.
        f.arguments = intent.extras


        supportFragmentManager.beginTransaction()
                .replace(R.id.hub, f)
                .runOnCommit { title = titleText ?: f.pageTitle.toString() }
                .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The fragment is asked first, and a true result consumes the back press.
        if (fragment?.interceptBackPress() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home goes through onBackPressed so the fragment can intercept it; returning here skips
        // the base handler, which would call finish.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * Get FragHubActivity .
         *
         * @param fragment fragment
         * @return FragHubActivity
         */
        fun findHostActivity(fragment: BaseFragment): RgFragHubActivity? {
            val activity = fragment.activity
            // Returns null when the fragment is detached or hosted by another activity.
            return if (activity is RgFragHubActivity) {
                activity
            } else null
        }
    }

    override fun parseIntent(intent: Intent): Boolean {
        // A value that is not a Class becomes null through the safe cast; the base parseIntent
        // decides the final result.
        fragmentClass = intent.getSerializableExtra("fragment_hub") as? Class<out BaseFragment>
        titleText = intent.getStringExtra("title")
        return super.parseIntent(intent)
    }
}
