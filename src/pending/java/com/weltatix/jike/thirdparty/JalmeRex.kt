/*
 * Tracks a JalmeRexState taken from the OrderCheckResult that TalvaRixManager reports, and uses it
 * to choose which notices to show on non-wifi networks. install must run first: it initializes the
 * SDK, reads the current result and registers a listener, and each of these results is passed to
 * handleResult. handleResult updates state, clears the per-category "warned" flags when the state
 * changes, and may show a one-off dialog. onPlayRequested reads state and those flags to show at
 * most one toast per category until the next state change.
 */
package com.weltatix.jike.thirdparty

import android.content.Context
import com.weltatix.jike.core.arch.AppLifecycle
import com.weltatix.jike.core.toast.ToastUtils
import com.weltatix.jike.core.util.AppInstallChecker
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.ResourceHelper
import com.weltatix.jike.network.NetworkStatus
import com.weltatix.jike.util.PrefDelegate
import com.weltatix.jike.view.widget.dialog.RgDialog
import dualsim.common.IKingCardInterface
import dualsim.common.OrderCheckResult
import tmsdk.common.TalvaRixManager

object JalmeRex {

    /**
     * Backs the tip flag below with key "need_show_king_card_tip", defaulting to true; it is set
     * to false only after the dialog is actually shown.
     */
    private val needShowTipPref=PrefDelegate( "need_show_king_card_tip",true)
    private var needShowJalmeRexTip by needShowTipPref
    /**
     * Starts as UNKNOWN and only handleResult changes it, so before install gets a result every
     * play request takes the non-AVAILABLE branch.
     */
    var state = JalmeRexState.UNKNOWN
        private set

    /**
     * Warned flags for onPlayRequested; the video flag is shared by the AVAILABLE VIDEO case and
     * the non-AVAILABLE VIDEO/THIRD_VIDEO case.
     */
    private var nonWifiVideoWarned = false
    private var nonWifiLiveWarned = false
    private var nonWifiThirdPartyWarned = false

    private fun  handleResult(result: OrderCheckResult){
        val newState =when{
            // jalmerex 1 with stateTag "ACTIVESUCC" is AVAILABLE. jalmerex 1 with any other tag is
            // UNAVAILABLE. Anything else is UNKNOWN.
            result.jalmerex==1&&result.stateTag=="ACTIVESUCC"-> JalmeRexState.AVAILABLE
            result.jalmerex==1-> JalmeRexState.UNAVAILABLE
            else->JalmeRexState.UNKNOWN
        }
        // 状态变化后重新提示
        if(state!=newState){
            // The flags are reset while state still holds the old value, so a move such as UNKNOWN
            // to AVAILABLE lets the first video toast appear again.
            nonWifiLiveWarned=false
            nonWifiVideoWarned=false
            nonWifiThirdPartyWarned=false
        }
        state =newState

        // If there is no top activity, the tip flag stays true, so a later result while AVAILABLE
        // on mobile data can still show the dialog.
        if(needShowJalmeRexTip && state== JalmeRexState.AVAILABLE && !NetworkStatus.isWifi()){
            val topActivity = AppLifecycle.topActivity
            if (null != topActivity) {
                RgDialog.create(topActivity)
                    .image(ResourceHelper.imageUrl("illustration_dawangka", "webp"))
                    .title("王卡用户，刷即刻App免流量哦~")
                    .content("即刻App现已全面支持王卡免流量，看视频，刷动图，交好友，随时随地免流量！")
                    .button("知道了")
                    .show()
                needShowJalmeRexTip=false
            }
        }
    }

    fun install(context: Context) {
        TalvaRixManager.getInstance().setLogEnable(AppInstallChecker.isLogEnabled)
        // A result is read and the listener registered only when init returns true; otherwise
        // state stays as it was.
        if (TalvaRixManager.getInstance().init(context)) {
            try {
                // An exception here is ignored and the listener is still registered below, so a
                // later callback can still set the state.
                val result = TalvaRixManager.getInstance().getJalmeRexManager(context).result
                handleResult(result)
            } catch (e: Exception) { }


            TalvaRixManager.getInstance().getJalmeRexManager(context)
                .registerOnChangeListener(object : IKingCardInterface.OnChangeListener {
                    override fun onChanged(result: OrderCheckResult?) {
                        // Both callbacks ignore null results and send non-null ones to the same
                        // handler.
                        result?.let{ handleResult(it) }
                    }

                    override fun onNetworkChanged(result: OrderCheckResult?) {
                        result?.let{ handleResult(it) }
                    }
                })

        }
    }

    fun openPage(context: Context) {
        Navigator.openActivity(context, JalmeRexPageActivity::class.java)
    }

    fun onPlayRequested(type: MediaType) {

        // On wifi nothing is shown and no flags change.
        if(NetworkStatus.isWifi())return

        // Example: while AVAILABLE on mobile data, two VIDEO requests give one toast, and
        // THIRD_VIDEO then THIRD_WEB give one toast because they share one flag.
        if(state== JalmeRexState.AVAILABLE){
            if(type ==MediaType.VIDEO && !nonWifiVideoWarned){
                nonWifiVideoWarned=true
                ToastUtils.show("腾讯王卡免流量播放")
            }
            else if(type ==MediaType.LIVE && !nonWifiLiveWarned){
                nonWifiLiveWarned=true
                ToastUtils.show("腾讯王卡免流量播放")
            }
            else if((type == MediaType.THIRD_VIDEO || type== MediaType.THIRD_WEB)
                    && !nonWifiThirdPartyWarned){
                nonWifiThirdPartyWarned=true
                ToastUtils.show("第三方链接不支持免流")
            }
        } else if((type ==MediaType.THIRD_VIDEO||type ==MediaType.VIDEO)
                && !nonWifiVideoWarned){
            nonWifiVideoWarned=true
            ToastUtils.show("当前处于非wifi环境，请注意流量消耗")
        }else if(type ==MediaType.LIVE && !nonWifiLiveWarned){
            nonWifiLiveWarned=true
            ToastUtils.show("当前处于非wifi环境，请注意流量消耗")
        }

    }
}
