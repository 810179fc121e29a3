package fullscreen

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account2.AccountService
import app.init.ServiceRegistry
import page.BasePage

/**
 * Full-screen error for an account whose login was not completed: a tap opens login again and
 * closes this page.
 */
class FullScreenLoginNotCompleteErrorFragment : BasePage() {

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        TextView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER
            text = "登录未完成，点击重新登录"
        }

    override fun onViewReady(rootView: View) {
        rootView.setOnClickListener {
            ServiceRegistry.requireService(AccountService::class).loginService.login(requireContext())
            activity?.finish()
        }
    }
}
