/*
 * Lists collections as a pull-to-refresh, load-more list whose pages come from CollectApi, keyed
 * by the value the list supplies, with an empty-state picture and message and a search menu item.
 * The event bus registration spans the view's lifetime, from onViewCreated to onDestroyView, so a
 * ClearChatEvent asking for a refresh can reload the list only while its view exists.
 */
package com.weltatix.jike.business.collection;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.business.search.model.SearchParams;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse;
import com.weltatix.jike.event.ClearChatEvent;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.global.event.EventBusHelper;
import com.weltatix.jike.model.api.CollectApi;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.fragment.JListFragment;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.widget.LinearLayoutManagerWithSmoothScroller;
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView;
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout;
import com.weltatix.jike.view.widget.refresh.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public class MyCollectsFragment extends JListFragment {

    @Override
    protected RefreshLayout getRefreshLayout() {
        // Each call builds a new layout through createRefreshLayout, which subclasses can
        // override.
        return createRefreshLayout();
    }

    @Override
    protected int[] getEmptyViewRes() {
        // Drawable first, then the message string.
        return new int[]{R.drawable.placeholder_no_collection, R.string.collection_empty};
    }

    @Override
    protected int getPlaceholderHeight() {
        return DisplayUtils.dpToPx(100);
    }

    protected PullRefreshLayout createRefreshLayout() {
        return new PullRefreshLayout<JRecyclerView>(getContext());
    }

    @Override
    protected JRecyclerView createRecyclerView() {
        return new LoadMoreKeyRecyclerView(getContext()) {
            @Override
            protected io.reactivex.l<TypeNeoListResponse> fetchPage(Object key) {
                // The key is passed through unchanged; the load-more view supplies it, so this
                // fragment keeps no paging state of its own.
                return CollectApi.fetchCollections(key);
            }

            @Override
            protected RecyclerView.LayoutManager createLayoutManager() {
                return new LinearLayoutManagerWithSmoothScroller(getContext(), - ResourceUtils.getDimension(R.dimen.list_msg_divider_height));
            }
        };
    }

    @Override
    protected JAdapter createAdapter() {
        return new MyCollectsAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with the unregister in onDestroyView; moving one without the other leaves the
        // fragment subscribed after its view is gone, or never subscribed at all.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        // Without this, onCreateOptionsMenu is never called for this fragment and the search item
        // does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search, menu);
        // Tinting runs after inflation so it reaches the newly added search icon.
        getJActivity().tintMenuIcons(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_search:
                Navigator.openSearch(getContext(), SearchParams.builder(SearchParams.SearchScope.COLLECTION).restrictScope(true).build());
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // True only for the search item; every other item is left to the base class.
        return true;
    }

    @Subscribe
    public void onEvent(ClearChatEvent event) {
        // Events without needRefresh are ignored; with it, refreshIfVisible decides whether to
        // reload.
        if (event.needRefresh) {
            refreshIfVisible();
        }
    }
}
