/*
 * A ListResponse parameterized with Category; the body is empty and only @Keep is added.
 */
package com.weltatix.jike.data.neo.server.response.category;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.server.meta.category.Category;

@Keep
public class CategoryListResponse extends ListResponse<Category> {

}
