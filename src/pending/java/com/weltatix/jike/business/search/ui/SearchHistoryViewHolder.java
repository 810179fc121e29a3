/*
 * Shows one past search keyword with a close icon. onContentClick posts a SearchHistoryEvent
 * carrying the keyword on the global bus. onDeleteClick deletes the entry through
 * SearchHistoryApi, and removeFromHistory then takes it out of the host adapter's list. canClick
 * and canRemove both return isInteractive, and each is placed ahead of its handler in the chain.
 */
package com.weltatix.jike.business.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.business.search.data.SearchHistoryApi;
import com.weltatix.jike.business.search.data.SearchHistoryBean;
import com.weltatix.jike.business.search.event.SearchHistoryEvent;
import com.weltatix.jike.core.Logger;
import com.weltatix.jike.core.rx.EmptySubscriber;
import com.weltatix.jike.global.GlobalEventBus;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class SearchHistoryViewHolder extends JViewHolder<SearchHistoryBean> {

    @BindView
    public TextView tvContent;
    @BindView
    public View layClose;
    @BindView
    public ImageView ivClose;

    public SearchHistoryViewHolder(View v, ViewHolderHost host) {
        super(v, host);
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        com.d.a.b.a_2.c(rootView)
                .b(this::canClick)
                .b(this::onContentClick)
                .b(new EmptySubscriber());

        com.d.a.b.a_2.c(ivClose)
                .b(this::canRemove)
                .b(this::onDeleteClick)
                .b(new EmptySubscriber());
    }

    @Override
    public void bind(SearchHistoryBean searchHistoryBean, int position) {
        tvContent.setText(searchHistoryBean.keyword);
    }

    Boolean canRemove(Void aVoid) {
        return isInteractive();
    }

    Boolean canClick(Void aVoid) {
        return isInteractive();
    }

    void onContentClick(Void aVoid) {
        GlobalEventBus.post(new SearchHistoryEvent(getData().keyword));
    }

    void onDeleteClick(Void aVoid) {
        // removeFromHistory and logError are handed to the chain that remove returns, and the
        // chain ends with an EmptySubscriber.
        new SearchHistoryApi().remove(getData())
                .a(this::removeFromHistory)
                .a(SearchHistoryViewHolder::logError)
                .b(new EmptySubscriber());
    }

    void removeFromHistory() {
        // The list changes before notifyRemoved so that the adapter's count already matches; with
        // three items and position 1 bound, two remain. remove(Object) drops only the first equal
        // entry.
        getHostAdapter().getDataList().remove(getData());
        getHostAdapter().notifyRemoved(getBoundPosition());
        if (getHostAdapter().isDataEmpty()) {
            getHostAdapter().onDataEmpty();
        }
    }

    static void logError(Throwable throwable) {
        Logger.e(throwable.toString());
    }
}
