/*
 * List response whose data field holds CategoryBean entries.
 */
package com.weltatix.jike.model.response;

import com.weltatix.jike.data.category.CategoryBean;
import com.weltatix.jike.model.response.base.ListResponse;

public class CategoryResponse extends ListResponse<CategoryBean> {
}
