package com.weltatix.jike.network.domain;

import androidx.annotation.Keep;

import com.weltatix.jike.core.AppContext;

@Keep
public class DeviceInfo {

    public String networkType;

    public DeviceInfo() {
        // Decided once, when the object is built: "WIFI" when AppContext reports Wi-Fi, otherwise
        // "MOBILE".
        this.networkType = AppContext.network().isWifi() ? "WIFI" : "MOBILE";
    }
}
