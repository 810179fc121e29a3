/*
 * One reason a user may give for disliking an item: a key and its text.
 */
package com.weltatix.jike.data.message;

import com.weltatix.jike.data.JsonType;

@JsonType
public class DislikeReason {
    public String key;
    public String text;
}
