package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.JsonType;

/**
 * Holds the id returned after a create or apply request.
 */
@JsonType
public class CustomTopicCreateOrApplyResult {
    public String id;
}
