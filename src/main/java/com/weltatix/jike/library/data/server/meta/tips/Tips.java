/*
 * Groups three optional guide tips, each filled from the JSON key named by its constant. A key
 * absent from the input leaves its field null.
 */
package com.weltatix.jike.library.data.server.meta.tips;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Tips {
    /**
     * These constants double as the serialized names below, so changing a value changes which JSON
     * key is read.
     */
    public static final String NOVICE_GUIDE_TO_TOPIC_TIP = "NOVICE_GUIDE_TO_TOPIC_TIP";
    public static final String TOPIC_POST_DRAFT_TIP = "TOPIC_POST_DRAFT_TIP";
    public static final String TAB2_CREATE_POST_TIP = "TAB2_CREATE_POST_TIP";

    @SerializedName(NOVICE_GUIDE_TO_TOPIC_TIP)
    public GuideTips noviceGuideToTopicTip;
    @SerializedName(TAB2_CREATE_POST_TIP)
    public GuideTips tab2CreatePostTip;
    @SerializedName(TOPIC_POST_DRAFT_TIP)
    public GuideTips topicPostDraftTip;
}
