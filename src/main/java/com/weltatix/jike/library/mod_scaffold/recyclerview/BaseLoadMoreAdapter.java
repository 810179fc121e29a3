/*
 * Drives a RecyclerView list laid out top to bottom as: an optional header, then either the data
 * rows or a single placeholder row while the data is empty, then a last row that is the load-more
 * view or a footer. getItemCount(), getItemViewType() and the index conversions all derive this
 * layout from shared state. That state is the data list, the header and footer creators, and the
 * footerEnabled, loadMoreEnabled, loadMoreEnd and emptyEnabled flags, so each change to it must be
 * followed by a notify call. Load-more, placeholder, spacer-footer and insert holders are built by
 * reflection from viewHolderClass. The placeholder frame is refilled on every bind with the
 * loading, empty or failed view, in that order of priority.
 */
package com.weltatix.jike.library.mod_scaffold.recyclerview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltatix.jike.library.mod_scaffold.R;

import java.util.ArrayList;
import java.util.List;

import app.util.ViewUtils;

import app.collections.BaseViewHolder;
import app.collections.FeedInsertable;
import app.collections.DistinctArrayList;
import app.collections.AutoLoadHelper;
import app.collections.FeedHost;

import functional.Mapper;

import app.theme.DimensionsKt;

import app.lifecycle2.AnimatorCallbacks;
import app.lifecycle2.AnimatorListener;

import kotlin.jvm.functions.Function0;

import org.joor.Reflect;
import org.joor.ReflectException;

/**
 * 支持自动加载的adapter<br>
 * <p>
 * <b>item类型types说明：</b><br>
 * <p>
 * -2 正常的列表布局<br>
 * -3 顶部，由headerCreator创建<br>
 * -4 底部，由footerCreator创建<br>
 * -5 加载更多<br>
 * -6 占位布局（loading、空页面或失败页面），有头部时为-9<br>
 * -20及以下 插入类型<br>
 * 非负数 自定义类型<br>
 */
public abstract class BaseLoadMoreAdapter<DATA, VH extends BaseViewHolder<DATA>> extends RecyclerView.Adapter<VH> implements FeedHost<DATA> {

    /**
     * Type constants. getItemViewType() never returns -7, -8, -10 or -11; those values only show up as stable
     * ids from getItemId(), to tell loading, empty and failed placeholders apart.
     */
    private static final int TYPE_ITEM = -2;
    private static final int TYPE_HEADER_VIEW = -3;
    private static final int TYPE_FOOTER_VIEW = -4;
    private static final int TYPE_LOAD_MORE_VIEW = -5;
    private static final int TYPE_PLACEHOLDER = -6;
    private static final int TYPE_EMPTY_VIEW = -7;
    private static final int TYPE_FAILED_VIEW = -8;
    private static final int TYPE_EMPTY_LOADING_VIEW = -9;
    private static final int TYPE_EMPTY_FAILED_VIEW = -11;
    private static final int TYPE_EMPTY_FIXED_VIEW = -10;
    /**
     * newViewHolder() builds holders from this class with the arguments (itemView, adapter), so
     * the class needs a constructor that accepts them.
     */
    private final Class<VH> viewHolderClass;
    /**
     * Only when non-null can a header row exist; see hasHeader().
     */
    private Function0<VH> headerCreator;
    /**
     * When null, the footer row is a blank spacer from createLoadingHolder().
     */
    private Function0<VH> footerCreator;
    /**
     * Created lazily by getData(); the list kind is fixed by useDistinctList() at that first call.
     */
    private List<DATA> data;
    /**
     * Non-null only between onAttachedToRecyclerView() and onDetachedFromRecyclerView();
     * hasFooter() and applyItemMargin() dereference it.
     */
    protected RecyclerView recyclerView;
    /**
     * Replaced on every placeholder bind by createLoadingView(), so the animation toggle and the
     * fade-out act on the latest inflated loading view.
     */
    private View loadingView;
    private View emptyView;
    private View failedView;
    /**
     * Only matters while loadMoreEnabled is true; setFooterEnabled() forces it false otherwise.
     */
    private boolean footerEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * Set by subclasses through setLoadMoreEnd(). While false, an empty list shows loading. Once
     * true, the failed view and the load-more row become possible.
     */
    private boolean loadMoreEnd = false;
    /**
     * Set by setEmptyEnabled() and reset by clearData(); hasEmptyView() also needs a non-null
     * emptyView.
     */
    private boolean emptyEnabled;
    /**
     * Despite its name, this holds a data observer. It is registered at most once per attach and
     * cleared in onDetachedFromRecyclerView().
     */
    private RecyclerView.AdapterDataObserver dataObserver;
    /**
     * Remembered so that each new loading view bound in onBindViewHolder() starts or stops its
     * animation to match.
     */
    private boolean loadingAnimated = true;

