/*
 * Snapshots the network type and a stored outside IP at construction.
 */
package com.weltatix.jike.mod.watcher.global.domain.status;

import android.support.annotation.Keep;

import com.weltatix.jike.core.AppConfig;
import com.weltatix.jike.core.util.NetworkUtil;

/**
 * 客户端信息
 */

@Keep
public class DeviceInfo {
    /**
     * 网络类型
     */
    public String networkType;
    /**
     * 外网ip
     */
    public String ip;

    public DeviceInfo() {
        String type = "";
        // Wi-Fi is checked first and wins if both checks hold; if neither holds, the type stays
        // empty.
        if (NetworkUtil.isWifi()) {
            type = "WIFI";
        } else if (NetworkUtil.isMobile()) {
            type = "MOBILE";
        }
        this.networkType = type;
        // Falls back to an empty string when no outside_ip preference is stored.
        ip = AppConfig.prefs().getString("outside_ip", "");
    }
}
