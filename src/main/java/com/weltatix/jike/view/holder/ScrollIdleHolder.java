package com.weltatix.jike.view.holder;

/**
 * A row holder that does its heavier work (e.g. loading pictures) once the list stops scrolling.
 */
public interface ScrollIdleHolder<T> {
    void onScrollIdle(T item, int position);
}
