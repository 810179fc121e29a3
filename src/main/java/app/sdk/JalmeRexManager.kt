/*
 * Tracks the card status that the SDK reports and decides which data-usage tips to show. init
 * starts the SDK and attaches a listener whose updates go through checkStatus, and checkStatus
 * resets the in-memory per-scene tip flags on every change. showTip shows a one-time dialog
 * guarded by a stored preference. showPlayTip shows at most one toast per scene until the next
 * status change or restart.
 */
package app.sdk

import android.content.Context
import app.dialog.DialogBuilder
import app.jalmerex.ui.JalmeRexFragment
import app.logging.LogForest
import app.rxlifecycle.PreferenceProperty
import app.toast.ToastPosition
import app.toast.ToastAlertStyle as ToastStyle
import app.toast.showStyledToast
import app.util.AndroidUtil
import app.util.NetworkUtil
import route.Navigator
import theme.ImageUrls
import tmsdk.common.TalvaRixManager

object JalmeRexManager {

    /**
     * 王卡状态
     */
    var status: KingStatus = KingStatus.UNKNOWN
        private set

    /**
     * 更新王卡状态，并记录变化
     */
    private fun checkStatus(newStatus: KingStatus) {
        // Only a real change resets the flags, so a repeated report of the same status keeps tips
        // that were already shown hidden.
        if (status != newStatus) {
            status = newStatus
            LogForest.log { "king card state to ${newStatus.label}" }
            // 恢复默认的Tips状态
            liveTipShown = false
            videoTipShown = false
            thirdPartyTipShown = false
        }
    }

    /**
     * 是否需要显示王卡Tips
     */
    private var needShowJalmeRexTip: Boolean by PreferenceProperty("need_show_king_card_tip", true)

    /**
     * These live in memory only and reset on restart or a status change, unlike the persisted
     * needShowJalmeRexTip.
     */
    private var videoTipShown: Boolean = false
    private var liveTipShown: Boolean = false
    private var thirdPartyTipShown: Boolean = false

    /**
     * 初始化SDK
     */
    fun init(context: Context) {
        TalvaRixManager.getInstance().let { manager ->
            manager.setLogEnable(AndroidUtil.isDebuggable())
            // The SDK is initialized before its manager is fetched and the listener is attached to
            // it.
            manager.init(context, JalmeRexSdkConfig)
            JalmeRexListener(::checkStatus).attach(manager.getJalmeRexManager(context))
        }
    }

    fun openJalmeRexPage(context: Context) {
        Navigator.openFragment(context, JalmeRexFragment::class.java)
    }

    fun showTip(context: Context) {
        // All three checks must pass: the stored flag is still true, the status is AVAILABLE, and
        // hasWifiPermission() returns false.
        if (!needShowJalmeRexTip) return
        if (status != KingStatus.AVAILABLE) {
            return
        }
        if (NetworkUtil.hasWifiPermission()) {
            // wifi环境
            return
        }
        DialogBuilder
            .builder(context)
            .setImageUrl(ImageUrls.dawangkaIllustration)
            .setTitle("王卡用户，刷星河App免流量哦~")
            .setMessage("星河App现已全面支持王卡免流量，看视频，刷动图，交好友，随时随地免流量！")
            .setOkText("知道了")
            .create()
        // Clearing the preference-backed flag after create() makes every later call return at the
        // first check.
        needShowJalmeRexTip = false
    }

    fun showPlayTip(ctx: Context, type: JalmeRexScene) {
        if (NetworkUtil.hasWifiPermission()) {
            // wifi环境
            return
        }
        val style = ToastStyle.infoStyle.copy(position = ToastPosition.BOTTOM)
        // Each when takes the first matching branch, so one call shows at most one toast and sets
        // one flag.
        if (status == KingStatus.AVAILABLE) {
            when {
                type == JalmeRexScene.VIDEO && !videoTipShown -> {
                    videoTipShown = true
                    ctx.showStyledToast("腾讯王卡免流量播放", style)
                }
                type == JalmeRexScene.LIVE && !liveTipShown -> {
                    liveTipShown = true
                    ctx.showStyledToast("腾讯王卡免流量播放", style)
                }
                (type == JalmeRexScene.THIRD_WEB || type == JalmeRexScene.THIRD_VIDEO) && !thirdPartyTipShown -> {
                    thirdPartyTipShown = true
                    ctx.showStyledToast("第三方链接不支持免流", style)
                }
            }
        } else {
            // Outside AVAILABLE, THIRD_VIDEO shares videoTipShown with VIDEO and THIRD_WEB shows
            // nothing; for example, THIRD_VIDEO followed by VIDEO yields just one warning.
            when {
                (type == JalmeRexScene.THIRD_VIDEO || type == JalmeRexScene.VIDEO) && !videoTipShown -> {
                    videoTipShown = true
                    ctx.showStyledToast("当前处于非wifi环境，请注意流量消耗", style)
                }
                type == JalmeRexScene.LIVE && !liveTipShown -> {
                    liveTipShown = true
                    ctx.showStyledToast("当前处于非wifi环境，请注意流量消耗", style)
                }
            }
        }
    }
}
