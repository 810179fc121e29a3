/*
 * Holds web rules: user-agent strings and the schemes a webview may open.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class DcWebRule {

    /**
     * String keys to user-agent strings, empty when the JSON has none.
     */
    public Map<String, String> ua = new HashMap<>();
    /**
     * 允许在 webview 中打开的 scheme
     */
    public Map<String, List<String>> allowScheme = new HashMap<>();

}
