/*
 * List response whose items are search wrapper beans, each one a typed group of results.
 */
package com.weltatix.jike.data.search;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.ListResponse;

@JsonType
public class SearchIntegrateResponse extends ListResponse<SearchWrapperBean> {

}
