/*
 * Builds the settings screen by filling the laySettings container with sections of rows, where
 * each row opens a fragment, a router page, a config URL or a confirmation dialog. Two rows are
 * saved in fields while they are built, so their visibility can follow the login state. The whole
 * list is rebuilt by calling setupView again when a UserResponseState event arrives. The screen
 * also loads two illustrations and ties a CatPlayer to the background image and to the view
 * lifecycle.
 */
package com.weltatix.jike.business.setting.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.account2.AccountHelper
import app.account2.AccountService
import app.core.JikeRouter
import app.dialog.DialogManager
import app.image2.ImageLoader
import app.init.ServiceRegistry
import app.limit.AppConfig
import settings.inflateSetting
import theme.ImageUrls
import app.theme.dipToPx
import app.toast.ToastAlert
import app.ui.base.BindingFragment
import app.user2.UserResponseState
import app.util.AppPaths
import app.util.RxUtils
import app.util.ViewUtils
import app.util.StatusBarUtils
import app.rxlifecycle.bindObservable
import kotlinx.coroutines.launch
import app.services.ServiceLocator
import com.bumptech.glide.Glide
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.databinding.FragmentSettingsBinding
import org.greenrobot.eventbus.Subscribe
import route.Navigator
import setting.keywords.KeywordsFilterFragment
import appicon.AppIconListFragment

class SettingsFragment : BindingFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {

    /**
     * Set inside setupView right after its row is added, so it must not be read before setupView
     * has run once.
     */
    private lateinit var accountView: View

    private lateinit var logoutView: View

    /**
     * Looked up once, the first time it is used, and then reused by the logout and exit handlers.
     */
    private val service by lazy { ServiceRegistry.requireService(AccountService::class) }

    /**
     * The Unit emitted when the background clearing finishes is ignored; it only signals that the
     * toast can be shown.
     */
    private fun showCacheClearedToast(it: Unit) {
        ToastAlert.showStyled(requireContext(), "")
    }

    private fun onCatPlayerClick(player: CatPlayer, view: View) {
        player.play()
    }

    // Clears Glide's memory cache right away, then the file and disk caches in the background
    private fun clearCache() {
        // Glide's memory cache must be cleared on the main thread and its disk cache off it, which
        // is why the clearing is split here.
        Glide.get(requireContext().applicationContext).clearMemory()
        // The subscriber runs only after the directory delete, the service cache clear and the
        // disk cache clear have all completed.
        RxUtils.createAsync {
            AppPaths.getCacheDir().deleteRecursively()
            ServiceLocator.cache.clear()
            Glide.get(requireContext().applicationContext).clearDiskCache()
        }.bindObservable(this).subscribe(this::showCacheClearedToast)
    }

