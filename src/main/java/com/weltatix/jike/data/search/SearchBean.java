/*
 * Abstract base for search results. String constants name the result types: user, topic, message,
 * banner and row.
 */
package com.weltatix.jike.data.search;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.MultiTypeBean;

@JsonType
public abstract class SearchBean extends MultiTypeBean {
    public static final String TYPE_USER = "USER";
    public static final String TYPE_TOPIC = "TOPIC";
    public static final String TYPE_MESSAGE = "MESSAGE";
    public static final String TYPE_BANNER = "BANNER";
    public static final String TYPE_ROW = "ROW";
}
