package com.weltatix.jike.view.widget;

import android.content.Context;

import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.base.ListResponse;
import com.weltatix.jike.view.JRecyclerView;

import io.reactivex.Observable;
import rx.Subscription;

/**
 * Written for this project from its callers (the older voucher list): a JRecyclerView whose pages
 * are asked for by load key, as RxJava 1 requests. A refresh asks with no key, each further page
 * with the key the last page gave; there are more pages while the server gives a key.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class LoadMoreRecyclerView<DATA extends JBean, RESPONSE extends ListResponse<DATA>> extends JRecyclerView {
    private Object loadMoreKey;

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    protected abstract rx.Observable<RESPONSE> requestData(Object loadKey);

    @Override
    protected Observable fetchData(int offset) {
        rx.Observable<RESPONSE> request = requestData(offset == getAdapter().getRefreshOffset() ? null : loadMoreKey);
        return Observable.<RESPONSE>create(emitter -> {
            Subscription subscription = request.subscribe(emitter::onNext, emitter::onError, emitter::onComplete);
            emitter.setCancellable(subscription::unsubscribe);
        }).map(response -> {
            loadMoreKey = response.loadMoreKey;
            return response.data;
        });
    }

    @Override
    protected boolean getHasMore() {
        return loadMoreKey != null;
    }
}
