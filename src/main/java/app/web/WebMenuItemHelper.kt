/*
 * Adds a share action to a web page's options menu and keeps its visibility and icon color in step
 * with the page. setWebView must be called before the item is tapped or updateMenuItemAction runs,
 * because both read the lateinit webView. The item is created only when teen mode is off. A tap
 * turns the current URL into link info through the API, falling back to the page's own URL and
 * title if that fails. It then starts the share action in a coroutine scope taken from the web
 * view.
 */
package app.web

import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import app.account2.AccountHelper
import app.api.OriginalPostApi
import app.init.ServiceRegistry
import app.rxlifecycle.RequestHelper
import app.rxlifecycle.bindObservableToContext
import app.share5.ShareActions
import app.util.ContextUtils
import app.util.UrlUtils
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.LinkInfo
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import kotlinx.coroutines.launch

class WebMenuItemHelper {

    private lateinit var webView: WebView
    private var menuItem: MenuItem? = null
    /**
     * Stores the requested visibility, so a setMenuVisible call made before onCreateOptionsMenu is
     * applied once the item is created.
     */
    private var menuVisible = true

    fun onCreateOptionsMenu(menu: Menu) {
        if (!AccountHelper.getInstance().isTeenModeEnabled()) {
            menuItem = menu.add(R.string.share).setIcon(R.drawable.ic_more_h).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setOnMenuItemClickListener { item ->
                val url = webView.url.orEmpty()
                // Blank pages have nothing to share, so no request is made, though the tap is
                // still consumed.
                if (UrlUtils.isAboutBlank(url).not()) {
                    OriginalPostApi.extractLinkInfo(url)
                            .onErrorReturn {
                                // Fall back to what the page itself shows when the link cannot be resolved
                                LinkInfo().apply {
                                    linkUrl = url
                                    title = webView.title.orEmpty()
                                }
                            }
                            .doOnNext { linkInfo ->
                                RequestHelper.viewScope(webView).launch {
                                    ServiceRegistry.service(ShareActions::class).shareLink(webView.context, linkInfo)
                                }
                            }
                            .bindObservableToContext(webView.context)
                            .subscribe()
                }
                // Returning true marks the tap as handled whether or not a share was started.
                true
            }.apply {
                isVisible = menuVisible
            }
        }
    }

    fun updateMenuItemAction(alpha: Int) {
        menuItem?.let { menuItem ->
            ContextUtils.getActivity(webView.context).let { it as? RgGenericActivity<*> }?.syncMenuItemIconColor(menuItem, alpha)
        }
    }

    fun setMenuVisible(visible: Boolean) {
        menuVisible = visible
        // The stored flag is updated even when there is no item yet, so a later
        // onCreateOptionsMenu picks it up.
        menuItem?.isVisible = visible
    }

    fun setWebView(webView: WebView) {
        this.webView = webView
    }

}
