/*
 * Single-object response wrapping one CustomTopicCreateOrApplyResult; @Keep protects it from
 * removal or renaming by code shrinking.
 */
package com.weltatix.jike.data.server.response.customtopic;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.data.server.meta.customtopic.CustomTopicCreateOrApplyResult;

@Keep
public class CustomTopicCreateOrApplyResponse extends SingleResponse<CustomTopicCreateOrApplyResult> {
}
