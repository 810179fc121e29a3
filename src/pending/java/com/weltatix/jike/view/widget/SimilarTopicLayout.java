/*
 * Shows a titled, horizontally scrolling list of similar topics for one recommendation and reports
 * impressions, close clicks and scroll milestones to analytics. The constructor inflates the
 * layout, binds the container and title, builds the list in code and adds it to the container.
 * setRecommendSimilarTopic later stores a data supplier and the recommendation, then refreshes the
 * list, whose fetchData pulls from that supplier. The view holders and the scroll listener read
 * the stored recommendation for event arguments and once-only flags. The adapter is registered on
 * the global event bus only while the view is attached.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder;
import com.weltatix.jike.business.feed.util.ExposureTracker;
import com.weltatix.jike.core.da.view.DaFrameLayout;
import com.weltatix.jike.core.function.ObservableSupplier;
import com.weltatix.jike.core.scaffold.recyclerview.BaseViewHolder;
import com.weltatix.jike.core.util.ObservableUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.ViewInflater;
import com.weltatix.jike.data.server.meta.recommend.RecommendSimilarTopic;
import com.weltatix.jike.library.data.server.meta.topic.SimilarTopic;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.global.event.GlobalEventBus;
import com.weltatix.jike.track.Analytics;
import com.weltatix.jike.ui.adapter.RecyclerAdapter;
import com.weltatix.jike.ui.adapter.TopicAdapter;
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView;
import com.weltatix.jike.view.widget.snap.RecyclerSnapAttacher;

import org.jetbrains.anko.DimensionsKt;

import java.util.List;

import io.reactivex.v;

/**
 * 一个类似话题的推荐 layout
 */
public class SimilarTopicLayout extends DaFrameLayout {

    @BindView
    HorizontalOverScrollLayout layContainer;
    @BindView
    TextView tvTitle;
    /**
     * Built in code rather than inflated. Its fetchData reads dataSupplier, so what it shows
     * depends on the last bindRecommendation call.
     */
    private RgRecyclerView<SimilarTopic> recyclerView;
    private RecyclerAdapter adapter;
    private ObservableSupplier<v<List<SimilarTopic>>> dataSupplier;
    /**
     * System touch slop in pixels, read only at scroll time, so setting it after the list is built
     * is enough.
     */
    private int touchSlop;
    /**
     * Supplies the ids and the once-only tracking flags for every analytics call below. It must be
     * set before items bind or the list scrolls.
     */
    private RecommendSimilarTopic recommendSimilarTopic;


