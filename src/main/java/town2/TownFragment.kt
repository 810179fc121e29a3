/*
 * Shows a town web page in a web view placed inside the fragment's container, with a config-driven
 * background image that pulses while the page loads. When the view is ready, onViewReady attaches
 * the web view, pads the compose overlay for insets, loads the background and calls
 * refreshIfVisible. onRefresh starts the pulse, hides the container and loads townUrl. A
 * visibility event for that URL fades the container in, stops the pulse and places the floating
 * tip overlay.
 */
package town2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import app.api.ConfigApi
import app.coroutine.launchTask
import app.image2.ImageLoader
import app.limit.AppConfig
import app.town.TownFloatTipContainerView
import app.util.ContextUtils
import app.view.animation.fadeIn
import app.web.WebViewToastBridge
import com.weltatix.jike.R
import com.weltatix.jike.bu.web.hybrid.handler.WebViewVisibilityEvent
import com.weltatix.jike.bu.web.ui.RgWebView
import com.weltatix.jike.databinding.FragmentTownBinding
import com.weltatix.jike.library.data.server.meta.configs.ImageConfigEntry
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import dev.chrisbanes.insetter.applyInsetter
import envhost.ApiEnvs
import kotlinx.coroutines.rx2.awaitFirst
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import page.BasePage

class TownFragment : BasePage() {
    private val binding by FragmentViewBindingDelegate(FragmentTownBinding::class.java)
    /**
     * Computed once per fragment. onEvent compares event URLs with this exact string, so it must
     * match what the web view reports.
     */
    private val townUrl by lazy {
        "${ApiEnvs.h5Env.baseUrl()}${AppConfig.instance.base.h5Paths.town}"
    }
    private val webClient by lazy { TownWebViewClient(requireContext()) }
    /**
     * Created once per fragment, so it outlives a recreated view; onViewReady detaches it from any
     * old parent first.
     */
    private val webView by lazy {
        RgWebView(requireContext(), webClient)
    }
    private var dimmed = false
    private var backgroundAnimJob: Job? = null

    override fun getLayoutId() = R.layout.fragment_town

    override val isEventEnabled = true

    override fun shouldLoadFirst() = true

    private fun loadBackground() {
        fun getTownPicUrl(data: ImageConfigEntry): String? {
            // A theme-specific picture wins. The code falls back to the entry's own picUrl when
            // the theme is missing or has no picUrl.
            val theme = data.themes?.get(ContextUtils.getThemeName(requireContext()))
            return theme?.picUrl ?: data.picUrl
        }

        val townBinding = binding
        viewLifecycleOwner.lifecycleScope.launchTask {
            // Returns early without a townMapEntry, leaving ivBg as the layout sets it.
            val entry = ConfigApi.getConfigs("townMapSkeleton").awaitFirst().townMapEntry ?: return@launchTask
            val configPicUrl = getTownPicUrl(entry)
            ImageLoader.forContext(requireContext()).load(configPicUrl).placeholder(R.drawable.shape_rect_f9f9f9).error(Int.MIN_VALUE).into(townBinding.ivBg)
        }
    }

    private fun startBackgroundAnim() {
        // Cancelling the earlier job first keeps two loops from fighting over the same alpha.
        backgroundAnimJob?.cancel()
        backgroundAnimJob = viewLifecycleOwner.lifecycleScope.launchTask {
            val iv = binding.ivBg
            iv.alpha = 1f
            // Pulses the background between full and half opacity until the job is cancelled.
            while (true) {
                // dimmed flips after each second and is not reset here. From false, the pulse
                // targets 1.0, then 0.5, then 1.0, so the first second stays flat.
                val to = if (dimmed) 0.5f else 1.0f
                iv.animate().alpha(to).setDuration(1000).start()
                delay(1000)
                dimmed = !dimmed
            }
        }
    }

    override fun onRefresh() {
        startBackgroundAnim()
        // Hidden until onEvent fades it in.
        binding.layContainer.alpha = 0f
        webView.loadUrl(townUrl)
    }

    override fun onViewReady(rootView: View) {
        (webView.parent as? ViewGroup)?.removeView(webView)
        // The two -1 values are MATCH_PARENT for width and height.
        binding.layContainer.addView(webView, -1, -1)
        binding.compose.applyInsetter {
            type(false, true) { padding() }
        }
        loadBackground()
        refreshIfVisible()
    }

    @Subscribe
    fun onEvent(event: WebViewVisibilityEvent) {
        if (event.url == townUrl && event.visible) {
            // Skips the fade once the container is fully shown, so repeated events do nothing.
            if (binding.layContainer.alpha < 1) {
                binding.layContainer.fadeIn(500)
                // Stops the pulse; ivBg keeps whatever alpha it had reached.
                backgroundAnimJob?.cancel()
                binding.compose.setContent {
                    Box {
                        TownFloatTipContainerView(Modifier.align(Alignment.BottomCenter), childFragmentManager)
                    }
                }
            }
        }
    }

    inner class TownWebViewClient(context: Context) : WebViewToastBridge(context) {
        override fun setSupportLongPress(support: Boolean) {
            webView.supportLongPress = support
        }

        override fun resetBridge() {
            // A bridge reset reloads through the same visibility check used on view creation.
            refreshIfVisible()
        }
    }
}
