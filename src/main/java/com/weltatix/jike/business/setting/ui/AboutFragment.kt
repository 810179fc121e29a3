/*
 * Shows the About page: the app name with a version label, a tappable icon and, only for
 * logged-out users, a short settings list for update checks. onHandleIntent stores the
 * "aboutAutoCheck" flag, and setupView reads it at the end, so the flag only takes effect if the
 * intent was handled before the view is set up.
 */
package com.weltatix.jike.business.setting.ui

import app.account2.AccountHelper
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.api.ConfigApi
import app.ui.base.BindingFragment
import com.weltatix.jike.R
import com.weltatix.jike.util.InstallMarketHelper
import databinding.FragmentAboutBinding
import app.theme.dipToPx
import app.logging.LogForest
import settings.inflateSetting
import update.VersionUtil
import app.util.AndroidUtil
import app.util.StatusBarUtils
import view.doubleClick

class AboutFragment : BindingFragment<FragmentAboutBinding>(FragmentAboutBinding::inflate) {

    /**
     * Defaults to false when the extra is absent; when true, setupView calls
     * VersionUtil.checkUpdate(true) once the view is built.
     */
    private var autoCheck = false

    override fun onHandleIntent(intent: Intent) {
        super.onHandleIntent(intent)

        autoCheck = intent.getBooleanExtra("aboutAutoCheck", false)
    }

    override fun getPageTitle(): String = getString(R.string.activity_title_about)

    override fun FragmentAboutBinding.setupView() {
        StatusBarUtils.applyTopMargin(root)
        // A single tap only calls ivIcon.start() through onCheckUpdateClick; it never calls
        // VersionUtil.
        ivIcon.setOnClickListener { onCheckUpdateClick(this@setupView, it) }
        ivIcon.doubleClick {
            LogForest.reset()
            true
        }

        titleView.text = buildString {
            append(requireContext().getString(R.string.app_name))
            append(" ")
            append("v7.56.16(2895)")
            // The install market goes on a second line only for debuggable builds or beta users,
            // e.g. "<app name> v7.56.16(2895)" then "<market>" below it.
            if (AndroidUtil.isDebuggable() || AccountHelper.instance.me.isBetaUser) {
                append("\n")
                append(InstallMarketHelper.getInstallMarket())
            }
        }

        // Logged-in users get no update items at all, only the icon and title.
        if (!ConfigApi.isLoggedIn()) {
            root.inflateSetting {
                addActionItem("检查新版本") { VersionUtil.checkUpdate(true) }
                addSpace(dipToPx(requireActivity(), 16))
                // The switch starts from the stored Wi-Fi auto-download flag and writes each
                // toggle straight back through VersionUtil.
                addSwitchItem(
                        "WiFi环境下自动下载更新",
                        liveValue = MutableLiveData(VersionUtil.isAutoDownloadOnWifi()),
                        onChange = { VersionUtil.setAutoDownloadOnWifi(it) }
                )
            }
        }

        if (autoCheck) {
            VersionUtil.checkUpdate(true)
        }
    }

    private fun onCheckUpdateClick(binding: FragmentAboutBinding, view: View) {
        binding.ivIcon.start()
    }
}
