/*
 * Shows one-time popup hints next to given views, only for accounts where isSponsor is true. Each
 * public entry point checks the account and then its own bit in KEY_SPONSOR_POPUP before it calls
 * showTip. showTip sets that bit when the popup is dismissed, so a hint stops appearing once it
 * has been dismissed.
 */
package app.main.home

import android.view.LayoutInflater
import android.view.View
import app.account2.AccountHelper
import app.devtools.PopupTipFactory
import app.logging.debug
import app.rxlifecycle.PreferenceProperty
import app.services.ServiceLocator
import app.util.ScreenMetrics
import app.util.StatusBarUtils
import ui.binding.IconTextBinding

/**
 * 编辑动态的提示
 */
object EditPostTips {

    /**
     * Backs KEY_SPONSOR_POPUP with a default of 0, so before any dismissal no bits are set and
     * every hint passes its bit check.
     */
    private val sponsorPopupFlag = PreferenceProperty(
        "key_sponsor_popup",
        0
    )

    // 按位记录已展示过的提示
    private var KEY_SPONSOR_POPUP: Int by sponsorPopupFlag

    private fun isFeatureEnabled(): Boolean {
        return AccountHelper.instance.isSponsor()
    }

    private fun showTip(anchor: View, text: String, flag: Int) {
        val context = anchor.context
        val binding = IconTextBinding.inflate(LayoutInflater.from(context))
        binding.titleText.setText(text)

        PopupTipFactory.create(context)
            .setContentView(binding.root)
            .setOnClickListener { anchor.performClick() }
            .setOnDismissListener {
                // Bits are only OR-ed in here and never cleared. Bit 0 is special-follow, bit 1 is
                // edit-post and bit 2 is avatar-drag, so dismissing the edit-post hint turns 0
                // into 2.
                KEY_SPONSOR_POPUP = KEY_SPONSOR_POPUP or flag
            }.setDuration(3_000L)
            .setDismissOnLayoutChange()
            .showAt(anchor)
    }

    /**
     * 显示编辑动态的引导
     */
    fun showEditPostTip(anchor: View) {
        if (!isFeatureEnabled()) {
            return
        }
        val flag = 1 shl 1
        if ((KEY_SPONSOR_POPUP and flag) > 0) {
            return
        }
        // Deferred with post, so the position check in showPostAnchorTip runs when the anchor's
        // queued message is handled.
        anchor.post {
            showPostAnchorTip(anchor)
        }
    }

    /**
     * 显示给即友写信的引导
     */
    fun showAvatarDragTip(anchor: View) {
        if (!isFeatureEnabled()) {
            return
        }
        val flag = 1 shl 2
        if ((KEY_SPONSOR_POPUP and flag) > 0) {
            return
        }
        // This hint also needs the stored tip_avatar_drag switch, which defaults to false.
        if (!ServiceLocator.store["tip_avatar_drag", false]) {
            return
        }
        showTip(anchor, TIP_GIVE_MESSAGE, flag)
    }

    /**
     * 显示添加特别关心的引导
     */
    fun showSpecialFollowTip(anchor: View) {
        if (!isFeatureEnabled()) {
            return
        }
        val flag = 1 shl 0
        if ((KEY_SPONSOR_POPUP and flag) > 0) {
            return
        }
        showTip(anchor, "添加特别关心的即友", flag)
    }

    private fun showPostAnchorTip(anchor: View) {
        val start = IntArray(2)
        anchor.getLocationInWindow(start)
        val x = start[0]
        val y = start[1]
        debug { "EditPost Anchor: x: $x y: $y" }
        // 判断锚点是否在屏幕内
        if (x < 0 || x > ScreenMetrics.screenWidth) {
            return
        }
        // Anything above the status bar plus the top inset counts as off screen. With a status bar
        // of 72 and an inset of 0, an anchor at y 50 gets no popup.
        val minY = StatusBarUtils.getStatusBarHeight() + StatusBarUtils.getTopInset()
        if (y < minY || y > ScreenMetrics.realScreenHeight) {
            return
        }

        showTip(anchor, TIP_EDIT_POST, 1 shl 1)
    }

    private const val TIP_EDIT_POST = "点这里，编辑你的动态"
    private const val TIP_GIVE_MESSAGE = "点这里，给即友写信"
}
