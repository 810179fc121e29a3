/*
 * A SingleResponse typed to CustomTopicDetail, with an empty body, so every member comes from
 * SingleResponse.
 */
package com.weltatix.jike.data.neo.server.response.customtopic;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.data.neo.server.meta.customtopic.CustomTopicDetail;

@Keep
public class CustomTopicDetailResponse extends SingleResponse<CustomTopicDetail> {
}
