/*
 * Holds a single predefined limit, maxCount, and has no behaviour of its own.
 */
package com.weltatix.jike.data.other;

import com.weltatix.jike.data.JsonType;

@JsonType
public class CustomTopicBotLimitPredefine {
    public int maxCount;
}
