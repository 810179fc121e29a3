/*
 * Binds ListResponse to Topic and adds one isPrivate flag alongside the inherited list.
 */
package com.weltatix.jike.library.data.server.response.topic;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.domain.ListResponse;
import com.weltatix.jike.library.data.server.meta.topic.Topic;

@Keep
public class TopicListResponse extends ListResponse<Topic> {
    public boolean isPrivate;
}
