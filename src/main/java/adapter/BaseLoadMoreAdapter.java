/*
 * Base RecyclerView adapter for trackable items that adds a load-more footer, stable ids and
 * show/hide callbacks to the multi-type adapter it extends. Incoming lists pass through
 * filterNonNull first. setItems then clears and replaces the data, but before that lets matching
 * old Retainable items take state from the new items with the same stableId. appendItems adds a
 * page and tells the load-more callback there is no more when the page added nothing. Both end in
 * finishLoading, which marks load-more end, runs the onLoadComplete hook, refreshes the list and
 * then calls the callback's onLoadMore.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.weltatix.jike.library.data.client.TrackableItem;
import com.weltatix.jike.library.mod_scaffold.R;

import app.common.ContextProvider;
import app.feed2.Retainable;
import app.list.MultiTypeRecyclerAdapter;
import app.loading.LoadingDrawable;
import app.loading.SpinnerDrawable;
import app.loadmore.LoadMoreListener;
import app.logging.LogForest;
import app.theme.ResourcesKt;
import app.ui.holder2.ItemExposureHolder;

import com.weltatix.jike.exception.StableIdItemNullException;

import errors.DataException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseLoadMoreAdapter<VH extends ItemExposureHolder<DATA>, DATA extends TrackableItem> extends MultiTypeRecyclerAdapter<DATA, VH>
    implements ContextProvider {

    /**
     * Set once from the constructor; it is 0 when the one-argument constructor is used.
     */
    protected int preloadOffset;

    /**
     * May stay null; each use below is null-checked. It is set through setLoadMoreCallback.
     */
    private LoadMoreListener loadMoreCallback;

    public BaseLoadMoreAdapter(Class<VH> clazz) {
        this(clazz, 0);
    }

    public BaseLoadMoreAdapter(Class<VH> clazz, int offset) {
        super(clazz);
        preloadOffset = offset;
        // Re-applies the load-more setting through setLoadMoreEnabled(true), only when the base
        // already reports load-more as enabled.
        checkLoadMore();
    }

    /**
     * Copies the non-null items, in order, into a new list. Each null is logged rather than
     * thrown, with its index and the class name of the first non-null item seen so far. For
     * example, [a, null, b] returns [a, b] and logs index 1 with a's class. The class name is null
     * if the list starts with null.
     */
    private List<DATA> filterNonNull(List<DATA> items) {
        List<DATA> result = new ArrayList<>();
        String className = null;
        for (int i = 0; i < items.size(); i++) {
            TrackableItem item = items.get(i);
            if (item != null) {
                result.add((DATA) item);
                if (className == null) {
                    className = item.getClass().getName();
                }
            } else {
                LogForest.INSTANCE.error(null, new DataException("Found null data! data class name: " + className + " index: " + i +
                    " data size: " + items.size() + " total data size: " + getDataCount()));
            }
        }
        return result;
    }

    private void checkLoadMore() {
        if (isLoadMoreEnabled()) {
            setLoadMoreEnabled(true);
        }
    }

    @Override
    protected int getStableId(int position) {
        DATA item = getItem(position);
        if (item == null) {
            // Only for the exception message: the class of the first item, or null when the
            // adapter has no data.
            String className = isDataEmpty() ? null : getItem(0).getClass().getSimpleName();
            throw new StableIdItemNullException("getStableId item null, class is " + className);
        }
        String actualId = item.stableId();
        // A non-empty stableId gives the absolute value of its hashCode. A null or empty id uses
        // the item's stableIdFallback instead.
        return !TextUtils.isEmpty(actualId) ? Math.abs(actualId.hashCode()) : item.stableIdFallback;
    }

    @Override
    public Context getContext() {
        return recyclerView.getContext();
    }

    /**
     * Order matters: the end flag and the subclass hook run before notifyDataChanged, and the
     * callback is told last, after the list is refreshed.
     */
    public void finishLoading() {
        setLoadMoreEnd(true);
        onLoadComplete();
        notifyDataChanged();
        if (loadMoreCallback != null) {
            loadMoreCallback.onLoadMore();
        }
    }

    public int getDataSize() {
        return getDataCount();
    }

    @Override
    protected View createLoadMoreView(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_custom_loadmore, parent, false);
        ImageView imageView = v.findViewById(R.id.iv_loading);
        LoadingDrawable loadingDrawable = new LoadingDrawable(imageView.getContext());
        loadingDrawable.setTint(ResourcesKt.getColor(parent.getContext(), R.color.tint_tertiary));
        imageView.setImageDrawable(new SpinnerDrawable(loadingDrawable));
        return v;
    }

    /**
     * Empty hook for subclasses. It runs inside finishLoading after setLoadMoreEnd and before the
     * refresh.
     */
    protected void onLoadComplete() {

    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only applies when a subclass returns true from fullSpan and the layout manager is a
        // staggered grid. Other layout params are left as they are.
        if (fullSpan() && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
        // Pairs with onHidden on detach, so a holder is told each time it enters or leaves the
        // window.
        holder.onShown();
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onHidden();
    }

    /**
     * Whether each item takes the whole row of a StaggeredGridLayoutManager.
     */
    protected boolean fullSpan() {
        return false;
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.layout_ball_loading;
    }

    /**
     * 替换所有数据，如果原data是Retainable，则相应的新data需要保留数据
     */
    public void setItems(List<DATA> items) {
        // 过滤空数据
        items = filterNonNull(items);
        // 处理retain问题
        if (getDataCount() > 0 && getItem(0) instanceof Retainable) {
            // Maps each new stableId to its index in the filtered list. For duplicate ids, the
            // later index wins.
            Map<String, Integer> newIdMap = new HashMap<>();
            for (int i = 0; i < items.size(); i++) {
                newIdMap.put(items.get(i).stableId(), i);
            }

            // Each old item whose id is also in the new list gets the matching new item passed to
            // its retain. Old items with no match are skipped. This whole pass runs only when the
            // first current item is Retainable.
            for (DATA oldData : getData()) {
                Integer position;
                position = newIdMap.get(oldData.stableId());
                if (position == null) {
                    continue;
                }
                DATA newData = items.get(position);
                if (oldData instanceof Retainable && newData instanceof Retainable) {
                    ((Retainable) oldData).retain(((Retainable) newData));
                }
            }
        }

        // 处理替换逻辑
        getData().clear();
        // The old data is already cleared here, so an empty new list leaves the adapter empty, and
        // finishLoading still runs.
        if (items.isEmpty()) {
            finishLoading();
            return;
        }

        addAll(items);
        finishLoading();
    }

    public void setLoadMoreCallback(LoadMoreListener loadMoreCallback) {
        this.loadMoreCallback = loadMoreCallback;
    }

    public void appendItems(List<DATA> items) {
        items = filterNonNull(items);
        int oldCount = getDataCount();
        addAll(items);
        // An unchanged count means the page added nothing; for example, a page of only nulls
        // filters to empty. The callback is then told there is no more to load.
        if (oldCount == getDataCount()) {
            // 没有追加新数据
            if (loadMoreCallback != null) {
                loadMoreCallback.setHasLoadMore(false);
            }
        }
        finishLoading();
    }

    public int getExtraCount() {
        return 0;
    }
}
