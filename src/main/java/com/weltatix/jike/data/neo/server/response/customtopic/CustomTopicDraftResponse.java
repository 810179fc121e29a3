/*
 * A concrete SingleResponse for a CustomTopicDraft; @Keep stops shrinking tools from stripping or
 * renaming it.
 */
package com.weltatix.jike.data.neo.server.response.customtopic;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.data.neo.server.meta.customtopic.CustomTopicDraft;

@Keep
public class CustomTopicDraftResponse extends SingleResponse<CustomTopicDraft> {
}
