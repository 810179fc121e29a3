/*
 * Holds message-related dynamic config as two string-keyed maps, one of like icon sets and one of
 * link icon addresses.
 */
package com.weltatix.jike.data.neo.server.meta.dynamicconfig;

import android.support.annotation.Keep;

import com.weltatix.jike.data.message.SelectIconUrls;

import java.util.HashMap;
import java.util.Map;

@Keep
public class DcMessage {

    /**
     * Both maps start empty rather than null, so a freshly built instance can be read without null
     * checks.
     */
    public Map<String, SelectIconUrls> likeIcons = new HashMap<>();
    public Map<String, String> linkIcons = new HashMap<>();

}
