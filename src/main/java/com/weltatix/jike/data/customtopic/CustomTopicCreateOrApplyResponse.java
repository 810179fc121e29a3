package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.SingleResponse;

/**
 * Wraps a JSON single-object response carrying the created or applied topic's result.
 */
@JsonType
public class CustomTopicCreateOrApplyResponse extends SingleResponse<CustomTopicCreateOrApplyResult> {
}
