/*
 * Builds the "more" menu screen. setupView fills layContainer through SettingLayouts with a
 * sponsor card, fixed arrow items, an empty vertical container and, for debuggable builds or beta
 * users, a debug item. It then starts two subscriptions: each emission from EntryLoader rebuilds
 * the container's children, and each account emission rewrites the sponsor card's texts and
 * gradient. Both lazy views are first read inside setupView, so they depend on binding already
 * existing.
 */
package app.agreement

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.debug.ui.DebugActivity
import com.weltatix.jike.bu.record.MessageRecordListFragment
import com.weltatix.jike.library.data.server.meta.configs.MeEntry
import app.share5.ShareActions
import app.limit.AppConfig
import app.logging.LogForest
import app.util.AndroidUtil
import app.util.DateUtils2
import app.util.StatusBarUtils
import app.util.ViewBinder
import app.dynamicentry.EntryLoader
import app.agreement.addMeEntry
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.settings2.SettingLayouts
import wallet.WalletFragment
import route.openFragment
import route.openUrl
import route.startActivity
import app.page.TrackBuilder
import app.ui.base.BindingFragment
import ui.TeenGuideFragment
import app.theme.dipToPx
import app.init.ServiceRegistry
import ui.binding.ImageTextBinding2
import ui.binding.MenuContentBinding
import app.rxlifecycle.bindObservable
import app.account2.AccountHelper
import app.account2.AccountService
import app.core.JikeRouter

class MenuFragment : BindingFragment<MenuContentBinding>(MenuContentBinding::inflate) {

    /**
     * Inflated with attach set to false so that populate's addView is what places it. On click it
     * tracks secondText's current label, then opens the sponsor URL read from AppConfig at click
     * time.
     */
    private val sponsorBinding: ImageTextBinding2 by lazy {
        val parent = binding.layContainer
        ViewBinder.inflate(ImageTextBinding2::class.java, parent.context, parent, false).apply {
            root.setOnClickListener {
                TrackBuilder.createFromContext(requireContext()).clickEvent("goto_sponsor_detail_click")
                    .contentInfo { content = secondText.text.toString() }.track()
                requireContext().openUrl(AppConfig.current().base.pageUrls.sponsorDetail)
            }
        }
    }

    /**
     * Holds the server-driven entries. It is full width with wrap-content height, so it takes no
     * space while it has no children. It is added once in setupView, and only its children change
     * later, which keeps its place between the share item and the debug item.
     */
    private val container: LinearLayout by lazy {
        LinearLayout(requireContext()).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            orientation = LinearLayout.VERTICAL
        }
    }

    /**
     * Both services are resolved on first use: the share item's tap for shareActions, and the
     * sponsor collector for accountService.
     */
    private val accountService: AccountService by lazy { ServiceRegistry.requireService(AccountService::class) }
    private val shareActions: ShareActions by lazy { ServiceRegistry.requireService(ShareActions::class) }

    override fun defaultPageName(): PageName = PageName.MORE

    override fun getPageTitle(): String = "更多"

    override fun MenuContentBinding.setupView() {
        StatusBarUtils.applyTopMargin(binding.root)

        SettingLayouts.populate(binding.layContainer) {
            addSpace(dipToPx(requireActivity(), 20))
            addView(sponsorBinding.root)
            addSpace(dipToPx(requireActivity(), 20))

            // Spacing between item groups is 8dp, against the 20dp above and below the sponsor
            // card.
            val space = dipToPx(requireActivity(), 8)
            addArrowItem(
                "我的收藏", iconRes = R.drawable.ic_favorite
            ) {
                JikeRouter.openMyCollects(requireContext())
            }
            addArrowItem(
                "我的钱包", iconRes = R.drawable.ic_menu_wallet
            ) {
                this@MenuFragment.requireContext().openFragment(WalletFragment::class.java)
            }
            addArrowItem(
                "浏览记录", iconRes = R.drawable.ic_view_history, iconTail = R.drawable.ic_star_v2
            ) {
                requireContext().openFragment(MessageRecordListFragment::class.java)
            }
            addSpace(space)
            addArrowItem(
                "系统设置", iconRes = R.drawable.ic_settings
            ) {
                JikeRouter.openSettings(requireContext())
            }
            addArrowItem(
                "未成年人模式", iconRes = R.drawable.ic_profile_teen
            ) {
                requireContext().openFragment(TeenGuideFragment::class.java)
            }
            addSpace(space)
            addArrowItem(
                "帮助与反馈", iconRes = R.drawable.ic_feedback
            ) {
                requireContext().openUrl(AppConfig.current().base.pageUrls.helpFaqV2)
                LogForest.reset()
            }
            addArrowItem(
                "把即刻推荐给朋友", iconRes = R.drawable.ic_share_app_icon
            ) {
                // shareApp runs in the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch { shareActions.shareApp(requireContext()) }
            }
            addView(container)

            // Checked once while the view is built, so a later change to beta status shows or
            // hides the debug item only after the view is recreated.
            if (AndroidUtil.isDebuggable() || AccountHelper.getInstance()
                    .me.isBetaUser
            ) {
                addSpace(space)
                addArrowItem(
                    "调试页面", iconRes = R.drawable.ic_settings
                ) {
                    requireContext().startActivity(DebugActivity::class.java)
                }
            }
        }

        loadMenuEntries()
        collectSponsorStatusChanges()
    }

    private fun loadMenuEntries() {
        EntryLoader.observeEntries().bindObservable(this).subscribe { inflateEntries(it) }
    }

    /**
     * Each emitted list fully replaces the previous one. Clearing first stops entries from piling
     * up across emissions, and an empty list leaves the container empty.
     */
    private fun inflateEntries(entries: List<MeEntry>) {
        container.removeAllViews()

        SettingLayouts.populate(container) {
            entries.forEach { entry -> addMeEntry(this, entry) }
        }
    }

    private fun collectSponsorStatusChanges() {
        // The collector lives as long as the view lifecycle scope, so every account emission
        // reruns the text and gradient setup below.
        viewLifecycleOwner.lifecycleScope.launch {

            // Sponsors see their expiry date in the given pattern, and everyone else sees a fixed
            // tagline.
            accountService.account.map { it.user }.collect { user ->
                sponsorBinding.firstText.text = if (user.isSponsor) {
                    "到期时间：" + DateUtils2.formatWithPattern(user.sponsorExpiresAt.millis, "yyyy年MM月dd日")
                } else {
                    "享多项专属权益"
                }

                sponsorBinding.secondText.apply {
                    text = if (user.isSponsor) {
                        "查看我的Jike Yellow"
                    } else {
                        "开通Jike Yellow"
                    }

                    // The colour stops are spread evenly, because the positions array is null. The
                    // first stop is also set as the plain text colour.
                    val colors = listOf("#FFF4D8", "#F3FFC5", "#FFFFFF", "#C6FCFF").map { Color.parseColor(it) }.toIntArray()

                    setTextColor(colors.first())

                    // Gradient spans the measured width of the label text
                    val width = paint.measureText(text.toString())
                    // The gradient runs diagonally from the origin to (width, textSize). For a
                    // 120px-wide label at 40px text size it ends at (120, 40), and CLAMP holds the
                    // edge colours beyond that.
                    val shader = LinearGradient(0f, 0f, width, textSize, colors, null, Shader.TileMode.CLAMP)
                    paint.shader = shader
                }
            }
        }
    }
}
