/*
 * Shows a four-column grid of guide topics to subscribe to, and offers "next" once at least two
 * are subscribed. The paged list requests the topics; after each load it recounts subscriptions,
 * schedules a tooltip over the first topic's subscribe button and shows or hides a scroll hint
 * that fades as the list scrolls down. The activity is registered on the event bus from onCreate
 * to onDestroy, so each TopicSubscribeEvent also triggers a recount. Next and skip both clear
 * "need_guide" and open MainActivity, on tab index 1 or 2.
 */
package com.weltatix.jike.business.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.GridTopicViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.TopicConfig;
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder;
import com.weltatix.jike.model.api.ClickTracker;
import com.weltatix.jike.model.api.EventTracker;
import com.weltatix.jike.model.api.TopicApi;
import com.weltatix.jike.data.topic.TopicBean;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.JApp;
import com.weltatix.jike.lib.framework.BaseViewHolder;
import com.weltatix.jike.lib.util.AppDirs;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.util.ViewUtils;
import com.weltatix.jike.core.subscriber.DefaultSubscriber;
import com.weltatix.jike.bus.event.TopicSubscribeEvent;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.ui.adapter.BaseAdapter;
import com.weltatix.jike.ui.adapter.GridTopicAdapter;
import com.weltatix.jike.ui.image.TopicPicRequest;
import com.weltatix.jike.util.ChildRootUtil;
import com.weltatix.jike.util.FontUtil;
import com.weltatix.jike.view.PagedListView;
import com.weltatix.jike.view.widget.AnimHelper;
import com.weltatix.jike.widget.view.tooltip.TooltipBuilder;
import com.weltatix.jike.widget.view.tooltip.TooltipContent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Action1;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

public class Guide1Activity extends JActivity {

