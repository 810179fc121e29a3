/*
 * Base response fields plus a string with the error message.
 */
package com.weltatix.jike.model.response;

import com.weltatix.jike.model.response.base.BaseResponse;

public class ErrorResponse extends BaseResponse {
    public String error;
}
