/*
 * Adapts a list of data rows to a RecyclerView, followed by at most one trailing row: the failure
 * view, the load-more row or the empty view. Which trailing row appears is chosen from the flags
 * refreshed, failureShown, hasMore and loading. setNewData, replaceData, addData and onLoadFailed
 * change the rows or flags and then report to the attached LoadStateHost through onUpdated.
 * Adapter positions equal data indexes because no extra row comes before the data.
 */
package com.weltatix.jike.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.BaseViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.ScaffoldAdapter;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.view.listener.LoadStateHost;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of a JRecyclerView: the rows of data, then either the failure view (after a failed
 * refresh) or the load-more row (while more pages exist or a load runs), or the empty view (after a
 * refresh that brought no rows). Pages are asked for by
 * offset: a refresh from 0, load more from the number of rows held. Each applied page is reported
 * to the host list, which unlocks it.
 */
public abstract class JAdapter<VH extends JViewHolder<DATA>, DATA> extends ScaffoldAdapter<RecyclerView.ViewHolder, DATA>
        implements ViewHolderHost<DATA> {
    /**
     * TYPE_ITEM is 0 and the trailing rows use negative types that isExtraViewType recognizes;
     * HeaderJAdapter uses -100 and below for its headers, so these must stay above that.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOAD_MORE = -3;
    private static final int TYPE_FAILURE = -4;
    private static final int TYPE_EMPTY = -5;

    private final List<DATA> items = new ArrayList<>();
    private LoadStateHost host;
    private RecyclerView recyclerView;
    private View failureView;
    private View emptyView;
    /**
     * Set by setNewData and never cleared here, so the empty view cannot appear before a refresh
     * has landed.
     */
    private boolean refreshed;
    private boolean failureShown;
    private boolean hasMore;
    /**
     * Cleared by every applied page and by onLoadFailed, after which the load-more row stays only
     * while hasMore is true.
     */
    private boolean loading;

    protected abstract VH createHolder(ViewGroup parent);

    public void attachHost(LoadStateHost host) {
        this.host = host;
    }

    public void setFailureView(View failureView) {
        this.failureView = failureView;
    }

    /** Shown in the list's place once a refresh brought no rows. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /** Whether more pages exist, and whether a load is running; either shows the load-more row. */
    public void setLoadMoreState(boolean hasMore, boolean loading) {
        this.hasMore = hasMore;
        this.loading = loading;
        notifyDataSetChanged();
    }

    /** Shows or hides the failure view; loading shows the load-more row meanwhile. */
    public void showFailure(boolean show, boolean loading) {
        // A failure row is only possible once a failure view was set, since onCreateViewHolder
        // wraps that view.
        this.failureShown = show && failureView != null;
        this.loading = loading;
        notifyDataSetChanged();
    }

    public boolean isOverScrollDisabled() {
        return false;
    }

    public boolean allowsCache() {
        return true;
    }

    public boolean hasData() {
        return !items.isEmpty();
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    public int getRefreshOffset() {
        return 0;
    }

    public int getLoadMoreOffset() {
        return items.size();
    }

    /** A refresh's rows replace the list's. */
    public void setNewData(List<DATA> rows) {
        items.clear();
        items.addAll(rows);
        // Marking refreshed lets an empty result show the empty view, and clearing failureShown
        // and loading leaves the trailing row depending on hasMore alone.
        refreshed = true;
        failureShown = false;
        loading = false;
        notifyDataSetChanged();
        onUpdated();
    }

    /** Cached rows shown before the refresh's own arrive. */
    public void replaceData(List<DATA> rows) {
        setNewData(rows);
    }

    /** A further page's rows are added after the list's. */
    public void addData(List<DATA> rows) {
        // The old size is both the data index and the adapter position of the first new row.
        int start = items.size();
        items.addAll(rows);
        loading = false;
        notifyItemRangeInserted(start, rows.size());
        onUpdated();
    }

    public void onLoadFailed() {
        loading = false;
        notifyDataSetChanged();
        onUpdated();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void onScrollStateChanged(int state) {
    }

    public boolean hasPendingChanges() {
        return recyclerView != null && recyclerView.hasPendingAdapterUpdates();
    }

    public void finishPendingChanges() {
        if (recyclerView != null && recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().endAnimations();
        }
    }

    private void onUpdated() {
        if (host != null) {
            host.onUpdateFinished();
        }
    }

    private boolean isLoadMoreShown() {
        // Failure takes precedence: with hasMore and failureShown both true, the failure row shows
        // instead of the load-more row.
        return !failureShown && (hasMore || loading);
    }

    private boolean isEmptyShown() {
        // Every other trailing row must be off; with hasMore or loading true, an empty refreshed
        // list still shows the load-more row.
        return emptyView != null && refreshed && items.isEmpty() && !failureShown && !isLoadMoreShown();
    }

    @Override
    public int getItemCount() {
        // At most one trailing row is counted: 10 rows with hasMore gives 11, and 0 rows after an
        // empty refresh with an empty view set gives 1.
        return items.size() + (failureShown || isLoadMoreShown() || isEmptyShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < items.size()) {
            return TYPE_ITEM;
        }
        // Any position past the data is the single trailing row, and its kind follows the same
        // precedence as getItemCount.
        if (isEmptyShown()) {
            return TYPE_EMPTY;
        }
        return failureShown ? TYPE_FAILURE : TYPE_LOAD_MORE;
    }

    @Override
    public boolean isExtraViewType(int viewType) {
        return viewType == TYPE_LOAD_MORE || viewType == TYPE_FAILURE || viewType == TYPE_EMPTY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_list_load_more, parent, false)) {
            };
        }
        if (viewType == TYPE_FAILURE || viewType == TYPE_EMPTY) {
            View view = viewType == TYPE_FAILURE ? failureView : emptyView;
            // A view can have only one parent, so the shared failure or empty view is detached
            // from its previous parent before a new holder wraps it.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }
        VH holder = createHolder(parent);
        holder.onCreated();
        holder.initTextColors();
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only data rows are bound, and the position indexes items directly.
        if (holder instanceof JViewHolder) {
            ((VH) holder).bind(items.get(position), position);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof JViewHolder) {
            ((JViewHolder<?>) holder).markAttached();
            ((JViewHolder<?>) holder).onAttach();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof JViewHolder) {
            ((JViewHolder<?>) holder).onDetach();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The RecyclerView is kept only while attached; hasPendingChanges and finishPendingChanges
        // do nothing without it.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    // ViewHolderHost: the data rows, by data position (equal to the adapter position)

    @Override
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int typeOf(BaseViewHolder viewHolderOfSelf) {
        return viewHolderOfSelf.getBindingAdapterPosition();
    }

    @Override
    public int indexOf(DATA item) {
        return items.indexOf(item);
    }

    @Override
    public boolean canSwap(int oldPosition, int newPosition) {
        // Both positions must be data indexes, so a trailing row can never take part in a swap.
        return oldPosition >= 0 && newPosition >= 0 && oldPosition < items.size() && newPosition < items.size();
    }

    @Override
    public DATA getItem(int position) {
        return items.get(position);
    }

    @Override
    public boolean isFixedItem(int position) {
        return false;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }

    @Override
    public void removeAt(int position) {
        // The data index equals the adapter position here, so notifyItemRemoved receives it
        // unchanged.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public List<DATA> getItems() {
        // Returns the held list itself, so changes made through it raise no adapter notifications.
        return items;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
