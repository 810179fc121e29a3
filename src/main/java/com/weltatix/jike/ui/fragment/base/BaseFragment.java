package com.weltatix.jike.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.weltatix.jike.ui.adapter.ListAdapter;
import com.weltatix.jike.view.JikeRecyclerView;
import com.weltatix.jike.view.PagedListView;

/**
 * Base of the oldest pages: a page makes its view in createView, gets its bound views, then sets
 * them up in setupViews.
 */
public abstract class BaseFragment extends Fragment {

    /** The paged list and its adapter that a page fills itself (the guide's topics). */
    protected PagedListView listView;
    protected ListAdapter listAdapter;
    /** The oldest list and its adapter that a page makes in initViews (the search history's). */
    protected JikeRecyclerView recyclerView;
    protected ListAdapter adapter;
    /** The page's view, as createView made it. */
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater);
        rootView = view;
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view, savedInstanceState);
    }

    public abstract View createView(LayoutInflater inflater);

    public void setupViews(View view, Bundle savedInstanceState) {
        setupView(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }

    /** The older pages' name for setupViews (the login page's). */
    public void setupView(View view, Bundle savedInstanceState) {
    }

    /** The search pages' name for setupViews. */
    public void initViews(View view, Bundle savedInstanceState) {
    }

    /** Whether the page's views count as a page seen (the search history's). */
    protected boolean shouldTrackPage() {
        return false;
    }
}