    /**
     * Runs both when the view is first built and again on every UserResponseState event, so it
     * must be able to run more than once.
     */
    override fun FragmentSettingsBinding.setupView() {
        StatusBarUtils.applyTopMargin(root)

        val catPlayer = CatPlayer(requireContext())
        // Registered as an observer so the player follows the view lifecycle rather than the
        // fragment's.
        viewLifecycleOwner.lifecycle.addObserver(catPlayer)

        ImageLoader.forFragment(this@SettingsFragment).load(ImageUrls.createdInShanghaiIllustration).into(ivCreate)

        ImageLoader.forFragment(this@SettingsFragment).load(ImageUrls.guoguoIllustration).into(backgroundImage)

        backgroundImage.setOnClickListener { view -> onCatPlayerClick(catPlayer, view) }

        // Clears the rows from any earlier build; without this, each rebuild would add the full
        // list again below the old one.
        laySettings.removeAllViews()

        laySettings.inflateSetting {
            addSectionTitle("Jike Yellow")
            addArrowItem(title = "", iconRes = R.drawable.icon_jk_yellow) {
                Navigator.openFragment(requireContext(), SpecialWatchingFragment::class.java)
            }
            addArrowItem(title = "", iconRes = R.drawable.icon_jk_yellow) {
                Navigator.openFragment(requireContext(), KeywordsFilterFragment::class.java)
            }
            addArrowItem(title = "", iconRes = R.drawable.icon_jk_yellow) {
                Navigator.openFragment(requireContext(), AppIconListFragment::class.java)
            }
            addSectionTitle("")

            addArrowItem("") {
                Navigator.openFragment(requireContext(), ThemeSettingFragment::class.java)
            }
            addArrowItem("") {
                JikeRouter.openPrivacySettings(requireContext())
            }
            addArrowItem("内容展示偏好设置") {
                JikeRouter.openDisplaySettings(requireContext())
            }

            addArrowItem("") {
                JikeRouter.openPushSettings(requireContext())
            }

            addArrowItem(title = "") {
                service.loginService.logout(requireContext())
            }
            // allViews.last() is the row just added, so this assignment must directly follow that
            // addArrowItem call; adding a row in between would save the wrong view.
            accountView = allViews.last()

            addSectionTitle("")

            addArrowItem("") {
                JikeRouter.openAboutPage(requireContext())
            }

            addArrowItem("") {
                Navigator.openUrl(requireContext(), AppConfig.get().base.pageUrls.joinJike)
            }

            addArrowItem("") {
                Navigator.openUrl(requireContext(), AppConfig.get().base.pageUrls.jikeAgreement)
            }

            addArrowItem("") {
                Navigator.openUrl(requireContext(), AppConfig.get().base.pageUrls.jikePrivacy)
            }

            addArrowItem(title = "个人信息收集清单") {
                Navigator.openFragment(requireContext(), CollectInformationFragment::class.java)
            }

            addArrowItem("第三方信息共享清单") {
                Navigator.openUrl(requireContext(), AppConfig.get().base.pageUrls.sdkList)
            }

            addSectionTitle("")

            addActionItem("", R.drawable.icon_storage) {
                // The clear action runs only from the dialog's positive button; cancelling leaves
                // every cache untouched.
                val builder = DialogManager
                        .createBuilder(coreActivity)
                        .setView(ViewUtils.inflateView(requireContext(), R.layout.dialog_cache))
                        .setPositiveButton(R.string.clear) { _, _ -> clearCache() }
                        .setNegativeButton(R.string.cancel, null)
                DialogManager.showBuilder(builder)
            }

            addActionItem("", R.drawable.icon_jk_five_star) {
                JikeRouter.openMarketPage(requireContext())
            }

            addActionItem("", R.drawable.icon_reply) {
                val builder = DialogManager
                        .createBuilder(requireContext())
                        .setTitle(R.string.exit)
                        .setMessage("确认退出登录吗？")
                        .setPositiveButton(R.string.exit) { _, _ ->
                            lifecycleScope.launch {
                                service.refreshUserInfo()
                                service.loginService.login(requireContext(), true)
                                ToastAlert.showMessage("")
                                coreActivity.finish()
                            }
                        }
                        .setNegativeButton(R.string.cancel, null)
                DialogManager.showBuilder(builder)
            }
            // Same rule as accountView: this must directly follow the addActionItem whose row it
            // saves.
            logoutView = allViews.last()

            // Adds bottom padding of 80dp, converted to pixels for the current display.
            addSpace(requireActivity().dipToPx(80))
        }

        // Read after the rows are built; for example, when logged out both saved rows get
        // isVisible false and are hidden as GONE.
        val loggedIn = AccountHelper.instance.isLoggedIn()
        accountView.isVisible = loggedIn
        logoutView.isVisible = loggedIn
    }

    override fun defaultPageName(): PageName {
        return PageName.SETTINGS
    }

    override fun getPageTitle(): String {
        return getString(R.string.activity_title_settings)
    }

    /**
     * Turns event delivery on for this fragment, which onEvent depends on to be called.
     */
    override val isEventEnabled: Boolean
        get() = true

    @Subscribe
    fun onEvent(event: UserResponseState) {
        // Rebuilds the whole list, so the saved rows and their visibility are taken again from the
        // current login state.
        binding.setupView()
    }

}
