/*
 * Base feed card that hosts a horizontally scrolling, snapping list of recommendation items inside
 * an over-scroll container. setupView builds the inner list from the subclass's createRecyclerView
 * and createAdapter, watches adapter changes so the card is removed once its data is empty, and
 * hooks scroll, more-button and dismiss actions to analytics. The received and scroll flags live
 * on the ListRecommend data object, so each of those events is sent only while its flag is false,
 * and sending it sets the flag. Subclasses supply the list, adapter, item list and track type, and
 * may override the margin, icon, idle and impression hooks.
 */
package com.weltatix.jike.business.feed.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.ui.card.CardViewHolder;
import com.weltatix.jike.core.da.view.DaRelativeLayout;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.data.client.BaseDataModel;
import com.weltatix.jike.data.client.ability.Trackable;
import com.weltatix.jike.library.data.server.meta.recommend.ListRecommend;
import com.weltatix.jike.library.data.server.meta.recommend.item.RecommendTopic;
import com.weltatix.jike.data.server.meta.recommend.item.RecommendUser;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;
import com.weltatix.jike.global.event.EventBus;
import com.weltatix.jike.ktx.common.ListExtKt;
import com.weltatix.jike.ktx.common.TextViewExtKt;
import com.weltatix.jike.track.Analytics;
import com.weltatix.jike.ui.adapter.RecyclerAdapter;
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView;
import com.weltatix.jike.view.widget.HorizontalOverScrollLayout;
import com.weltatix.jike.view.widget.dialog.MultiStepDialog;
import com.weltatix.jike.view.widget.multistep.MultiStepItem;
import com.weltatix.jike.view.widget.snap.RecyclerSnapAttacher;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import org.jetbrains.anko.DimensionsKt;

public abstract class HorizontalRecommendContainerViewHolder<T extends TypeNeo, INNER extends BaseDataModel> extends CardViewHolder<T> {
    protected RgRecyclerView<INNER> recyclerView;
    /**
     * Platform touch slop in pixels; horizontal scroll offsets up to this distance do not count as
     * a scroll for tracking.
     */
    private final int touchSlop;

    @BindView(R.id.lay_container)
    protected DaRelativeLayout layContainer;
    @BindView(R.id.lay_rv_container)
    protected HorizontalOverScrollLayout layRvContainer;
    @BindView(R.id.more_view)
    protected View moreView;
    @BindView(R.id.lay_title)
    protected View layTitle;
    @BindView(R.id.tv_recommend_title)
    protected TextView tvRecommendTitle;
    @BindView(R.id.divider)
    protected View divider;

    public HorizontalRecommendContainerViewHolder(View itemView, RecyclerHost p) {
        super(itemView, p);

        touchSlop = ViewConfiguration.get(itemView.getContext()).getScaledTouchSlop();
    }

