/*
 * Single-item response wrapping one TopicBean.
 */
package com.weltatix.jike.data.topic;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.SingleResponse;

@JsonType
public class TopicResponse extends SingleResponse<TopicBean> {

}
