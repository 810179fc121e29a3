/*
 * Typed list response whose items are FeedBean subclasses.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.ListResponse;

@JsonType
public class FeedListResponse extends ListResponse<FeedBean> {
}
