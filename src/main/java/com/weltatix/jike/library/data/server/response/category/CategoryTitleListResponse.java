/*
 * Gives ListResponse a concrete CategoryTitle element type as its own named, kept class.
 */
package com.weltatix.jike.library.data.server.response.category;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.ListResponse;
import com.weltatix.jike.library.data.server.meta.category.CategoryTitle;

@Keep
public class CategoryTitleListResponse extends ListResponse<CategoryTitle> {
}
