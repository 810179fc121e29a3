/*
 * Adapts a list reply from the server to paging, exposing its items and next-page key.
 */
package com.weltatix.jike.core.domain;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import app.paging.LoadMorePageData;

/**
 * 带有数据列表的接口返回
 */
@Keep
public class ListResponse<T> extends ServerResponse implements LoadMorePageData<List<T>> {
    /**
     * Starts empty, so a fresh instance returns an empty list, not null.
     */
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
