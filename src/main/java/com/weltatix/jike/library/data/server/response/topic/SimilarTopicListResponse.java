/*
 * Binds ListResponse to SimilarTopic and adds no members, so all of its behaviour comes from the
 * parent.
 */
package com.weltatix.jike.library.data.server.response.topic;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.domain.ListResponse;
import com.weltatix.jike.library.data.server.meta.topic.SimilarTopic;

@Keep
public class SimilarTopicListResponse extends ListResponse<SimilarTopic> {
}
