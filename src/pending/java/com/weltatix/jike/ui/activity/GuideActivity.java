/*
 * First-run guide screen that shows guide topics in a four-column grid, with a header row and a
 * footer holding a start button. The topics come from the static list given to setTopics when it
 * is non-empty, and otherwise from TopicApi.getGuideTopics through loadData. The start button is
 * shown only once at least two topics are subscribed, and it is checked again after each load and
 * each SubscriptionChangedEvent. The activity stays registered on the event bus from onCreate to
 * onDestroy. A down-arrow overlay appears after the first load, hides on any scroll, and when
 * tapped jumps the list further down.
 */
package com.weltatix.jike.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.jakewharton.rxbinding.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.event.topic.SubscriptionChangedEvent;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.helper.ActivityStatusHelper;
import com.weltatix.jike.helper.IconLoader;
import com.weltatix.jike.lib.common.EmptySubscriber;
import com.weltatix.jike.lib.common.ToastUtils;
import com.weltatix.jike.lib.common.image.ImageLoader;
import com.weltatix.jike.lib.common.image.ImageOptions;
import com.weltatix.jike.lib.common.image.transform.RoundTransformation;
import com.weltatix.jike.lib.framework.BaseViewHolder;
import com.weltatix.jike.lib.util.DisplayUtils;
import com.weltatix.jike.lib.util.LocalCache;
import com.weltatix.jike.model.api.EventTracker;
import com.weltatix.jike.model.api.TopicApi;
import com.weltatix.jike.model.bean.TopicBean;
import com.weltatix.jike.ui.activity.base.JikeActivity;
import com.weltatix.jike.ui.adapter.BaseListAdapter;
import com.weltatix.jike.ui.adapter.TopicAdapter;
import com.weltatix.jike.view.BaseRecyclerView;
import com.weltatix.jike.view.holder.topic.BaseTopicViewHolder;
import com.weltatix.jike.view.holder.topic.GridTopicViewHolder;
import com.weltatix.jike.view.holder.topic.TopicViewHolder;

import org.greenrobot.eventbus.Subscribe;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;

/**
 * App启动后第一次使用时，显示的引导页面
 */
public class GuideActivity extends JikeActivity {

    /**
     * Preloaded topics shared across instances: setTopics fills it, initViews uses it instead of a
     * request when it is non-empty, and onDestroy resets it to null so the next guide fetches
     * again.
     */
    private static List<TopicBean> topics;
    @BindView(R.id.iv_down_arrow) View mIvArrow;
    //箭头容器
    @BindView(R.id.lay_down_arrow) View mLayArrow;
    @BindView(R.id.lay_container) ViewGroup mLayContainer;
    View startButton;

