/*
 * Response payload that carries a single upload token string.
 */
package com.weltatix.jike.data.thirdparty;

import com.weltatix.jike.data.JsonType;

@JsonType
public class QiniuUptokenResponse {

    public String uptoken;
}