    @BindView(R.id.lay_container)
    ViewGroup mLayContainer;
    @BindView(R.id.lay_guide)
    View mLayGuide;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_scroll_view_more)
    TextView mTvScrollViewMore;
    /**
     * Not bound by annotation; initViews takes it from the inflated list header.
     */
    TextView mTvSkipGuide;
    @BindView(R.id.tv_try_subscribe)
    TextView mTvTrySubscribe;

    PagedListView<TopicBean> mTopicList;
    GridTopicAdapter mTopicAdapter;

    /**
     * When true, the next onResume clears it and refreshes the topic list once.
     */
    private boolean mNeedReload;
    //记录滚动列表向下滚动的距离 用于判断何时隐藏滚动后隐藏更多提示字样
    private int mScrollDistance = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide1;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before refresh so later resumes do not reload again.
        if (mNeedReload) {
            mNeedReload = false;
            mTopicList.refresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void initViews() {
        mLayContainer.setBackgroundResource(R.color.white);

        mTopicList = new PagedListView<TopicBean>(this) {
            @Override
            protected Observable<List<TopicBean>> requestData(int skip) {
                // The skip offset is ignored; every request asks for the same guide topic list.
                return TopicApi.getGuideTopics();
            }

            @Override
            protected boolean isRefreshEnabled() {
                return false;
            }

            @Override
            protected RecyclerView.LayoutManager createLayoutManager() {
                return createGridLayoutManager(4);
            }

            @Override
            public void onDataLoaded() {
                super.onDataLoaded();
                updateSubscribeState();
                showGuideHintDelayed();
                // The scroll hint is shown only when the adapter has items.
                mTvScrollViewMore.setVisibility(getAdapter().isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onScrolled(int dx, int dy) {
                super.onScrolled(dx, dy);
                mScrollDistance += dy;
                // Alpha falls linearly and reaches 0 after one third of the screen height.
                // Example: screen height 1920 and distance 320 give 1 - 960/1920 = 0.5; past 640
                // the result would go negative, so it is clamped to 0. Scrolling back up lowers
                // the distance and brings the hint back.
                float alpha = Math.max(0f, 1 - mScrollDistance * 3f / AppDirs.getScreenHeight());
                mTvScrollViewMore.setAlpha(alpha);
            }

            @Override
            protected int getErrorMarginTop() {
                return DensityUtil.dp2px(45);
            }
        };
        mTopicAdapter = new GridTopicAdapter(R.layout.list_item_grid_topic) {
            @Override
            protected BaseViewHolder onCreateViewHolder(ViewGroup parent) {
                return createGridViewHolder(parent);
            }

            @Override
            protected BaseTopicViewHolder onCreateTopicViewHolder(ViewGroup parent) {
                return createGridViewHolder(parent);
            }

            protected TopicViewHolder createGridViewHolder(ViewGroup parent) {
                return new GridTopicViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(mLayoutId, parent, false), this) {

                    @Override
                    protected boolean showsSubscribeButton() {
                        return false;
                    }

                    @Override
                    public void bind(TopicBean data, int position) {
                        super.bind(data, position);
                        // The topic picture is loaded into ivTopicPic after the default bind has
                        // run.
                        new TopicPicRequest(data).build().into(ivTopicPic);
                    }

                    @Override
                    protected boolean isSubscribeEnabled() {
                        return true;
                    }

                    @Override
                    protected TopicConfig getConfig() {
                        TopicConfig topicConfig = super.getConfig();
                        topicConfig.showSubscribe = true;
                        return topicConfig;
                    }
                };
            }
        };
        mTopicList.setAdapter(mTopicAdapter);

        // Inflated with the list as parent for layout params but not attached; the adapter adds it
        // as a header holder instead.
        View guideHeader = getLayoutInflater().inflate(R.layout.header_guide, mTopicList, false);
        mTvSkipGuide = (TextView) ViewUtils.findById(guideHeader, R.id.tv_skip_guide);

        mTopicAdapter.addHeaderView(new TopicViewHolder(guideHeader, mTopicAdapter));

        View guideFooter = getLayoutInflater().inflate(R.layout.footer_guide_internal, mTopicList, false);
        mTopicAdapter.addFooterView(new TopicViewHolder(guideFooter, mTopicAdapter));

        // The next and skip actions differ only in the tab index passed to MainActivity.
        Action1<Void> actionNextGuid = action -> {
            JApp.getPreferences().put("need_guide", false);
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tabIndex", 1);
            startActivity(intent);
            finish();
        };
        Action1<Void> actionSkipGuidance = action -> {
            JApp.getPreferences().put("need_guide", false);
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tabIndex", 2);
            startActivity(intent);
            finish();
        };
        com.d.a.b.a_2.d(mTvNext).b(action -> {
            ClickTracker.trackEvent("guide_subscribe_next");
            EventTracker.record("GUIDE_SUCCESS");
        }).b(actionNextGuid).b(new DefaultSubscriber());

        mLayContainer.addView(mTopicList);
        ViewUtils.setRoundBackground(mTvScrollViewMore,
                ContextCompat.getColor(this, R.color.jike_color_primary_vivid_yellow), DensityUtil.dp2px(10));
        com.d.a.b.a_2.d(mTvSkipGuide).b(action -> {
            ClickTracker.trackEvent("guide_already_has_account");
            EventTracker.record("GUIDE_SKIP");
        }).b(actionSkipGuidance).b(new DefaultSubscriber());

        ChildRootUtil.fitRoot(findViewById(R.id.lay_guide_container), false);

        ClickTracker.trackPage("GUIDE_TOPIC");
        loadHobbiesIfReady();
    }

    public BaseAdapter<?, TopicBean> getTopicAdapter() {
        return mTopicAdapter;
    }

    @Subscribe
    public void onEvent(TopicSubscribeEvent event) {
        updateSubscribeState();
    }

    /**
     * Counts topics whose subscribedStatusRawValue is nonzero, stopping once the count reaches 2.
     * Example: one subscribed topic sets the hint text from (1, 2), shows skip and hides next;
     * with two, next fades in, skip fades out and the hint text is left unchanged.
     */
    private void updateSubscribeState() {
        // 已订阅数量达 2 个才显示下一步
        int maxSubCount = 2;
        int count = 0;
        boolean enableNext = false;
        for (TopicBean data : getTopicAdapter().getDataList()) {
            if (data.subscribedStatusRawValue != 0) {
                count++;
            }
            if (count >= maxSubCount) {
                enableNext = true;
                break;
            }
        }
        if (enableNext) {
            AnimHelper.fadeOut(mTvSkipGuide);
            AnimHelper.fadeIn(mTvNext);
        } else {
            mTvTrySubscribe.setText(getString(R.string.guide_try_subscribe, count, maxSubCount));
            AnimHelper.fadeIn(mTvSkipGuide);
            AnimHelper.fadeOut(mTvNext);
        }
    }

    /**
     * Does nothing when there is no topic data. Otherwise it waits 500 ms so the first item can be
     * laid out, then shows the tooltip only if that item and its subscribe view exist. The list
     * has a header before the data, so data index 0 is passed through toAdapterPosition.
     */
    private void showGuideHintDelayed() {
        if (mTopicAdapter.getDataCount() > 0) {
            postDelayed(() -> {
                // 在第一个话题的关注按钮上提示
                View firstItem = mTopicList.getLinearLayoutManager().c(mTopicAdapter.toAdapterPosition(0));
                if (firstItem != null && ViewUtils.findById(firstItem, R.id.cv_topic_subscribe) != null) {
                    new TooltipBuilder().typeface(FontUtil.getDefaultTypeface())
                            .anchor((View) ViewUtils.findById(firstItem, R.id.cv_topic_subscribe))
                            .showDelay(200)
                            .duration(2000)
                            .withOverlay(false)
                            .gravity(1)
                            .enterAnimation(R.anim.fade_zoom_in)
                            .exitAnimation(R.anim.fade_zoom_out)
                            .content(new TooltipContent() {
                                @Override
                                protected String getText() {
                                    return "\u70b9\u51fb\u52a0\u53f7\u5c31\u80fd\u5173\u6ce8";
                                }

                                @Override
                                public int getCornerRadius() {
                                    return 4;
                                }

                                @Override
                                public int getTextSize() {
                                    return 16;
                                }

                                @Override
                                public int getHorizontalPadding() {
                                    return 20;
                                }

                                @Override
                                public int getVerticalPadding() {
                                    return 25;
                                }
                            })
                            .build()
                            .show(getContext());
                }
            }, 500L);
        }
    }
}
