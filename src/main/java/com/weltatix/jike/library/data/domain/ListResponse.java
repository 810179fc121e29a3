/*
 * Wraps a paged list from the server. data starts as an empty list, and loadMoreKey() returns the
 * key that ServerResponse provides for fetching the next page.
 */
package com.weltatix.jike.library.data.domain;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import app.paging.LoadMorePageData;

@Keep
public class ListResponse<T> extends ServerResponse implements LoadMorePageData<List<T>> {

    @SuppressWarnings("NullableProblems")
    public List<T> data = new ArrayList<>();

    @Override
    public Object loadMoreKey() {
        return getLoadMoreKey();
    }

    @Override
    public List<T> data() {
        return data;
    }
}
