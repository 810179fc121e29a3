/*
 * Shared response fields: a success flag, a load-more key of any JSON shape, and a count.
 */
package com.weltatix.jike.data.base;

import com.weltatix.jike.data.JsonType;

@JsonType
public class BaseResponse {

	public boolean success;
	public Object loadMoreKey;
	public int count;
}
