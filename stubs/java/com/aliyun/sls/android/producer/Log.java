// Stand-in for the Aliyun Log Service Android producer SDK (not on Maven Central): the members
// app/log/upload calls. One log is a set of key/value contents.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final Map<String, String> contents = new LinkedHashMap<>();

    public void putContent(String key, String value) {
        contents.put(key, value);
    }

    public void putContents(Map<String, String> values) {
        contents.putAll(values);
    }

    public Map<String, String> getContent() {
        return contents;
    }
}
