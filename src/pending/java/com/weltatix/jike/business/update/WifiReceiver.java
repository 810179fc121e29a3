/*
 * Turns connectivity broadcasts into NetworkChangeEvents, true only when the active network is
 * WiFi. On WiFi it also asks AppSchemeManager for an update check whose result chain can start the
 * upgrade flow.
 */
package com.weltatix.jike.business.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.weltatix.jike.event.NetworkChangeEvent;
import com.weltatix.jike.model.api.AppSchemeManager;
import com.weltatix.jike.model.response.UpdateResponse;
import com.weltatix.jike.util.IntentUtil;
import com.weltatix.jikelib.common.ActionSubscriber;
import com.weltatix.jikelib.framework.EventBus;

public class WifiReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network counts the same as a non-WiFi one, which stops an only-WiFi download
        // in UpgradeService.
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            EventBus.getInstance().post(new NetworkChangeEvent(true));
            AppSchemeManager.getInstance()
                    .checkUpdate(context, false)
                    .a(WifiReceiver::getHasUpdate)
                    .b(response -> showUpgradeTip(context, response))
                    .b(new ActionSubscriber());
        } else {
            EventBus.getInstance().post(new NetworkChangeEvent(false));
        }
    }

    /**
     * Returns the response's hasUpdate flag and is passed as a method reference into the result
     * chain of checkUpdate.
     */
    static Boolean getHasUpdate(UpdateResponse response) {
        return response.hasUpdate;
    }

    /**
     * The response is not read; the upgrade is started with true as its second argument.
     */
    static void showUpgradeTip(Context context, UpdateResponse response) {
        IntentUtil.startUpgrade(context, true);
    }
}
