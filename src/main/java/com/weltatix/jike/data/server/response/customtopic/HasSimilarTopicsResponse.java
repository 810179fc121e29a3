package com.weltatix.jike.data.server.response.customtopic;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.data.server.meta.customtopic.HasSimilarTopics;

/**
 * 返回是否有相似主题
 */
@Keep
public class HasSimilarTopicsResponse extends SingleResponse<HasSimilarTopics> {
}
