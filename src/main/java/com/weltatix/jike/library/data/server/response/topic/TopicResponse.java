/*
 * Binds SingleResponse to Topic and adds no members; @Keep stops code shrinking from removing it.
 */
package com.weltatix.jike.library.data.server.response.topic;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.domain.SingleResponse;
import com.weltatix.jike.library.data.server.meta.topic.Topic;

@Keep
public class TopicResponse extends SingleResponse<Topic> {
}
