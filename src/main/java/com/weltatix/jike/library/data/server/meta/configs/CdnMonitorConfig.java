/*
 * Holds CDN monitoring settings: an upload interval and per-host entries with a rate and a maximum
 * count, with defaults for values the JSON omits.
 */
package com.weltatix.jike.library.data.server.meta.configs;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CdnMonitorConfig {

    public int uploadInterval = 15;

    public List<HostConfig> hostConfigs = new ArrayList<>();

    @Keep
    public static class HostConfig {
        public String host;
        public float rate = 0;
        public int maxCount = 10;
    }
}
