package com.weltatix.jike.view;

import android.content.Context;

import com.weltatix.jike.model.bean.BaseObject;
import com.weltatix.jike.network.DeviceUtil;

import java.util.List;

import rx.Observable;

/**
 * Written for this project from its callers (the older banner's topic list): the oldest list whose
 * screen fetches the first page itself and hands it to setData; the list asks getLoadMore for each
 * further page as it is scrolled to its end.
 */
public abstract class PagedListView<T extends BaseObject<T>> extends JikeRecyclerView<T> {

    public PagedListView(Context context) {
        super(context);
    }

    /** The request of the page after the rows held. */
    protected abstract Observable<List<T>> getLoadMore();

    @Override
    protected Observable<List<T>> createRequest(int skip) {
        return getLoadMore();
    }

    /** The first page: it replaces the rows, and a short page ends loading more. */
    public void setData(List<T> rows) {
        getAdapter().setData(rows);
        onScrollPositionChanged(rows.size(), DeviceUtil.getPageSize());
    }
}
