package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.SingleResponse;

/**
 * Wraps a JSON single-object response carrying one CustomTopicBean.
 */
@JsonType
public class CustomTopicResponse extends SingleResponse<CustomTopicBean> {
}
