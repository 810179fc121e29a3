package com.weltatix.jike.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltatix.jike.R;
import com.weltatix.jike.view.callback.RefreshableList;
import com.weltatix.jike.view.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of the oldest list (view/JikeRecyclerView): its header row once one is added, its data rows (view type -1), then the
 * load-more row while the list shows it, then its footer once one is added. Pages are asked for by offset: a refresh from 0, load
 * more from the number of rows held. Applying a page ends the list's load.
 */
public abstract class ListAdapter<VH extends RecyclerView.ViewHolder, DATA> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_ITEM = -1;
    protected static final int TYPE_LOAD_MORE = -2;
    private static final int TYPE_HEADER = -3;
    private static final int TYPE_FOOTER = -4;

    private final List<DATA> items = new ArrayList<>();
    private RefreshableList list;
    private boolean loadMoreVisible;
    private RecyclerView.ViewHolder header;
    private RecyclerView.ViewHolder footer;

    protected abstract VH createItemHolder(ViewGroup parent);

    protected abstract void bindItemHolder(VH holder, DATA item, int position);

    public void attachRecyclerView(RefreshableList list) {
        this.list = list;
    }

    /** The row shown above the data rows (one only). */
    public void addHeader(RecyclerView.ViewHolder header) {
        this.header = header;
        notifyDataSetChanged();
    }

    /** The row shown below all others (one only). */
    public void addFooter(RecyclerView.ViewHolder footer) {
        this.footer = footer;
        notifyDataSetChanged();
    }

    public boolean hasHeader() {
        return header != null;
    }

    public int getHeaderCount() {
        return hasHeader() ? 1 : 0;
    }

    public int getFooterCount() {
        return footer != null ? 1 : 0;
    }

    /** Gives the footer row the height (e.g. the space left below the rows). */
    public void setFooterHeight(int height) {
        if (footer != null && footer.itemView.getLayoutParams() != null) {
            footer.itemView.getLayoutParams().height = height;
            footer.itemView.requestLayout();
        }
    }

    public int getDataCount() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** The data index of a list position (positions count the header, when there is one). */
    public int getDataPosition(int position) {
        return position - (hasHeader() ? 1 : 0);
    }

    public DATA getItem(int dataPosition) {
        return items.get(dataPosition);
    }

    /** The last data row, or null while none is held. */
    public DATA getLastItem() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    public int getRefreshOffset() {
        return 0;
    }

    public int getLoadMoreOffset() {
        return items.size();
    }

    /** Whether a refresh first shows the list's head rows (e.g. a stored copy). */
    public boolean isHeadEnabled() {
        return true;
    }

    /** Head rows go before the rows held, except those already held; the refresh's own rows follow. */
    public void mergeHeadData(List<DATA> rows) {
        List<DATA> head = new ArrayList<>();
        for (DATA row : rows) {
            if (!items.contains(row)) {
                head.add(row);
            }
        }
        items.addAll(0, head);
        notifyDataSetChanged();
    }

    /** A refresh's rows replace the list's. */
    public void setData(List<DATA> rows) {
        items.clear();
        items.addAll(rows);
        notifyDataSetChanged();
        endLoad();
    }

    /** A further page's rows are added after the list's. */
    public void appendData(List<DATA> rows) {
        int start = items.size();
        items.addAll(rows);
        notifyItemRangeInserted((hasHeader() ? 1 : 0) + start, rows.size());
        endLoad();
    }

    /** The list's load ends with the rows applied: it unlocks, hides the load-more row and tells its listener. */
    private void endLoad() {
        if (list != null) {
            list.onLoadFailed();
        }
    }

    public void setLoadMoreVisible(boolean visible) {
        if (loadMoreVisible != visible) {
            loadMoreVisible = visible;
            notifyDataSetChanged();
        }
    }

    public void onItemSwiped(View itemView, DATA item) {
    }

    public void onScrollToPosition(int position) {
    }

    @Override
    public int getItemCount() {
        return (hasHeader() ? 1 : 0) + items.size() + (loadMoreVisible ? 1 : 0) + (footer != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && header != null) {
            return TYPE_HEADER;
        }
        if (footer != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        int dataPosition = getDataPosition(position);
        return dataPosition >= 0 && dataPosition < items.size() ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return header;
        }
        if (viewType == TYPE_FOOTER) {
            return footer;
        }
        if (viewType == TYPE_LOAD_MORE) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_list_load_more, parent, false)) {
            };
        }
        VH holder = createItemHolder(parent);
        // The list finds the holder of a laid-out row through this tag once scrolling stops.
        holder.itemView.setTag(R.id.jike_view_holder, holder);
        return holder;
    }

    /** A data row that leaves the screen is told so, with the item it showed. */
    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        int dataPosition = getDataPosition(holder.getLayoutPosition());
        if (holder instanceof BaseViewHolder && getItemViewType(holder.getLayoutPosition()) == TYPE_ITEM) {
            ((BaseViewHolder<DATA>) holder).recycle(items.get(dataPosition), dataPosition);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            int dataPosition = getDataPosition(position);
            bindItemHolder((VH) holder, items.get(dataPosition), dataPosition);
        }
    }
}
