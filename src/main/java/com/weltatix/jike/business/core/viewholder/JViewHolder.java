/*
 * Base row holder that turns on-screen visibility into read (impression) tracking. The list
 * reports layout changes through onStatusChanged or dispatchVisibility, which feed a
 * VisibilityHelper. The helper calls back onVisibilityChanged, which marks the bound item read
 * with the ReadManager when the row becomes visible and cancels that read when it becomes hidden.
 * Callbacks only count once the holder, or its parent for a nested holder, has been marked
 * attached, and onAttach and onDetach switch the helper's tracking on and off. It also offers
 * span-based checks on neighbouring host items and a descriptive toString for debugging.
 */
package com.weltatix.jike.business.core.viewholder;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.weltatix.jike.business.read.ReadManager;
import com.weltatix.jike.business.read.ReadTask;
import com.weltatix.jike.business.read.task.ViewReadTaskHost;
import com.weltatix.jike.business.read.visibility.VisibilityHelper;
import com.weltatix.jike.core.functions.Function;
import com.weltatix.jike.core.scaffold.recyclerview.BaseViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.UntrackedItem;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderAdapter;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.data.client.read.ReadTrackable;
import com.weltatix.jike.model.api.TrackApi;

public abstract class JViewHolder<T> extends BaseViewHolder<T> {
    /**
     * One read task per holder, tied to its itemView; the same task is passed to markRead and to
     * cancelRead, so a hidden row cancels the read it started.
     */
    private final ReadTask exposureTracker;
    /**
     * Only markAttached writes this, and it only sets it to true, so once marked the holder stays
     * attached; onDetach only stops visibility tracking.
     */
    private boolean attached;
    private JViewHolder<?> parent;
    private final VisibilityHelper visibilityHelper;

    public JViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
        exposureTracker = new ViewReadTaskHost(itemView);
        // The anonymous helper forwards every change to the overridable onVisibilityChanged, so
        // subclasses see the same calls that drive impression tracking.
        visibilityHelper = new VisibilityHelper() {
            @Override
            protected void onVisibilityChanged(boolean visible) {
                JViewHolder.this.onVisibilityChanged(visible);
            }
        };
    }

    protected void onVisibilityChanged(boolean visible) {
        if (!isAttached()) {
            // 如果可见性改变时还未 attached 则无效
            return;
        }
        if (visible) {
            trackImpression();
        } else {
            untrackImpression();
        }
    }

    /** A child holder that shares its parent's itemView is attached while its parent is. */
    protected boolean isAttached() {
        // Walks up the parent chain, so a nested holder's own flag is ignored while it has a
        // parent.
        return parent != null ? parent.isAttached() : attached;
    }

    public void setParent(JViewHolder<?> parent) {
        this.parent = parent;
    }

    public void onCreated() {

    }

    /**
     * Binds the row's views (written from its callers, the chat message rows of business/chat/ui/viewholder, which
     * first inflate their content into the row); the adapter that makes such a row calls it once.
     */
    public void inflateContent() {
        // ButterKnife.bind looks up the generated _ViewBinding for the holder's runtime class, so
        // view fields declared in subclasses are filled here.
        ButterKnife.bind(this, itemView);
    }

    /** Gives the row's texts their colours once its views are bound; its adapter calls it when it makes the row. */
    public void initTextColors() {
    }

    public void onAttach() {
        // The helper is reset before tracking resumes, so state left from an earlier attachment is
        // cleared first.
        visibilityHelper.reset();
        visibilityHelper.setTracking(true);
    }

    public void onDetach() {
        visibilityHelper.setTracking(false);
    }

    public void markAttached() {
        attached = true;
    }

    protected final void trackImpression() {
        if (exposureTracker == null) {
            return;
        }
        // Only items that are ReadTrackable, not UntrackedItem, and have a non-empty read id are
        // marked; for example a ReadTrackable with an empty read id is skipped.
        if (!(getData() instanceof ReadTrackable)
                || getData() instanceof UntrackedItem
                || TextUtils.isEmpty(((ReadTrackable) getData()).getReadId())) {
            return;
        }

        markRead(exposureTracker, getData());
    }

    /**
     * Subclasses may override this to mark a different object or use another task; the base passes
     * the bound item straight to ReadManager.
     */
    protected void markRead(ReadTask readTask, T item) {
        ReadManager.getInstance()
                .markRead(readTask, item);
    }

    protected final void untrackImpression() {
        if (exposureTracker == null) {
            return;
        }

        ReadManager.getInstance()
                .cancelRead(exposureTracker);
    }

    public void onStatusChanged(final int change, Object payload) {
        // Treats the payload rect as a window from 0 to its height: with height 800, a row at top
        // 780 and bottom 900 counts as visible, one at top 820 does not, and a zero-height rect
        // hides every row.
        dispatchVisibility(change, payload, rect -> rect.height() > 0
                && itemView.getTop() < rect.height()
                && itemView.getBottom() > 0);
    }

    public void dispatchVisibility(final int change, Object payload, Function<Rect, Boolean> calculateVisible) {
        boolean visible;
        // Only change codes 0 and 2 act; any other code leaves the visibility state as it was.
        switch (change) {
            // 0：布局变化，payload 为可见区域
            case 0:
                visible = calculateVisible.apply((Rect) payload);
                visibilityHelper.updateVisibility(visible);
                break;
            // 2：payload 直接给出可见状态
            case 2:
                visibilityHelper.setVisibleState((Boolean)payload);
                break;
        }
    }

    /**
     * 前一项的 span size 为 columnCount - 1 且满足 predicate 时返回 true
     */
    public boolean hasPrecedingMatch(int columnCount, Function<Object, Boolean> predicate) {
        // The host's typeOf result is used as this holder's position; for example, with
        // columnCount 3 and position 4, the item at 3 must have span size 2 and pass the
        // predicate. Position 0, or columnCount 0 or less, gives false.
        int index = getHost().typeOf(this);
        if (columnCount > 0 && index > 0) {
            int spanSize = getHost().getSpanSize(index - 1);
            return spanSize == columnCount - 1
                    && predicate.apply(getHost().getItem(index - 1));
        }
        return false;
    }

    /**
     * 后一项的 span size 为 columnCount + 1 且满足 predicate 时返回 true
     */
    public boolean hasFollowingMatch(int columnCount, Function<Object, Boolean> predicate) {
        int index = getHost().typeOf(this);
        // The last item, or a negative position, has no follower and gives false; unlike
        // hasPrecedingMatch, columnCount is not checked here.
        if (index >= 0 && index < getHost().getItems().size() - 1) {
            int spanSize = getHost().getSpanSize(index + 1);
            return spanSize == columnCount + 1
                    && predicate.apply(getHost().getItem(index + 1));
        }
        return false;
    }

    @Override
    public String toString() {
        // Each part is appended only when available: page name if non-empty, item class if an item
        // is bound, item count if the host is a ViewHolderAdapter.
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" item view type: ").append(getViewType());
        String pageName = TrackApi.getPageName(itemView);
        if (!TextUtils.isEmpty(pageName)) {
            sb.append(" pageName: ").append(pageName);
        }
        if (hasItem()) {
            T data = getData();
            sb.append(" item class: ").append(data.getClass());
        }
        if (getHost() instanceof ViewHolderAdapter) {
            sb.append(" adapter item count: ").append(((ViewHolderAdapter) getHost()).getItemCount());
        }
        return sb.toString();
    }
}