    public SimilarTopicLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.layout_similar_topics, this);
        // In layout previews only the inflated layout is shown; the bindings and the list are
        // skipped.
        if (isInEditMode()) {
            return;
        }
        ButterKnife.bind(this);
        initRecyclerView();

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private void initRecyclerView() {
        recyclerView = new RgRecyclerView<SimilarTopic>(getContext()) {

            @Override
            protected boolean isLoadMoreEnabled() {
                return false;
            }

            @Override
            protected v<List<SimilarTopic>> fetchData(int skip) {
                // Before a recommendation is set, dataSupplier is null and a refresh gets
                // ObservableUtils.empty() instead.
                return dataSupplier == null ? ObservableUtils.empty() : dataSupplier.call();
            }

            private TouchInterceptor interceptor = new TouchInterceptor();

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // Each event's result is passed to the parent as a disallow request, so whether
                // the parent may take the gesture is decided again for every event. The list's own
                // interception still comes from super.
                boolean interceptTouchEvent = interceptor.shouldDisallowIntercept(ev);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(interceptTouchEvent);
                }
                return super.onInterceptTouchEvent(ev);
            }
        };
        recyclerView.getLinearLayoutManager().b(RecyclerView.HORIZONTAL);
        recyclerView.setPadding(ResourceUtils.getDimenPx(R.dimen.jike_list_common_padding), 0, ResourceUtils.getDimenPx(R.dimen.jike_list_common_padding), 0);
        // With clipToPadding off, items scroll into the side padding instead of being cut off at
        // it.
        recyclerView.setClipToPadding(false);
        //noinspection unchecked
        adapter = new TopicAdapter(R.layout.list_item_similar_topic) {
            @Override
            protected BaseViewHolder newViewHolder(ViewGroup parent) {
                // Plain view holders are routed to the topic holder factory, so every item gets
                // the similar-topic holder.
                return newTopicViewHolder(parent);
            }

            @Override
            protected BaseTopicViewHolder newTopicViewHolder(ViewGroup parent) {
                return new SimilarTopicViewHolder(ViewInflater.inflate(parent.getContext(), itemLayoutRes, parent), this) {
                    @Override
                    public void onClosed() {
                        // The close click is reported with the item's topic id, and the
                        // recommendation's id as ref_topic.
                        Analytics.trackClick(getItem(), "horizontal_recommendation_closed",
                                new Object[]{"topic_id", ((Topic) getItem()).id,
                                "ref_topic", recommendSimilarTopic.id,
                                "type", getEventType()});
                    }

                    @Override
                    protected List<Object> getArgs() {
                        // Appends the ref_topic and type pairs in place to the list from super, so
                        // that list must be modifiable.
                        final List<Object> args = super.getArgs();
                        args.add("ref_topic");
                        args.add(recommendSimilarTopic.id);
                        args.add("type");
                        args.add(getEventType());
                        return args;
                    }

                    @Override
                    protected void bindData(Topic oldItem, Topic item, int pos) {
                        super.bindData(oldItem, item, pos);
                        // The close icon follows the recommendation's showCloseView flag on every
                        // bind, so a reused holder never keeps an old visibility.
                        ivClose.setVisibility(recommendSimilarTopic.showCloseView ? VISIBLE : GONE);

                        if (item instanceof SimilarTopic) {
                            final SimilarTopic topic = (SimilarTopic) item;
                            // The flag lives on the data object, so each topic's impression is
                            // sent once per object, however often it is rebound.
                            if (!topic.tracked) {
                                topic.tracked = true;
                                Analytics.trackImpression(topic, "horizontal_recommendation_received_individual",
                                        new Object[]{"ref_topic", recommendSimilarTopic.id,
                                        "type", getEventType()});
                            }
                        }

                        // The whole-list impression is likewise sent once per recommendation
                        // object, on the first item bound.
                        if (!recommendSimilarTopic.tracked) {
                            recommendSimilarTopic.tracked = true;
                            Analytics.trackImpression(recommendSimilarTopic, "horizontal_recommendation_received",
                                    new Object[]{"ref_topic", recommendSimilarTopic.id,
                                    "type", getEventType()});
                        }
                    }

                    @Override
                    protected void onTopicBound(Topic topic) {
                        super.onTopicBound(topic);
                        if (topic.isSubscribed()) {
                            ExposureTracker.onSubscribed(recyclerView, items().indexOf(topic));
                        }
                    }
                };
            }

            @Override
            protected int getItemSpace() {
                return DimensionsKt.dip(getContext(), 10);
            }

            @Override
            protected boolean hasFooter() {
                return false;
            }

            @Override
            public int getSpaceWidthType() {
                return 0;
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Both scroll events wait until the list has moved more than touchSlop pixels from
                // its start. For example, with a 16px slop an offset of 10px sends nothing.
                if (SimilarTopicLayout.this.recyclerView.computeHorizontalScrollOffset() > touchSlop) {
                    if (!recommendSimilarTopic.startScrollTracked) {
                        recommendSimilarTopic.startScrollTracked = true;
                        Analytics.trackScroll(recommendSimilarTopic, "horizontal_recommendation_scroll",
                                "ref_topic", recommendSimilarTopic.id,
                                "type", getEventType());

                    }

                    // The second event has its own flag plus a layout-manager check against the
                    // adapter, so it is sent at most once per recommendation. It uses the same
                    // event name as the first.
                    if (!recommendSimilarTopic.scrollLastTracked) {
                        if (SimilarTopicLayout.this.recyclerView.getLinearLayoutManager().q() == adapter.a() - 1) {
                            recommendSimilarTopic.scrollLastTracked = true;
                            Analytics.trackScroll(recommendSimilarTopic, "horizontal_recommendation_scroll",
                                    "ref_topic", recommendSimilarTopic.id,
                                    "type", getEventType());
                        }
                    }
                }
            }
        });

        new RecyclerSnapAttacher().attachToRecyclerView(recyclerView);

        layContainer.addView(recyclerView);
        // This first refresh runs while dataSupplier is still null, so it loads nothing.
        recyclerView.refresh();
    }

    private static v toObservable(RecommendSimilarTopic content) {
        return v.b(content.similarTopicList);
    }

    public void setRecommendSimilarTopic(RecommendSimilarTopic recommendSimilarTopic) {
        // The lambda calls toObservable on each refresh, so it reads similarTopicList as it stands
        // at fetch time.
        bindRecommendation(() -> toObservable(recommendSimilarTopic), recommendSimilarTopic);
    }

    private void bindRecommendation(ObservableSupplier<v<List<SimilarTopic>>> dataSupplier, RecommendSimilarTopic recommendSimilarTopic) {
        // Both fields are stored before the refresh, so the fetch and the holders see the new
        // recommendation.
        this.dataSupplier = dataSupplier;
        this.recommendSimilarTopic = recommendSimilarTopic;
        recyclerView.refresh();
        recyclerView.b(0);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister on detach, so the adapter receives bus events only while the
        // view is attached.
        GlobalEventBus.register(adapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        GlobalEventBus.unregister(adapter);
    }

    private String getEventType() {
        return "similar_topic_recommendation";
    }
}
