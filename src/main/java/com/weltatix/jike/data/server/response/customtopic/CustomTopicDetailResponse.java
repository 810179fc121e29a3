/*
 * Single-object response wrapping a CustomTopicDetail, with @Keep shielding the class from code
 * shrinking.
 */
package com.weltatix.jike.data.server.response.customtopic;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.data.server.meta.customtopic.CustomTopicDetail;

@Keep
public class CustomTopicDetailResponse extends SingleResponse<CustomTopicDetail> {
}
