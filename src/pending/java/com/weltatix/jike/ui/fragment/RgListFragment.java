/*
 * Base fragment for list screens. onViewCreated asks subclasses for a refresh host, a recycler
 * view and an adapter, attaches an optional empty view, and mounts either the host or the bare
 * list into the bound container. Loading then starts at once through finishLoad, or, for lazy
 * fragments, later through onRequestData. Both paths end in refreshList or a direct refresh, which
 * picks a header refresh through the host or a plain recycler refresh. The inherited recyclerView
 * and adapter fields, together with refreshLayout, are shared by these methods, so container must
 * be bound before onViewCreated runs.
 */
package com.weltatix.jike.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.ViewHelper;
import com.weltatix.jike.core.util.ViewUtils;
import com.weltatix.jike.lib.adapter.RgAdapter;
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView;
import com.weltatix.jike.view.widget.refresh.RefreshHost;

import io.belvinor.android.sdk.ktx.context.ContextSizeKt;

/**
 * Any RefreshHost implementation is cast to View when it is added to container, so it must also be
 * a View.
 */
public abstract class RgListFragment<RefreshLayout extends RefreshHost> extends BaseFragment {
    @BindView(R.id.container)
    protected ViewGroup container;
    /**
     * Null means the recycler view goes into container on its own and header refreshes are
     * skipped.
     */
    protected RefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    /**
     * Used as the empty view's top and bottom margin, 80dp by default; returning 0 or less leaves
     * the margins untouched.
     */
    protected int getListMargin() {
        return ContextSizeKt.dpToPx(getSafeContext(), 80);
    }

    public RgRecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected abstract RgAdapter createAdapter();

    protected abstract RefreshLayout createRefreshLayout();

    protected abstract RgRecyclerView createRecyclerView();

    protected boolean isLoadDisabled() {
        return false;
    }

    /**
     * Null means no empty view. Two entries are read as {icon, message}, and an id of 0 or less
     * hides that part; any other length keeps the layout's own content.
     */
    protected int[] getEmptyResIds() {
        return null;
    }


    /**
     * list serves only as the inflate parent, so the view gets FrameLayout layout params without
     * being attached; onViewCreated relies on those being margin params.
     */
    protected View createEmptyView(FrameLayout list) {
        int[] resIds = getEmptyResIds();
        if (resIds == null) {
            return null;
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_empty, list, false);
        ImageView imgIcon = ViewUtils.findView(view, R.id.img_icon);
        TextView tvMessage = ViewUtils.findView(view, R.id.tv_message);

        // Example: {iconId, 0} shows the icon and hides the message text.
        if (resIds.length == 2) {
            int iconResId = resIds[0];
            int messageResId = resIds[1];
            imgIcon.setVisibility(iconResId > 0 ? View.VISIBLE : View.GONE);
            if (iconResId > 0) {
                imgIcon.setImageResource(resIds[0]);
            }
            tvMessage.setVisibility(messageResId > 0 ? View.VISIBLE : View.GONE);
            if (messageResId > 0) {
                tvMessage.setText(messageResId);
            }
        }
        return view;
    }

    protected boolean shouldAnimateContainer() {
        return true;
    }

    /**
     * Always scrolls to the top; firstPage decides between a header refresh and a plain list
     * refresh.
     */
    protected void refresh(boolean firstPage) {
        refreshList(firstPage, true);
    }

    protected boolean shouldLoadMore() {
        return true;
    }

    protected boolean isLoadingMore() {
        return false;
    }

    protected void refreshList(boolean reset, boolean scrollToTop) {
        // Does nothing until the view is ready, so early calls are dropped rather than queued.
        if (isViewReady()) {
            // init recyclerView
            if (refreshLayout != null) {
                // Once setRecyclerView has handed the list to the host, the list is read back from
                // the host so the refresh targets the one it holds.
                recyclerView = refreshLayout.getRecyclerView();
            }

            // reset 时由 refreshLayout 刷新，否则直接刷新 recyclerView
            boolean isHeaderRefresh = reset && refreshLayout != null;
            if (scrollToTop) {
                // Runs before either refresh path whenever scrollToTop is set.
                recyclerView.finishRefresh(true);
            }
            if (isHeaderRefresh) {
                refreshLayout.startRefresh();
            } else {
                recyclerView.refresh();
            }
        }
    }


    @Override
    protected void finishLoad() {
        // With loading disabled nothing starts. Otherwise the default shouldLoadMore refreshes the
        // list directly, and false falls back to a header refresh, which only happens if a host
        // exists.
        if (!isLoadDisabled()) {
            if (shouldLoadMore()) {
                recyclerView.refresh();
            } else {
                if (refreshLayout != null) {
                    refreshLayout.startRefresh();
                }
            }
        }
    }

    @Override
    protected void onRequestData() {
        // Lazy fragments that are not visible return here, so nothing loads until a later call
        // finds them visible.
        if (isLazyLoad() && !isVisibleToUser()) {
            return;
        }
        // isLoadingMore is false by default, so reset is true and a host gets a header refresh.
        boolean reset = !isLoadingMore();
        refreshList(reset, true);
    }

    @Override
    public void onViewCreated(View view) {
        // The host and list are created before the adapter, and the empty view is set on the
        // adapter before the adapter goes to the list.
        refreshLayout = createRefreshLayout();
        recyclerView = createRecyclerView();
        adapter = createAdapter();

        View emptyView = createEmptyView(new FrameLayout(getHostContext()));
        if (emptyView != null) {
            int listMargin = getListMargin();
            if (listMargin > 0) {
                // The cast holds because createEmptyView inflates with a FrameLayout parent, whose
                // layout params carry margins.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) emptyView.getLayoutParams();
                params.topMargin = listMargin;
                params.bottomMargin = listMargin;
                emptyView.requestLayout();
            }
            adapter.setEmptyView(emptyView);
        }
        recyclerView.setAdapter(adapter);

        // When a host exists it wraps the list and is added in its place, so the list is never
        // added to container directly.
        if (refreshLayout != null) {
            refreshLayout.setRecyclerView(recyclerView);
            container.addView((View) refreshLayout);
        } else {
            container.addView(recyclerView);
        }

        // Non-lazy fragments start loading here; lazy ones wait for onRequestData.
        if (!isLazyLoad()) {
            finishLoad();
        }

        if (shouldAnimateContainer()) {
            ViewHelper.animateLayoutChanges(container);
        }
    }
}
