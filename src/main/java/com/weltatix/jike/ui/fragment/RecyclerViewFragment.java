package com.weltatix.jike.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.view.PagedRecyclerView;

/**
 * Written for this project from its caller (the older category topic pages): a fragment whose subclass makes its
 * view (createView), then builds and loads its paged list in it (setupView); its arguments are read through
 * readArguments when the fragment is created.
 */
public abstract class RecyclerViewFragment extends JFragment {

    protected PagedRecyclerView mRecyclerView;
    protected JAdapter mAdapter;
    /** The pool the subclass hands its list, so the list's rows are kept for reuse while the fragment lives. */
    protected final RecyclerView.RecycledViewPool mRecycledViewPool = new RecyclerView.RecycledViewPool();

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public abstract void setupView(View view, Bundle savedInstanceState);

    public void readArguments(Intent intent) {
    }

    /** Hooks a subclass sets: this base loads the list when setupView asks and offers no pull to refresh. */
    protected boolean isLazyLoadEnabled() {
        return false;
    }

    protected boolean isRefreshEnabled() {
        return false;
    }

    /** Adds the listener to the page's list, once setupView has made it. */
    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(listener);
        }
    }

    public void reload() {
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return createView(inflater, container);
    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        setupView(rootView, savedInstanceState);
    }

    @Override
    public void onIntentReceived(Intent intent) {
        readArguments(intent);
    }

    @Override
    protected void onRefresh() {
        reload();
    }
}
