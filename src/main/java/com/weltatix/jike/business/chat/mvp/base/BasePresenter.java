package com.weltatix.jike.business.chat.mvp.base;

/**
 * Written from its caller (no version holds it; business/chat/domain ConversationDetailPresenter): a presenter
 * holds its view from attachView to detachView.
 */
public abstract class BasePresenter<V> {
    protected V view;

    public void attachView(V view) {
        attachViewHolder(view);
    }

    /** Keeps the view; a presenter that listens for more while it has a view does so here. */
    public void attachViewHolder(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
