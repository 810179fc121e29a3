/*
 * Typed list response whose items are Topic objects, kept through shrinking by @Keep.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponseDto;
import com.weltatix.jike.data.neo.server.meta.Topic;

@Keep
public class TopicListResponse extends ListResponseDto<Topic> {
}
