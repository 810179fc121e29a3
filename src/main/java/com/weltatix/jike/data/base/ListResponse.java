/*
 * Response whose data array is read into a list of T; the list is created empty on construction.
 */
package com.weltatix.jike.data.base;

import com.weltatix.jike.data.JsonType;

import java.util.ArrayList;
import java.util.List;

@JsonType
public class ListResponse<T> extends BaseResponse {

	public List<T> data = new ArrayList<>();
}
