/*
 * Message that adds dislike reasons (empty by default), a recommendation title and a tracked flag,
 * none of which go into the parcel.
 */
package com.weltatix.jike.data.message;

import com.weltatix.jike.data.JsonType;

import java.util.ArrayList;
import java.util.List;

@JsonType
public class RecommendMessageBean extends MessageBean {

    public List<DislikeReason> dislikeReasons = new ArrayList<>();
    public String recommendTitle;
    public boolean tracked;
}
