package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.SingleResponse;

/**
 * Wraps a JSON single-object response carrying one CustomTopicDetailBean.
 */
@JsonType
public class CustomTopicDetailResponse extends SingleResponse<CustomTopicDetailBean> {
}