    protected BaseLoadMoreAdapter(Class<VH> viewHolderClass) {
        this.viewHolderClass = viewHolderClass;
    }

    /**
     * Without a footerCreator, the footer is an empty frame getPageSize() dp tall, 50 dp by
     * default, created with the attached RecyclerView as the context source.
     */
    private VH createFooterViewHolder() throws ReflectException {
        if (footerCreator != null) {
            return footerCreator.invoke();
        }
        return createLoadingHolder(recyclerView, getPageSize());
    }

    private VH createHeaderViewHolder() throws ReflectException {
        // Only reached for TYPE_HEADER_VIEW. getItemViewType() returns that only when hasHeader(), which
        // requires a non-null headerCreator.
        return headerCreator.invoke();
    }

    /**
     * The load-more view comes from createLoadMoreView(), which subclasses may override; the
     * holder just wraps it.
     */
    private VH createLoadMoreHolder(View loadMoreView) throws ReflectException {
        return newViewHolder(loadMoreView);
    }

    /**
     * The frame is empty here. onBindViewHolder() fills it with the loading, empty or failed view on each bind.
     */
    private VH createEmptyHolder(ViewGroup parent) throws ReflectException {
        // The frame is the holder's itemView. onBindViewHolder() casts itemView back to ViewGroup,
        // which depends on this frame.
        FrameLayout frameLayout = new FrameLayout(parent.getContext());
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameLayout.setLayoutParams(lp);
        return newViewHolder(frameLayout);
    }

