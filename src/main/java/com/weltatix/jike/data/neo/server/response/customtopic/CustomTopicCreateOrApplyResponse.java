/*
 * Wraps one CustomTopicCreateOrApplyResult in SingleResponse; the class declares nothing beyond
 * that type argument.
 */
package com.weltatix.jike.data.neo.server.response.customtopic;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.data.neo.server.meta.customtopic.CustomTopicCreateOrApplyResult;

@Keep
public class CustomTopicCreateOrApplyResponse extends SingleResponse<CustomTopicCreateOrApplyResult> {
}
