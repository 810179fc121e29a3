/*
 * Base response plus the collection time, which is kept as a string.
 */
package com.weltatix.jike.model.response.message;

import com.weltatix.jike.model.response.base.BaseResponse;

public class CollectResponse extends BaseResponse {
    public String collectedTime;
}
