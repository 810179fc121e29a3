/*
 * Subscribe result carrying the subscription time string; toString delegates to
 * ReflectiveToString.reflectiveToString.
 */
package com.weltatix.jike.data.topic;

import com.weltatix.jike.core.util.ReflectiveToString;
import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.BaseResponse;

@JsonType
public class SubscribeResponse extends BaseResponse {

    public String subscribedTime;

    @Override
    public String toString() {
        return ReflectiveToString.reflectiveToString(this);
    }
}
