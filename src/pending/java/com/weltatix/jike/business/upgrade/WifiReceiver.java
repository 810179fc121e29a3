/*
 * Turns Wi-Fi network state broadcasts into WifiStateEvent posts on the event bus once preinstall
 * is agreed, posting only when the connected flag differs from the previous broadcast; both
 * Boolean fields keep that state on this receiver instance.
 */
package com.weltatix.jike.business.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.weltatix.jike.business.upgrade.event.WifiStateEvent;
import com.weltatix.jike.core.AppContext;
import com.weltatix.jike.core.log.ActionTracker;
import com.weltatix.jike.global.EventBus;

/**
 * wifi 广播监听
 */
public class WifiReceiver extends BroadcastReceiver {
    /**
     * Null until the first handled broadcast.
     */
    private Boolean connected;
    private Boolean lastConnected;

    @Override
    public void onReceive(Context context, Intent intent) {
        // AppContext 未初始化或者未同意预装
        if (AppContext.instance == null || !AppContext.preferences().getBoolean("preinstall_agree", false)) {
            return;
        }

        if (!WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            return;
        }
        // 首次接收到变化
        boolean firstChange = connected == null;
        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        connected = networkInfo.isConnected();
        // The first broadcast only logs, since there is no earlier state to compare; e.g. false
        // then true posts one event carrying true, and a repeated true posts nothing.
        if (!firstChange) {
            if (!connected.equals(lastConnected)) {
                EventBus.post(new WifiStateEvent(connected));
            }
        } else {
            ActionTracker.debug("first receive wifi network state changed %s", connected);
        }
        lastConnected = connected;
    }
}
