/*
 * Response to a collect request, holding the collected time as a string.
 */
package com.weltatix.jike.data.message;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.BaseResponse;

@JsonType
public class CollectResponse extends BaseResponse {

    public String collectedTime;

}
