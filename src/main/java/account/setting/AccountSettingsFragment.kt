/*
 * Shows a settings page with a single action item that opens a web page through the account
 * navigator. The URL is built once the view is ready, from the current H5 environment's base URL
 * and a path read from the app config.
 */
package account.setting

import app.account.AccountAppLike
import android.view.View
import com.weltatix.jike.business.account.R
import com.weltatix.jike.library.mod_scaffold.databinding.FragmentCommonSettingsBinding
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import app.limit.AppConfig
import envhost.ApiEnvs
import page.BasePage
import settings.inflateSetting
import app.util.StatusBarUtils

class AccountSettingsFragment : BasePage() {

    private val accountNavigator = AccountAppLike.storeInstance

    private val binding: FragmentCommonSettingsBinding by FragmentViewBindingDelegate(FragmentCommonSettingsBinding::class.java)

    override fun getPageTitle(): String = getString(R.string.account_bind_setting)

    override fun getLayoutId() = R.layout.fragment_common_settings

    override fun onViewReady(view: View) {
        binding.run {
            StatusBarUtils.setLayoutFullscreen(layContainer)
            val params = AppConfig.get()
            val logOffPath = params.base.h5Paths.accountCancellation
            // The two parts are joined with no separator, so the slash between the base URL and
            // the path has to come from one of them.
            val logOffUrl = ApiEnvs.h5Env.baseUrl() + logOffPath
            layContainer.run {
                inflateSetting {
                    addActionItem("注销账号") { accountNavigator.openUrl(requireContext(), logOffUrl) }
                }
            }
        }
    }
}
