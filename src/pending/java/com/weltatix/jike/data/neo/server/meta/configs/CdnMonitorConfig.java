/*
 * Monitoring config: per-host settings with rate 0 and maxCount 10 by default, and an upload
 * interval of 15.
 */
package com.weltatix.jike.data.neo.server.meta.configs;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CdnMonitorConfig {

    public List<HostConfig> hostConfigs = new ArrayList<>();

    public int uploadInterval = 15;

    @Keep
    public static class HostConfig {
        public String host;
        public float rate = 0.0f;
        public int maxCount = 10;
    }

}
