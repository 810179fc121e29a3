/*
 * Adds an error message string to the base response fields.
 */
package com.weltatix.jike.data.base;

import com.weltatix.jike.data.JsonType;

@JsonType
public class ErrorResponse extends BaseResponse {

	public String error;
}
