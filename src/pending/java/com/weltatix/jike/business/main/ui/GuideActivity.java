/*
 * Runs the onboarding step where the user picks topics from a grid before reaching the feed.
 * initView wires a GuideActivity$1 list to a grid-style TopicAdapter with a header that holds the
 * skip button and a footer. It then fills the list from topics handed over through cacheTopics, or
 * loads them. The list and the activity share state: accountInitDone starts from the intent,
 * scrollOffset drives the see-more fade, and returnedFromSettings makes onResume reload. The next
 * button shows only once at least two loaded topics are subscribed; next and skip both mark the
 * guide done, open the feed and finish.
 */
package com.weltatix.jike.business.main.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.bus.event.TopicSubscribeEvent;
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.GridTopicViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.TopicHolderConfig;
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder;
import com.weltatix.jike.core.rx.EmptySubscriber;
import com.weltatix.jike.data.topic.TopicBean;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.PreferenceStore;
import com.weltatix.jike.global.Router;
import com.weltatix.jike.lib.framework.JViewHolder;
import com.weltatix.jike.lib.image.glide.ImageLoader;
import com.weltatix.jike.lib.image.glide.transform.RoundTransformation;
import com.weltatix.jike.lib.util.DimenUtil;
import com.weltatix.jike.lib.util.ScreenUtil;
import com.weltatix.jike.lib.util.ViewUtil;
import com.weltatix.jike.model.api.StatsApi;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.ui.adapter.BaseListAdapter;
import com.weltatix.jike.ui.adapter.TopicAdapter;
import com.weltatix.jike.util.StatusBarHelper;
import com.weltatix.jike.view.widget.ViewVisibilityUtil;

import org.greenrobot.eventbus.Subscribe;

import java.util.LinkedList;
import java.util.List;

public class GuideActivity extends JActivity {

