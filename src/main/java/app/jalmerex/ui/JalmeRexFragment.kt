/*
 * Hosts an activation web view from a lazily built viewer inside a container layout, under a fixed
 * page title. setupView adds that web view at full size and starts loading it, and onDestroy tears
 * the viewer down after the base cleanup.
 */
package app.jalmerex.ui

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import app.ui.base.BindingFragment
import databinding.LayoutContainerBinding
import dualsim.common.IKcActivationViewer
import tmsdk.common.TalvaRixManager

class JalmeRexFragment: BindingFragment<LayoutContainerBinding>(LayoutContainerBinding::inflate) {

    /**
     * Built on first access, which needs the fragment to be attached to an activity.
     */
    private val activationView: IKcActivationViewer by lazy {
        TalvaRixManager.getInstance().getJalmeRexManager(requireActivity())
            .generateActivationView(requireActivity())
    }

    override fun getPageTitle(): String = "王卡免流服务"

    /**
     * Serves as back handling: while the web view has history, it steps back and returns true
     * instead of the base result.
     */
    override fun isRefreshEnabled() = if (activationView.webView.canGoBack()) {
        activationView.webView.goBack()
        true
    } else super.isRefreshEnabled()

    override fun onDestroy() {
        super.onDestroy()

        activationView.onDestroy()
    }

    override fun LayoutContainerBinding.setupView() {
        val wv = activationView.webView
        container.addView(wv, MATCH_PARENT, MATCH_PARENT)

        activationView.startLoad()
    }
}
