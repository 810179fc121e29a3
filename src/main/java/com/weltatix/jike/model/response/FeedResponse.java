/*
 * List response whose data field holds FeedBean entries.
 */
package com.weltatix.jike.model.response;

import com.weltatix.jike.model.bean.feed.FeedBean;
import com.weltatix.jike.model.response.base.ListResponse;

public class FeedResponse extends ListResponse<FeedBean> {
}
