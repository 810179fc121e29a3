/*
 * Response whose data field holds a single object of type T.
 */
package com.weltatix.jike.data.base;

import com.weltatix.jike.data.JsonType;

@JsonType
public class SingleResponse<T> extends BaseResponse {

	public T data;
}
