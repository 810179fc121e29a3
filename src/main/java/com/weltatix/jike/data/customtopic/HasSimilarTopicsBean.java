package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.JsonType;

/**
 * Holds two JSON flags: whether similar topics exist and whether one uses the same bot.
 */
@JsonType
public class HasSimilarTopicsBean {
    public boolean hasSimilar;
    public boolean hasSameBot;
}