    @Override
    public void setupView() {
        super.setupView();

        recyclerView = createRecyclerView();
        recyclerView.getLinearLayoutManager().b(RecyclerView.HORIZONTAL);
        // Side padding combined with setClipToPadding(false) lets items scroll into the padding
        // area instead of being clipped at it.
        recyclerView.setPadding(ResourceUtils.getDimension(R.dimen.jike_list_common_padding), 0
                , ResourceUtils.getDimension(R.dimen.jike_list_common_padding), 0);
        recyclerView.setClipToPadding(false);

        RecyclerAdapter adapter = createAdapter();
        // onChanged and c both route into onDataChanged. While the holder is active, an emptied
        // adapter removes this whole card from the host list; otherwise the subclass's item list
        // is replaced with the data list of an adapter from a new createAdapter call.
        adapter.a(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                this.onDataChanged(adapter);
            }

            @Override
            public void c(int positionStart, int itemCount) {
                this.onDataChanged(adapter);
            }

            private void onDataChanged(RecyclerAdapter data) {
                if (isActive()) {
                    if (data.isDataEmpty()) {
                        removeItem();
                    } else {
                        ListExtKt.replaceAllWith(getItems(), createAdapter().getDataList());
                    }
                }
            }

        });

        recyclerView.setAdapter(adapter);
        recyclerView.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scroll tracking starts only after the list has moved more than the touch slop
                // and the holder is active; for example, with a slop of 16 px an offset of 10 px
                // sends nothing.
                if (recyclerView.computeHorizontalScrollOffset() > touchSlop && isActive()) {
                    trackScroll();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Subclasses react to the end of a scroll through onScrollIdle, which does nothing
                // here.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollIdle();
                }
            }
        });
        new RecyclerSnapAttacher().attachToRecyclerView(recyclerView);
        layRvContainer.addView(recyclerView);

        RxView.c(moreView)
                .b((Consumer<Object>) aVoid -> onMoreClick(aVoid))
                .m();

        // With impression tracking on, which is the default, each event from RxView.a on the list
        // posts the adapter to EventBus.
        if (shouldTrackImpression()) {
            RxView.a(recyclerView)
                    .b((Consumer<Object>) aVoid -> refreshAdapter(adapter, aVoid))
                    .m();
        }

        // Only a TextView more-view gets the end drawable from getMoreIcon, with a spacing
        // computed from 3f; other view types keep their look.
        if (moreView instanceof TextView) {
            TextViewExtKt.setDrawableEnd((TextView) moreView, getMoreIcon(), null, DimensionsKt.a(getContext(), 3f));
        }
        ((ViewGroup.MarginLayoutParams) layContainer.getLayoutParams()).bottomMargin = getBottomMargin();
        layContainer.requestLayout();
    }

    private void onMoreClick(@SuppressWarnings("unused") Object aVoid) throws Exception {
        showDismissDialog(moreView);
    }

    private static void refreshAdapter(RecyclerAdapter data, @SuppressWarnings("unused") Object aVoid) throws Exception {
        EventBus.post(data);
    }

    /**
     * Shows a one-item popup anchored at the given view. Choosing the item removes this card from
     * the host at its data position and then sends the dismiss event.
     */
    protected void showDismissDialog(View anchor) {
        MultiStepItem dismissItem = new MultiStepItem(R.drawable.ic_dismiss_recommend_topic, ResourceUtils.getString(R.string.reduce_this_recommend));
        new MultiStepDialog(anchor)
                .addAction(new MultiStepDialog.ItemAction(dismissItem, this::dismissAndTrack))
                .show();
    }

    private Unit dismissAndTrack() {
        getHost().removeAt(getDataPosition());
        trackDismiss();
        return Unit.INSTANCE;
    }

    protected int getBottomMargin() {
        return DimensionsKt.a(getContext(), 7f);
    }

    @Override
    protected void bindData(T ol, T nw, int p) {
        super.bindData(ol, nw, p);
        // trackReceived runs on every bind, but its tracked flag lets it send only once per
        // ListRecommend.
        trackReceived(nw);
    }

    protected void trackScroll() {
        // Data that is not a ListRecommend has no scroll flags, so nothing is sent.
        if (!(getData() instanceof ListRecommend)) {
            return;
        }
        ListRecommend recommend = (ListRecommend) getData();
        // startScrollTracked and scrollLastTracked each let one event through per data object, so
        // at most two scroll events go out for a given ListRecommend.
        if (!recommend.startScrollTracked) {
            recommend.startScrollTracked = true;
            Analytics.trackAction(recommend, "horizontal_recommendation_scroll", "type", getTrackType());
        }
        if (!recommend.scrollLastTracked) {
            if (recyclerView.getLinearLayoutManager().q() == createAdapter().a() - 1) {
                recommend.scrollLastTracked = true;
                Analytics.trackAction(recommend, "horizontal_recommendation_scroll", "type", getTrackType());
            }
        }
    }

    protected void trackDismiss() {
        // The dismiss event is sent only for Trackable data, with the subclass's track type
        // attached.
        if (getData() instanceof Trackable) {
            Analytics.trackEvent((Trackable) getData(), "horizontal_recommendation_dismiss", new Object[]{"type", getTrackType()});
        }
    }

    protected void removeItem() {
        getHost().removeAt(getDataPosition());
    }

    protected void trackClosed(INNER cellData) {
        // A null cell sends nothing. The id of a RecommendTopic or the username of a RecommendUser
        // is added as extra_id only when non-empty, and other cell types send only the type. For
        // example, a topic with id t1 and type topic gives extra_id, t1, type, topic.
        if (cellData != null) {
            List<Object> trackParams = new ArrayList<>();
            String extraId = "";
            if (cellData instanceof RecommendTopic) {
                extraId = ((RecommendTopic) cellData).id;
            } else if (cellData instanceof RecommendUser) {
                extraId = ((RecommendUser) cellData).username;
            }
            if (!TextUtils.isEmpty(extraId)) {
                trackParams.add("extra_id");
                trackParams.add(extraId);
            }
            trackParams.add("type");
            trackParams.add(getTrackType());
            Analytics.trackEvent((Trackable) getData(), "horizontal_recommendation_closed", trackParams.toArray());
        }
    }

    /**
     * Appends the type pair to the caller's list and returns that same list; cellData is not used
     * here.
     */
    protected List<Object> appendTrackParams(INNER cellData, List<Object> trackParams) {
        trackParams.add("type");
        trackParams.add(getTrackType());
        return trackParams;
    }

    protected void trackReceived(T nw) {
        if (nw instanceof ListRecommend) {
            ListRecommend recommend = (ListRecommend) nw;
            // The tracked flag on the data keeps re-binds of the same object from sending the
            // received event again.
            if (!recommend.tracked) {
                recommend.tracked = true;
                Analytics.trackShown(recommend, "horizontal_recommendation_received", new Object[]{"type", getTrackType()});
            }
        }
    }

    protected int getMoreIcon() {
        return R.drawable.ic_common_arrow_down;
    }

    protected abstract RgRecyclerView<INNER> createRecyclerView();

    protected abstract RecyclerAdapter createAdapter();

    protected abstract List<INNER> getItems();

    protected void onScrollIdle() {
    }

    /**
     * Returning false skips the RxView.a subscription that posts the adapter to EventBus.
     */
    protected boolean shouldTrackImpression() {
        return true;
    }

    protected abstract String getTrackType();

}
