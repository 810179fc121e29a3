package com.weltatix.jike.view;

import android.content.Context;

import com.weltatix.jike.data.client.ClientData;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Written for this project from its callers (the older topic and banner lists): a list that fetches its rows a page
 * at a time, pages counted from 0; load() fetches the first page, reaching the list's end the next one.
 */
public abstract class PagedRecyclerView<DATA extends ClientData> extends JRecyclerView<DATA> {

    private int page;

    public PagedRecyclerView(Context context) {
        super(context);
    }

    protected abstract Observable<List<DATA>> loadPage(int page);

    @Override
    protected Observable<List<DATA>> fetchData(int offset) {
        // A refresh asks from offset 0, the first page; each load more asks for the page after the last one.
        final int next = offset == 0 ? 0 : page + 1;
        return loadPage(next).doOnNext(new Consumer<List<DATA>>() {
            @Override
            public void accept(List<DATA> data) {
                page = next;
            }
        });
    }

    public void load() {
        reload();
    }

    /** Back to the first page, the rows shown dropped when clear is set. */
    public void reset(boolean clear) {
        page = 0;
        if (clear) {
            clearData();
        }
    }
}
