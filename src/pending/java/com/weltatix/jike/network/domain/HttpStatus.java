/*
 * Record of one HTTP call, covering target, status code, body sizes, duration, resolved IP, any
 * exception, detailed timings and the device's network type.
 */
package com.weltatix.jike.network.domain;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Http api result stats
 */
@Keep
public class HttpStatus {

    public String scheme;
    public String host;
    public String path;
    public int statusCode;
    public long ts;
    public long respBodySize;
    public long reqBodySize;
    public long duration;
    public String lookupIp;
    public String exception;
    /**
     * Gson reads and writes this field under the JSON key "timings".
     */
    @SerializedName("timings")
    public Timing timing;
    public DeviceInfo deviceInfo;
}