    @BindView(R.id.lay_container)
    ViewGroup mLayContainer;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_scroll_view_more)
    TextView mTvScrollViewMore;
    @BindView(R.id.fake_status_bar)
    View mFakeStatusBar;

    /**
     * Static, so another screen can hand over topics before this activity starts; cleared in
     * onDestroy, so a later launch loads afresh unless cacheTopics is called again.
     */
    private static List<TopicBean> cachedTopics;

    /**
     * Shared with the list: it reads this to decide on account setup and sets it true once setup
     * succeeds.
     */
    boolean accountInitDone;
    int scrollOffset = 0;//scroll view top offset
    /**
     * Set by the list just before it opens the system settings; onResume consumes it.
     */
    boolean returnedFromSettings;

    public static void cacheTopics(List<TopicBean> topics) {
        // Copies into a new list, so later changes to the caller's list do not reach the guide.
        cachedTopics = new LinkedList<>(topics);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bound the period in which onEvent
        // receives TopicSubscribeEvent.
        EventBusHelper.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (returnedFromSettings) {
            // Cleared before reloading, so only the first resume after the settings screen
            // triggers a reload.
            returnedFromSettings = false;
            // back from the system settings, load again
            topicList.reload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        cachedTopics = null;
    }

    @Override
    protected boolean isFullscreen() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        // A missing extra reads as false, so the list sets up the account before its first topic
        // load.
        accountInitDone = intent.getBooleanExtra("accountInitDone", false);
        return true;
    }

    @Override
    public void initView() {
        mLayContainer.setBackgroundResource(R.color.white);
        topicList = new GuideActivity$1(this, this);
        topicAdapter = new TopicAdapter(R.layout.list_item_grid_topic) {
            @Override
            protected JViewHolder createItemViewHolder(ViewGroup parent) {
                return createGridViewHolder(parent);
            }

            @Override
            protected BaseTopicViewHolder createTopicViewHolder(ViewGroup parent) {
                return createGridViewHolder(parent);
            }

            protected TopicViewHolder createGridViewHolder(ViewGroup parent) {
                return new GridTopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false), this) {
                    @Override
                    protected boolean openDetailOnClick() {
                        return false;
                    }

                    @Override
                    public void onBind(TopicBean topicBean, int position) {
                        super.onBind(topicBean, position);
                        // Loads the topic's preferred square picture into ivTopicPic, using a
                        // RoundTransformation and the round_img_placeholder drawable.
                        ImageLoader.with(GuideActivity.this.getActivityContext())
                                .a(topicBean.getPreferSquarePicUrl())
                                .a(new com.bumptech.glide.load.resource.bitmap.d[]{new RoundTransformation(GuideActivity.this.getActivityContext())})
                                .a(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .b(R.drawable.round_img_placeholder)
                                .a(ivTopicPic);
                    }

                    @Override
                    protected TopicHolderConfig createConfig() {
                        TopicHolderConfig config = super.createConfig();
                        // Only guideMode is changed on the config built by super, so its other
                        // values stay as they are.
                        config.guideMode = true;
                        return config;
                    }

                    @Override
                    protected boolean subscribeOnClick() {
                        return true;
                    }
                };

            }
        };
        topicList.setAdapter(topicAdapter);

        //add header
        View header = getLayoutInflater().inflate(R.layout.header_guide, topicList, false);
        TextView skipButton = (TextView) ViewUtil.findView(header, R.id.tv_skip_guide);
        // Header and footer are plain TopicViewHolders around inflated layouts; the header carries
        // the skip button found above.
        topicAdapter.addHeader(new TopicViewHolder(header, topicAdapter));
        //add footer
        View footer = getLayoutInflater().inflate(R.layout.footer_guide_internal, topicList, false);
        topicAdapter.addFooter(new TopicViewHolder(footer, topicAdapter));

        //add button
        rx.b.b_2<Void> lifecycle = this::onGuideFinished;
        com.d.a.b.a_2.c(mTvNext)
                .b(v -> StatsApi.report("GUIDE_SUCCESS"))
                .b(lifecycle)
                .b(new EmptySubscriber());

        //add recycler view
        mLayContainer.addView(topicList);

        // A null cache and an empty cache both fall back to loadTopics.
        if (cachedTopics != null && !cachedTopics.isEmpty()) {
            topicList.setDataList(cachedTopics);
        } else {
            loadTopics();
        }

        //setup see more
        ViewUtil.setRoundBackground(mTvScrollViewMore, ContextCompat.getColor(this, R.color.bright_blue), DimenUtil.dp2px(10.0F));

        // With a translucent status bar, the container is pushed down by the bar's height and the
        // fake bar view is sized to fill that gap.
        if (StatusBarHelper.isTranslucentEnabled()) {
            ((RelativeLayout.LayoutParams) mLayContainer.getLayoutParams())
                    .topMargin = ScreenUtil.getStatusBarHeight();
            //adjust fake status bar
            mFakeStatusBar.getLayoutParams().height = ScreenUtil.getStatusBarHeight();
            mFakeStatusBar.requestLayout();
        }

        //set skip button
        com.d.a.b.a_2.c(skipButton)
                .b(v -> StatsApi.report("GUIDE_SKIP"))
                .b(lifecycle)
                .b(new EmptySubscriber());
    }

    void onGuideFinished(Void __) {
        // need_guide is stored as false before navigating; finish then takes the guide off the
        // back stack, so Back from the feed does not return here.
        PreferenceStore.getInstance().put("need_guide", false);

        //jump to feed
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(Router.buildUrl("feed")));
        startActivity(intent);

        finish();
    }

    public BaseListAdapter<?, TopicBean> getTopicAdapter() {
        return topicAdapter;
    }

    @Subscribe
    public void onEvent(TopicSubscribeEvent event) {
        updateNextButton();
    }

    /**
     * Stops at the second subscribed topic: statuses 1, 0, 2 show the button at the third item,
     * while 0, 1 end the loop with a count of one and hide it. Any non-zero status counts as
     * subscribed.
     */
    final void updateNextButton() {
        int subscribedCount = 0;
        for (TopicBean topicBean : getTopicAdapter().getDataList()) {
            if (topicBean.subscribedStatusRawValue != 0) {
                subscribedCount++;
            }
            if (subscribedCount >= 2) {
                ViewVisibilityUtil.show(mTvNext);
                return;
            }
        }
        ViewVisibilityUtil.hide(mTvNext);
    }


    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }
}
