/*
 * Response envelope whose data and single hold TopicObject values, plus an integer count.
 */
package com.weltatix.jike.model.response;

import com.weltatix.jike.model.bean.TopicObject;

public class TopicResponse extends BaseResponse<TopicObject> {
    public int count;
}
