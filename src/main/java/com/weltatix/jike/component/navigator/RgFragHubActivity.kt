/*
 * Hosts one BasePage chosen by the launching intent. isValidIntent reads the page class from
 * "fragment_hub" and an optional "title", and marks the intent with "in_hub_activity". Both must
 * be read before initViews, which creates the page, hands it the intent extras and places it in
 * the container. Without a page class it logs and finishes. Activity results and back presses go
 * to the page first.
 */
package com.weltatix.jike.component.navigator

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import app.delegate.lazyValue
import hub.FragmentHubBinding
import app.logging.LogForest
import page.BasePage
import app.util.ViewBinder

open class RgFragHubActivity : RgActivity() {

    /**
     * Built on first use from the first child of the content view, so it can't be read before the
     * layout is set.
     */
    protected val binding by lazyValue(BindingFactory(this))

    protected var fragment: BasePage? = null
    private var fragmentClass: Class<out BasePage>? = null
    private var title: String? = null

    override fun getLayoutResId() = R.layout.activity_fragment_hub

    override fun initViews() {
        super.initViews()
        binding.appbar.tvToolbarAction.visibility = View.GONE

        fragment = fragmentClass?.newInstance()
        if (fragment == null) {
            LogForest.log(
                "RgFragHubActivity cant find fragment !! \nClass: [$fragmentClass] Uri: [${intent.getParcelableExtra<Parcelable>("originUrl")}]"
            )
            finish()
            return
        }
        fragment?.apply {
            arguments = intent.extras
            supportFragmentManager.beginTransaction()
                    .replace(R.id.layContainer, this)
                    .runOnCommit { setTitle(title ?: getPageTitle()) }
                    .commit()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // While the page reports refresh enabled, back presses are swallowed.
        if (fragment?.isRefreshEnabled() == true) return
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun isValidIntent(intent: Intent): Boolean {
        // Anything that isn't a Class leaves fragmentClass null, which makes initViews log and
        // finish.
        fragmentClass = intent.getSerializableExtra("fragment_hub") as? Class<out BasePage>
        title = intent.getStringExtra("title")
        intent.putExtra("in_hub_activity", true)
        return super.isValidIntent(intent)
    }

    private class BindingFactory(private val activity: Activity) : () -> FragmentHubBinding {
        override fun invoke(): FragmentHubBinding {
            val contentContainer = activity.findViewById<View>(android.R.id.content) as? ViewGroup
            val contentView = contentContainer?.getChildAt(0)
            return ViewBinder.bind(FragmentHubBinding::class.java, contentView!!)
        }
    }

    companion object {

        /**
         * Null when the page's activity is not this class or a subclass.
         */
        fun findHostActivity(fragment: BasePage): RgFragHubActivity? {
            return fragment.activity as? RgFragHubActivity
        }
    }
}
