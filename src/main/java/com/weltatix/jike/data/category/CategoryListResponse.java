package com.weltatix.jike.data.category;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.ListResponse;

/**
 * List response whose data entries are categories.
 */
@JsonType
public class CategoryListResponse extends ListResponse<CategoryBean> {
}
