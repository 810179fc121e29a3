/*
 * A ListResponse over CategoryTitle entries: a distinct kept type that adds no members to the
 * base.
 */
package com.weltatix.jike.data.neo.server.response.category;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.server.meta.category.CategoryTitle;

@Keep
public class CategoryTitleListResponse extends ListResponse<CategoryTitle> {
}