    public static void setTopics(List<TopicBean> list) {
        // Copies into a new LinkedList, so later changes to the caller's list do not reach the
        // guide; a null argument throws NullPointerException.
        topics = new LinkedList<>(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        // Only warns with a toast; nothing here stops the activity from going on.
        if (!DisplayUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.toast_network_error);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        topics = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected boolean isDefaultBehaviorEnabled() {
        return false;
    }

    @Override
    public void initViews() {
        ActivityStatusHelper.setStatusBarColor(this, ContextCompat.getColor(this, R.color.dark_blue));

        mLayContainer.setBackgroundResource(R.color.white);
        // Anonymous list view that supplies the data source, the grid layout and the arrow
        // behaviour; lastId is ignored because the guide request takes no paging argument.
        recyclerView = new BaseRecyclerView<TopicBean>(this) {
            @Override
            protected Observable<List<TopicBean>> requestData(int lastId) {
                return TopicApi.getGuideTopics();
            }

            @Override
            protected RecyclerView.LayoutManager createLayoutManager() {
                final GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    // 按条目类型决定占据的列数
                    @Override
                    public int getSpanSize(int position) {
                        // Rows take the full width of 4 columns by default; type -2 takes one
                        // column, and type -5 takes the whole row only when the data count is a
                        // multiple of 4. With 8 topics 8 % 4 = 0 gives it 4 columns, and with 10
                        // topics 10 % 4 = 2 gives it 1 column.
                        int spanSize = manager.getSpanCount();
                        int viewType = getAdapter().getItemViewType(position);
                        if (viewType == -2) {
                            spanSize = 1;
                        } else if (viewType == -5) {
                            int remainder = getAdapter().getDataCount() % manager.getSpanCount();
                            spanSize = remainder == 0 ? manager.getSpanCount() : 1;
                        }
                        return spanSize;
                    }
                });
                return manager;
            }

            @Override
            public void onDataLoaded() {
                super.onDataLoaded();
                // Rechecks the start button against the newly loaded data.
                updateStartButton();
                // The arrow is shown only while it is still INVISIBLE; once scrolling or a tap has
                // set it to GONE, later loads never bring it back or restart its animation.
                if (mLayArrow.getVisibility() == View.INVISIBLE) {
                    mLayArrow.setVisibility(View.VISIBLE);
                    // Queued with post so the animation starts after the visibility change has
                    // been handled.
                    mIvArrow.post(this::animateArrow);
                }
            }

            void animateArrow() {
                IconLoader.animate(mIvArrow);
            }

            @Override
            public void onScrollStateChanged(int newState) {
                super.onScrollStateChanged(newState);
                // Any state other than idle, dragging or settling alike, hides the arrow for good.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    mLayArrow.setVisibility(View.GONE);
                }
            }
        };
        // Both holder factories go through createViewHolder, so topic rows and plain item rows all
        // use the same GridTopicViewHolder inflated from the adapter's layoutId.
        adapter = new TopicAdapter(R.layout.list_item_grid_topic) {
            @Override
            protected BaseViewHolder createItemViewHolder(ViewGroup parent) {
                return createViewHolder(parent);
            }

            @Override
            protected BaseTopicViewHolder createTopicViewHolder(ViewGroup parent) {
                return createViewHolder(parent);
            }

            protected TopicViewHolder createViewHolder(ViewGroup parent) {
                return new GridTopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false), this) {
                    @Override
                    protected boolean isGuideEnabled() {
                        return true;
                    }

                    @Override
                    protected boolean isItemClickEnabled() {
                        return false;
                    }

                    @Override
                    public void updateView(TopicBean bean, int index) {
                        super.updateView(bean, index);
                        // After the base binding, the picture is loaded again with a
                        // RoundTransformation and the round placeholder.
                        ImageLoader.load(ivTopicPic, bean.pictureUrl, ImageOptions.builder()
                                .transform(new BitmapTransformation[]{new RoundTransformation(ivTopicPic.getContext())})
                                .size(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .placeholder(R.drawable.round_img_placeholder).build());
                    }
                };
            }
        };
        recyclerView.setAdapter(adapter);

        View view = getLayoutInflater().inflate(R.layout.header_guide, recyclerView, false);
        adapter.addHeader(new TopicViewHolder(view, adapter));
        View footerView = getLayoutInflater().inflate(R.layout.footer_guide, recyclerView, false);
        // startButton is assigned before any data is set or requested below, because
        // updateStartButton uses it without a null check.
        startButton = footerView.findViewById(R.id.btn_start);
        // Wires the start button to onGuideDone.
        RxView.c(startButton).b(this::onGuideDone).b(new EmptySubscriber());
        adapter.addFooter(new TopicViewHolder(footerView, adapter));

        mLayContainer.addView(recyclerView);

        // Only a null or empty preload triggers the network request; otherwise the preloaded
        // topics are set directly.
        if (topics == null || topics.isEmpty()) {
            loadData();
        } else {
            recyclerView.setData(topics);
        }

        RxView.c(mLayArrow).b(this::scrollToNextTopics).b(new EmptySubscriber());
    }

    private void onGuideDone(Void v) {
        EventTracker.track("GUIDE_SUCCESS");
        // Stores need_guide as false before opening MainActivity with startToMessage set, and
        // finish closes the guide so Back does not return to it.
        LocalCache.getInstance().put("need_guide", false);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("startToMessage", true);
        startActivity(intent);
        finish();
    }

    private void scrollToNextTopics(Void v) {
        mLayArrow.setVisibility(View.GONE);

        // Targets five positions past the last completely visible item, clamped to the last
        // adapter position. With 20 items, 6 gives 11 and 17 gives 19, and a result of -1 (no
        // fully visible item) gives 4.
        int firstVisibleItem = recyclerView.getLinearLayoutManager().findLastCompletelyVisibleItemPosition();
        recyclerView.smoothScrollToPosition(Math.min(firstVisibleItem + 5, recyclerView.getAdapter().getItemCount() - 1));
    }

    public BaseListAdapter<?, TopicBean> getTopicAdapter() {
        return adapter;
    }

    @Subscribe
    public void onEvent(SubscriptionChangedEvent event) {
        updateStartButton();
    }

    /**
     * Counts adapter topics with a non-zero subscribedStatusRawValue and stops at two. For
     * example, statuses 0, 1, 0, 2 reach two at the fourth topic and show the button, while empty
     * data or a single subscription hides it.
     */
    final void updateStartButton() {
        int count = 0;
        boolean enough = false;
        for (TopicBean bean : getTopicAdapter().getData()) {
            if (bean.subscribedStatusRawValue != 0) {
                count++;
            }
            if (count >= 2) {
                enough = true;
                break;
            }
        }
        startButton.setVisibility(enough ? View.VISIBLE : View.GONE);
    }
}
