/*
 * Plain data holder for one request's upload report: URL parts, outcome, duration, timestamp,
 * Timing breakdown, resolved IPs and DeviceInfo.
 */
package com.weltatix.jike.mod.watcher.global.domain.status;

import android.support.annotation.Keep;

/**
 * 上传的请求状态
 */
@Keep
public class HttpStatusUploadDto {

    public String scheme;
    public String host;
    public String path;
    public String exception;
    public long duration;
    public long ts;
    public int statusCode;
    public Timing timing;
    public String lookupIp;
    public DeviceInfo deviceInfo;

}