    /**
     * Finds the first Animatable, either the loading view itself or one of its direct children;
     * deeper descendants are not searched. Does nothing if there is no loading view or no
     * Animatable.
     */
    private void toggleLoadingAnimation(boolean start) {
        if (loadingView == null) {
            return;
        }
        Animatable anim = null;
        if (loadingView instanceof Animatable) {
            anim = (Animatable) loadingView;
        } else if (loadingView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) loadingView;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                if (child instanceof Animatable) {
                    anim = (Animatable) child;
                    break;
                }
            }
        }
        if (anim == null) {
            return;
        }
        if (start) {
            anim.start();
        } else {
            anim.stop();
        }
    }

    /**
     * jOOR picks the constructor of viewHolderClass that matches (View, this adapter) and wraps
     * reflection failures in ReflectException.
     */
    private VH newViewHolder(View itemView) {
        return Reflect.onClass(viewHolderClass)
                .create(itemView, this)
                .get();
    }

    /**
     * Takes a data index for validation and the list sublist, and an adapter position for the
     * notify call. Returns false without notifying if the indexes are out of order or the range
     * runs past the end of the data.
     */
    private boolean removeRange(int startDataIndex, int endDataIndex, int removeCount) {
        if (startDataIndex < 0 || endDataIndex < 0 || startDataIndex > endDataIndex) {
            return false;
        }
        if (getData().size() < startDataIndex + removeCount) {
            return false;
        }
        List<DATA> remove = getData().subList(startDataIndex, startDataIndex + removeCount);
        int originalCount = getItemCount();
        // 这句执行后，itemCount的数目可能已经变了
        if (!getData().removeAll(new ArrayList<>(remove))) {
            // 没有数据被删除
            return false;
        }
        // 数量是否一致
        boolean isSameCount = originalCount - getItemCount() == removeCount;
        if (isSameCount) {
            // 数量一致, 则用notify去分次删除
            notifyItemRangeRemoved(endDataIndex, removeCount);
        } else {
            // 数量不一致，则重新刷新列表，免得错乱
            notifyDataChanged();
        }
        return true;
    }

    /**
     * Creators may return a holder whose view still sits in an earlier parent; a view can have
     * only one parent, so it is removed from that parent before RecyclerView adds it again.
     */
    private VH detachFromParent(VH viewHolder) {
        ViewGroup parent = (ViewGroup) viewHolder.itemView.getParent();
        if (parent != null) {
            parent.removeView(viewHolder.itemView);
        }
        return viewHolder;
    }

    private void addItem(int dataIndex, DATA feed) {
        getData().add(dataIndex, feed);
    }

    /**
     * The dataIndex argument is the adapter position. Only data, custom and insert rows get a
     * margin, and only under a LinearLayoutManager. A leading holder gets the margin on its top or
     * left edge; other holders get it on the bottom or right edge.
     */
    private void applyItemMargin(int viewType, VH vh, int dataIndex) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // 只对数据条目设置间距
        if (viewType == TYPE_ITEM || viewType <= -20 || viewType >= 0) {
            boolean vertical = ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
            if (lp == null) {
                lp = vertical ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            int marginPx = getItemMargin();
            // A non-negative value from the holder overrides getItemMargin() for this row; a
            // negative value keeps the adapter-wide margin.
            int vhMargin = vh.marginFor(dataIndex);
            if (vhMargin >= 0) {
                marginPx = vhMargin;
            }
            // onBindViewHolder() passes the adapter position here. With a header, the first data row is at 1 and
            // still gets a margin. The reset clears only the top or left margin; a bottom or right
            // margin set earlier stays.
            if (dataIndex <= 0 || marginPx <= 0) {
                // 重置到默认margin
                if (vertical) {
                    lp.topMargin = 0;
                } else {
                    lp.leftMargin = 0;
                }
            } else {
                if (vertical) {
                    if (vh.isLeading()) {
                        lp.topMargin = marginPx;
                    } else {
                        lp.bottomMargin = marginPx;
                    }
                } else if (vh.isLeading()) {
                    lp.leftMargin = marginPx;
                } else {
                    lp.rightMargin = marginPx;
                }
            }
            vh.itemView.setLayoutParams(lp);
        }
    }

    /**
     * The height comes from pageSize converted from dp to pixels, so a page size of 50 gives a 50
     * dp tall blank frame.
     */
    private VH createLoadingHolder(ViewGroup parent, int pageSize) throws ReflectException {
        FrameLayout frameLayout = new FrameLayout(parent.getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionsKt.viewDipToPx(frameLayout, pageSize));
        frameLayout.setLayoutParams(lp);
        return newViewHolder(frameLayout);
    }

    private int placeholderCount() {
        return isPlaceholderShown() ? 1 : 0;
    }

    private int footerCount() {
        return hasFooter() ? 1 : 0;
    }

    /**
     * 判断是否有失败页
     *
     * @return {@code true} 有失败页
     */
    private boolean hasFailedView() {
        // The failed view is fetched lazily from provideFailedView() on the first query while
        // attached. Even when one exists, it only counts after loadMoreEnd is set.
        if (failedView == null && recyclerView != null) {
            failedView = provideFailedView(recyclerView);
        }
        return failedView != null && isLoadMoreEnd();
    }

    /**
     * 是否有空界面
     */
    private boolean hasEmptyView() {
        return emptyEnabled && isEmptyViewEnabled() && emptyView != null;
    }

    /**
     * 显示loading
     *
     * @return true 显示loading
     */
    private boolean shouldShowLoading() {
        return isLoadingEnabled() && !isLoadMoreEnd();
    }

    /**
     * Returns stopAfterNotify so that notifyMatchedItemsOrMapped() can use the result as its
     * signal to stop the loop.
     */
    private Boolean notifyItemChanged(boolean stopAfterNotify, Integer position) {
        notifyPositionChanged(dataIndexToPosition(position));
        return stopAfterNotify;
    }

    /**
     * A fresh loading view is inflated on every call and kept in loadingView; the progress bar is
     * made visible because fadeOutLoadingProgress() leaves it INVISIBLE.
     */
    private View createLoadingView(ViewGroup parent) {
        loadingView = ViewUtils.inflateView(parent.getContext(), getLoadingLayoutId(), parent);
        loadingView.findViewById(R.id.loading_progress_bar).setVisibility(View.VISIBLE);
        return loadingView;
    }

    /**
     * Uses the plain notify without a payload, unlike notifyPositionChanged(), so the load-more
     * row is fully rebound.
     */
    private void notifyLoadMoreItem(int position) {
        notifyItemChanged(position);
    }
    /**
     * The default gives each insert type an empty View; subclasses override it to build a real row
     * for insertType, which is the value of FeedInsertable.insertType().
     */
    protected VH createInsertViewHolder(ViewGroup parent, int insertType) throws ReflectException {
        return newViewHolder(new View(parent.getContext()));
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The observer is kept across calls and registered only when none is held, so attaching
        // twice does not register two observers.
        this.recyclerView = recyclerView;
        // The callbacks only notify positions below getItemCount(), so rows past the end are never touched.
        if (dataObserver == null) {
            dataObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    if (positionStart < getItemCount()) {
                        BaseLoadMoreAdapter.this.notifyPositionChanged(positionStart);
                    }
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    int newPosition = positionStart + itemCount;
                    if (newPosition < getItemCount()) {
                        BaseLoadMoreAdapter.this.notifyPositionChanged(newPosition);
                    }
                }
            };
            registerAdapterDataObserver(dataObserver);
        }
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH vh;
        switch (viewType) {
            case TYPE_HEADER_VIEW:
                // Header and footer holders are detached first, because their creators may return
                // the same holder each time.
                vh = detachFromParent(createHeaderViewHolder());
                break;
            case TYPE_LOAD_MORE_VIEW:
                View loadMoreView = createLoadMoreView(parent);
                vh = createLoadMoreHolder(loadMoreView);
                break;
            case TYPE_FOOTER_VIEW:
                vh = detachFromParent(createFooterViewHolder());
                break;
            case TYPE_PLACEHOLDER:
            // A placeholder shown below a header has its own type but uses the same empty frame.
            case TYPE_EMPTY_LOADING_VIEW:
                vh = createEmptyHolder(parent);
                break;
            case TYPE_ITEM:
                vh = createItemViewHolder(parent);
                // onCreated() runs for data and custom holders, but not for built-in or insert
                // holders.
                vh.onCreated();
                break;
            default:
                if (viewType <= -20) {
                    // Undoes the encoding in getItemViewType(): view type -23 gives insertType -20
                    // - (-23) = 3.
                    vh = createInsertViewHolder(parent, -20-viewType);
                } else {
                    vh = createCustomViewHolder(parent, viewType);
                    if (vh != null) {
                        vh.onCreated();
                    }
                }
        }
        if (vh == null) {
            throw new IllegalStateException("onCreateViewHolder return null");
        }
        return vh;
    }


    /**
     * 创建自定义holder
     *
     * @param parent   父布局
     * @param viewType 需要转换成holder的viewType
     * @return holder对象
     */
    protected VH createCustomViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (dataObserver != null) {
            unregisterAdapterDataObserver(dataObserver);
            dataObserver = null;
        }
        // Cleared so that hasFooter(), applyItemMargin() and isComputingLayout() see that the
        // adapter is no longer attached.
        this.recyclerView = null;
    }

    @Override
    public void onViewRecycled(VH holder) {
        // Drops the fade-in Animation that onBindViewHolder() sets for the failed view, so a recycled holder does
        // not keep it.
        holder.itemView.clearAnimation();
    }

    /**
     * 数据 --> position
     */

    public final int dataToPosition(DATA item) {
        int dataIndex = indexOf(item);
        if (dataIndex < 0) {
            return dataIndex;
        } else {
            return dataIndexToPosition(dataIndex);
        }
    }

    /**
     * position --> 数据索引
     */

    public final int positionToDataIndex(int position) {
        // Example: with a header and data present, position 3 gives data index 2, and position 0
        // (the header) gives -1. The footer position is past the data count and also gives -1.
        int dataIndex = position - headerCount() - placeholderCount();
        if (dataIndex < 0 || dataIndex >= getDataCount()) {
            // index out of bound
            return -1;
        }
        return dataIndex;
    }

    /**
     * 删除指定数据
     */

    public final boolean removeItem(DATA feed) {
        return removeItemAt(indexOf(feed));
    }

    /**
     * 删除指定数据
     */

    public final boolean removeItemAt(int dataIndex) {
        // Passes both the data index, used to check and cut the list, and its adapter position,
        // used for the removal notify.
        return removeRange(dataIndex, dataIndexToPosition(dataIndex), 1);
    }

    /**
     * 清除所有数据
     */
    public void clearData() {
        // Only clears an existing list; getData() would create an empty one anyway.
        if (data != null) {
            data.clear();
        }
        // Resetting these flags makes an empty list show the loading placeholder again, because
        // shouldShowLoading() needs loadMoreEnd to be false.
        emptyEnabled = false;
        loadMoreEnd = false;
        footerEnabled = true;
        notifyDataChanged();
    }

    /**
     * 把新的数据添加到列表中
     */
    protected final void addAll(List<DATA> feeds) {
        // No notify is sent here; the caller must refresh the list after adding.
        getData().addAll(feeds);
    }

    /**
     * 设置失败View
     */
    public final void setFailedView(View failedView) {
        this.failedView = failedView;
    }

    /**
     * 设置是否允许“加载更多”
     */
    public final void setLoadMoreEnabled(boolean b) {
        loadMoreEnabled = b;
    }

    public final void setEmptyEnabled(boolean emptyEnabled, boolean showToast) {
        // Turning the empty page on also hides the load-more row, so an empty list does not show
        // both.
        this.emptyEnabled = emptyEnabled;
        if (emptyEnabled) {
            setFooterEnabled(false, showToast);
        }
    }

    /**
     * RecyclerView当前数据有几条
     */
    public final int getDataCount() {
        return getData().size();
    }

    /**
     * 提供空页面显示的view；
     */
    public final void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public final View getEmptyView() {
        return emptyView;
    }


    /**
     * 设置底部creator
     */
    public final void setFooterCreator(Function0<VH> footerCreator) {
        this.footerCreator = footerCreator;
    }

    /**
     * 设置底部显示状态
     */
    public final void setFooterEnabled(boolean show, boolean showToast) {
        // When load-more is disabled, the footer is forced off whatever show says. getItemCount() is read
        // after footerEnabled changes, so the last row reflects the new state.
        if (isLoadMoreEnabled()) {
            boolean wasVisible = isFooterVisible();
            footerEnabled = show;
            if (!show && showToast) {
                // getItemCount() has already been recomputed with the footer off. Example: 10 data
                // rows with a visible load-more row and no footer go from 11 rows to 10, so
                // lastDataIndex is 9 and position 10 is reported as removed. If a footer row still
                // follows, the last row changes from load-more to footer, and a change is posted
                // instead.
                int lastDataIndex = getItemCount() - 1;
                if (footerCount() != 0) {
                    notifyLoadMoreItem(lastDataIndex);
                } else if (wasVisible) {
                    notifyItemRemoved(lastDataIndex + 1);
                }
            }
        } else {
            footerEnabled = false;
        }
    }

    /**
     * 设置头部创建类
     */
    public final void setHeaderCreator(Function0<VH> headerCreator) {
        // hasHeader() is read before and after the assignment to decide whether the header row was
        // replaced, removed or added. A placeholder at the top shifts with the header, so it is
        // refreshed as well.
        if (hasHeader()) {
            this.headerCreator = headerCreator;
            if (hasHeader()) {
                notifyItemChanged(0);
            } else {
                notifyItemRemoved(0);
                if (isPlaceholderShown()) {
                    notifyItemChanged(0);
                }
            }
        } else {
            this.headerCreator = headerCreator;
            // 如果有占位布局，且占位布局正在显示中，需要刷新占位布局
            if (isPlaceholderShown()) {
                notifyItemChanged(0);
                notifyItemInserted(headerCount());
            } else {
                notifyItemInserted(0);
            }
        }
    }

    /**
     * 是否允许加载更多
     */
    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * 是否需要customView类型
     */
    protected boolean hasCustomViewType() {
        return false;
    }

    /**
     * 得到自定义的view type
     *
     * @param dataIndex 索引
     * @return -1表示不是自定义类型
     */
    public int getCustomViewType(int dataIndex) {
        // Return a value of 0 or more. -1 means TYPE_ITEM; values from -2 to -19 would be read as
        // built-in types in onCreateViewHolder() and onBindViewHolder().
        return -1;
    }
    protected View provideFailedView(ViewGroup parent) {
        return failedView;
    }

    /**
     * 提供自定义的loading布局；
     */
    protected int getLoadingLayoutId() {
        return R.layout.list_item_loading;
    }

    /**
     * 创建切换数据的view holder
     */
    protected abstract VH createItemViewHolder(ViewGroup parent);

    /**
     * 是否有头部
     */
    public boolean hasHeader() {
        // When isHeaderAlwaysShown() returns true, the header appears only once there is data;
        // with the default of false, a non-null creator always shows it.
        if (headerCreator == null) {
            return false;
        }

        return !isHeaderAlwaysShown() || !isDataEmpty();
    }

    protected boolean isHeaderAlwaysShown() {
        return false;
    }

    /**
     * 是否显示footer
     */
    public boolean hasFooter() {
        // An empty list never has a footer, and neither does a list whose placeholder is showing.
        // Without a footerCreator, a spacer footer appears only under a vertical
        // LinearLayoutManager with a positive page size.
        if (isPlaceholderShown() || isDataEmpty()) {
            return false;
        }
        // Dereferences recyclerView, so this method must run only while the adapter is attached.
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        boolean isVertical;
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            isVertical = llm.getOrientation() == LinearLayoutManager.VERTICAL;
        } else {
            isVertical = false;
        }
        return footerCreator != null || (isVertical && getPageSize() > 0);
    }

    protected int getItemMargin() {
        return 0;
    }

    /**
     * 是否支持显示空页面
     *
     * @return {@code true}  允许显示
     */
    protected boolean isEmptyViewEnabled() {
        return true;
    }

    /**
     * 是否支持显示loading
     *
     * @return {@code true} 允许显示
     */
    protected boolean isLoadingEnabled() {
        return true;
    }

    public int getPageSize() {
        return 50;
    }

    /**
     * 重写该方法，支持自动加载更多
     */
    public boolean isAutoLoadEnabled() {
        return AutoLoadHelper.isAutoLoadEnabled(this);
    }

    /**
     * 淡出loading进度条
     */
    public void fadeOutLoadingProgress() {
        // Fades the progress bar of the current loading view over 150 ms. When the fade ends, the
        // bar is hidden and its alpha is restored to 1, so the next show starts fully opaque.
        if (loadingView != null) {
            int progressBarId = R.id.loading_progress_bar;
            if (loadingView.findViewById(progressBarId) != null) {
                View progressBar = loadingView.findViewById(progressBarId);
                ObjectAnimator animator = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0F, 0.0F).setDuration(150L);
                animator.addListener(new AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        progressBar.setVisibility(View.INVISIBLE);
                        progressBar.setAlpha(1.0F);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // The remaining callbacks are forwarded to AnimatorCallbacks; only the end
                        // of the fade changes the view.
                        AnimatorCallbacks.onAnimationCancel(this, animation);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        AnimatorCallbacks.onAnimationRepeat(this, animation);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        AnimatorCallbacks.onAnimationStart(this, animation);
                    }
                });
                animator.start();
            }
        }
    }

    @Override
    public final List<DATA> getData() {
        if (data == null) {
            // Which list is used depends on useDistinctList() at this first access; later
            // overrides do not replace the existing list.
            data = useDistinctList() ? new DistinctArrayList<>() : new ArrayList<>();
        }
        return data;
    }

    protected boolean useDistinctList() {
        return false;
    }

    /**
     * 是否显示加载更多条目
     */
    public final boolean isFooterVisible() {
        // The load-more row counts only after setLoadMoreEnd(true). getItemCount() counts it even when data
        // is empty.
        return isLoadMoreEnabled() && footerEnabled && isLoadMoreEnd();
    }

    /**
     * 数据索引 --> position
     */
    @Override
    public final int dataIndexToPosition(int dataIndex) {
        // Example: with a header and data present, data index 0 is at position 1. When the data is
        // empty the placeholder count can be 1, but no data index exists then.
        return dataIndex + headerCount() + placeholderCount();
    }

    /**
     * 在指定位置添加某个数据
     */
    @Override
    public final boolean insertItem(int dataIndex, DATA feed) {
        // If the list was empty, the placeholder row disappears and a footer may appear, so a full
        // refresh is posted. Otherwise a single insert is posted. If the list did not grow,
        // nothing is notified and false is returned.
        boolean nodata = isDataEmpty();
        int oldCount = getDataCount();

        addItem(dataIndex, feed);

        boolean isEmpty = isDataEmpty();
        int count = getDataCount();

        if (nodata) {
            if (!isEmpty) {
                notifyDataChanged();
                return true;
            }
        } else {
            if (oldCount < count) {
                notifyItemInserted(dataIndexToPosition(dataIndex));
                return true;
            }
        }
        return false;
    }

    /***
     * 设置是否已经加载完最后一条；
     * <p>
     * 用于判断是否展示placeholder
     */
    protected final void setLoadMoreEnd(boolean end) {
        // No notify is sent; the caller must refresh the list so the placeholder, failed view and
        // load-more row match the new value.
        loadMoreEnd = end;
    }

    /***
     * 设置loading动画是否播放
     *
     * @param animated true:有动画效果
     */
    public void setLoadingAnimated(boolean animated) {
        loadingAnimated = animated;
        // Applies the new setting at once to the loading view currently inflated, if there is one.
        toggleLoadingAnimation(animated);
    }

    public final boolean isPlaceholderShown() {
        // Loading, empty and failed each count. onBindViewHolder() tries them in that order, so
        // loading wins whenever it is allowed.
        return isDataEmpty() && (hasFailedView() || shouldShowLoading() || hasEmptyView());
    }

    /**
     * 数据索引 --> 数据
     */
    @Override
    public final DATA getItem(int dataIndex) {
        return getData().get(dataIndex);
    }

    public final int headerCount() {
        return hasHeader() ? 1 : 0;
    }

    /**
     * 数据是否为空
     */
    public final boolean isDataEmpty() {
        return getData().isEmpty();
    }

    /***
     * 是否正在等待中
     *
     * @return true:数据还没来，是loading
     */
    public final boolean isEmptyLoading() {
        return isDataEmpty() && shouldShowLoading();
    }

    /**
     * Whether the empty list shows the failed view (neither loading nor the empty view comes first).
     */
    public final boolean failed() {
        // This mirrors onBindViewHolder(), where the failed view is used only if neither loading
        // nor the empty view applies.
        return isDataEmpty() && !shouldShowLoading() && !hasEmptyView() && hasFailedView();
    }

    public final boolean isLoadMoreEnd() {
        return loadMoreEnd;
    }

    @Override
    public final int getHolderDataIndex(BaseViewHolder holder) {
        // Returns -1 for a holder that is not a data row, such as a header, placeholder or footer.
        return positionToDataIndex(holder.currentPosition());
    }

    @Override
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public final boolean removePositionRange(int position, int count) {
        // The position is converted to a data index for the checks, while the position itself is
        // used for the notify; a header or footer position gives -1, which returns false.
        return removeRange(positionToDataIndex(position), position, count);
    }

    @Override
    public final boolean removePosition(int position) {
        return removeRange(positionToDataIndex(position), position, 1);
    }

    protected final void notifyMatchedItems(Mapper<DATA, Boolean> predicate, boolean stopAfterNotify) {
        notifyMatchedItemsOrMapped(predicate, stopAfterNotify, null);
    }

    @Override
    public final void notifyPositionChanged(int position) {
        // A fresh, non-null payload keeps the bound holder. The default item animator rebinds it
        // instead of cross-fading to a copy, and onBindViewHolder() still runs through
        // RecyclerView's default payload handling.
        notifyItemChanged(position, new Object());
    }

    /**
     * 刷新满足条件的数据条目；mapper不为空时，也检查映射后的数据
     */
    protected final void notifyMatchedItemsOrMapped(Mapper<DATA, Boolean> predicate, boolean stopAfterNotify, Mapper<DATA, DATA> mapper) {
        // The data count is read once. Each item is tested directly, then, when the direct test
        // fails and a mapper is given, through its non-null mapped value. With stopAfterNotify set
        // to true, the loop returns after the first notify.
        int count = getDataCount();
        for (int dataIndex = 0; dataIndex < count; dataIndex++) {
            DATA item = getItem(dataIndex);
            Mapper<Integer, Boolean> notifier = index -> notifyItemChanged(stopAfterNotify, index);
            if (predicate.apply(item)) {
                if (notifier.apply(dataIndex)) {
                    return;
                }
            } else if (mapper != null) {
                DATA mapped = mapper.apply(item);
                if (mapped != null && predicate.apply(mapped) && notifier.apply(dataIndex)) {
                    return;
                }
            }
        }
    }

    @Override
    public final int indexOf(DATA item) {
        return getData().indexOf(item);
    }

    @Override
    public boolean isComputingLayout() {
        // Copied to a local so the null check and the call use the same reference.
        RecyclerView recyclerView = this.recyclerView;
        return recyclerView != null && recyclerView.isComputingLayout();
    }

    /**
     * 返回数据条目 包括 头部和底部
     */
    @Override
    public final int getItemCount() {
        // Example: a header, 3 data rows and a visible load-more row give dataIndexToPosition(2) +
        // 1 = 4, plus 1 = 5 rows. An empty list with a header and a placeholder gives 2 rows, plus
        // the load-more row if it is visible.
        int itemCount = isDataEmpty() ? headerCount() + placeholderCount() : dataIndexToPosition(getDataCount() - 1) + 1;
        itemCount += isFooterVisible() ? 1 : footerCount();
        return itemCount;
    }

    @Override
    public final long getItemId(int position) {
        if (!hasStableIds()) {
            return super.getItemId(position);
        }
        // For built-in rows the id is the view type itself. For data, custom and insert rows it
        // comes from getStableId(), which subclasses must override once stable ids are on.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_ITEM || viewType >= 0) {
            return getStableId(positionToDataIndex(position));
        } else if (viewType <= -20) {
            return getStableId(positionToDataIndex(position));
        } else if (viewType == TYPE_PLACEHOLDER) {
            // The placeholder's id changes with what it shows (-6 loading, -7 empty, -8 failed, or
            // -9, -10, -11 below a header), so RecyclerView treats a state change as a different
            // item.
            if (shouldShowLoading()) {
                viewType = TYPE_PLACEHOLDER;
            } else if (hasEmptyView()) {
                viewType = TYPE_EMPTY_VIEW;
            } else {
                viewType = TYPE_FAILED_VIEW;
            }
        } else if (viewType == TYPE_EMPTY_LOADING_VIEW) {
            if (shouldShowLoading()) {
                viewType = TYPE_EMPTY_LOADING_VIEW;
            } else if (hasEmptyView()) {
                viewType = TYPE_EMPTY_FIXED_VIEW;
            } else {
                viewType = TYPE_EMPTY_FAILED_VIEW;
            }
        }
        return viewType;
    }

    protected int getStableId(int dataIndex) {
        throw new IllegalStateException("if has stable ids, this method must be override");
    }

    @Override
    public final int getItemViewType(int position) {
        // Checks run in a fixed order: the header at position 0, the placeholder right after it,
        // the load-more or footer row at the last position, then the per-item types.
        boolean hasHeader = hasHeader();
        if (position == 0 && hasHeader) {
            return TYPE_HEADER_VIEW;
        }

        if (position == headerCount() && isPlaceholderShown()) {
            return hasHeader ? TYPE_EMPTY_LOADING_VIEW : TYPE_PLACEHOLDER;
        }

        if (position == (getItemCount() - 1)) {
            if (isFooterVisible()) {
                // 最后的holder显示loading页面；
                return TYPE_LOAD_MORE_VIEW;
            } else if (hasFooter()) {
                // 最后为footer的holder显示footer
                return TYPE_FOOTER_VIEW;
            }
        }
        int index = positionToDataIndex(position);
        if (index >= 0) {
            DATA data = getItem(index);
            if (data instanceof FeedInsertable) {
                // Insert types are encoded as -20 minus insertType, so insertType 0 gives -20 and
                // 3 gives -23; onCreateViewHolder() reverses this.
                return -20 - ((FeedInsertable) data).insertType();
            }
        }
        if (hasCustomViewType()) {
            int customViewType = getCustomViewType(positionToDataIndex(position));
            if (customViewType != -1) {
                return customViewType;
            }
        }
        return TYPE_ITEM;
    }

    /**
     * 提供底部加载更多的view。如果要自定义这个view，需要实现底部加载的事件处理；
     * 例如点击加载下一页、自动加载下一页等。
     */
    protected View createLoadMoreView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_load_more, parent, false);
    }

    /**
     * 绑定正常数据条目
     *
     * @param holder    viewHolder
     * @param dataIndex 数据索引
     */
    protected void bindItem(VH holder, int dataIndex) {
        holder.bind(this.getItem(dataIndex), dataIndex);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        // The view type is recomputed from the current state, so it matches what the holder was
        // created for only if every state change was notified.
        int type = getItemViewType(position);

        if (type == TYPE_ITEM) {
            bindItem(holder, positionToDataIndex(position));
        } else if (type <= -20) {
            int dataIndex = positionToDataIndex(position);
            // Insert rows are bound directly, so bindItem() overrides do not apply to them.
            holder.bind(getItem(dataIndex), dataIndex);
        } else if (isLoadingType(type)) {
            View rootView = null;
            // Each bind empties the frame and adds the chosen view. The shared empty and failed
            // views are first removed from any earlier parent, because a view can have only one
            // parent.
            if (shouldShowLoading()) {
                rootView = createLoadingView((ViewGroup) holder.itemView);
                toggleLoadingAnimation(loadingAnimated);
            } else if (hasEmptyView()) {
                rootView = emptyView;
            } else if (hasFailedView()) {
                rootView = provideFailedView((ViewGroup) holder.itemView);
                Animation inAnim = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.fade_in);
                holder.itemView.setAnimation(inAnim);
            }
            if (rootView != null) {
                ((ViewGroup) holder.itemView).removeAllViews();
                if (rootView.getParent() != null) {
                    ((ViewGroup) rootView.getParent()).removeView(rootView);
                }
                ((ViewGroup) holder.itemView).addView(rootView);
            }
        } else if (type >= 0) {
            bindItem(holder, positionToDataIndex(position));
        }
        // The position is passed where applyItemMargin() expects a data index; built-in row types
        // are skipped inside it.
        applyItemMargin(type, holder, position);
    }

    /**
     * Package-private check for the two view types that use the placeholder frame.
     */
    final boolean isLoadingType(int type) {
        return type == TYPE_PLACEHOLDER || type == TYPE_EMPTY_LOADING_VIEW;
    }
}
