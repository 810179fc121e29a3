/*
 * Shows one topic screen: a collapsing banner header, a paged list of the topic's messages, and
 * subscribe and push controls. setupView builds the action bar, the header views and the list.
 * bindData then binds the topic passed in the intent, or fetches it by id first. Scrolling the
 * list drives the picture scale, the content fade and the action bar state through
 * onContentScrolled. A subscribe tap updates the count and button at once, then either commits the
 * change to the topic and broadcasts it, or rolls the display back if the request fails.
 */
package com.weltatix.jike.ui.activity;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.g_2;
import com.weltatix.jike.R;
import com.weltatix.jike.core.event.TopicSubscribedEvent;
import com.weltatix.jike.global.JikeApplication;
import com.weltatix.jike.model.api.DailyTracker;
import com.weltatix.jike.model.api.MessageApi;
import com.weltatix.jike.model.api.TopicApi;
import com.weltatix.jike.model.bean.MessageObject;
import com.weltatix.jike.model.bean.TopicObject;
import com.weltatix.jike.ui.activity.base.SwipeBackActivity;
import com.weltatix.jike.ui.adapter.HeaderPagerAdapter;
import com.weltatix.jike.ui.adapter.TopicMessageAdapter;
import com.weltatix.jike.util.AnimUtils;
import com.weltatix.jike.util.DateUtils;
import com.weltatix.jike.util.ImageLoadUtils;
import com.weltatix.jike.util.IntentUtil;
import com.weltatix.jike.view.JikeRecyclerView;
import com.weltatix.jike.view.listener.ActionBarListener;
import com.weltatix.jike.view.holder.MessageViewHolder;
import com.weltatix.jike.view.widget.ActionBarController;
import com.weltatix.jike.view.widget.BannerHeaderView;
import com.weltatix.jike.view.widget.JikeViewPager;
import com.weltatix.jike.view.widget.NavCircleIndicator;
import com.weltatix.jike.view.widget.PopTextView;
import com.weltatix.jike.widget.view.PortDuffImageView;
import com.weltatix.jike.view.widget.PushSwitcher;
import com.weltatix.jikelib.util.DensityUtils;
import com.weltatix.jikelib.util.PrefsStore;
import com.weltatix.jikelib.helper.ActionSubscriber;
import com.weltatix.jikelib.helper.AnimationCallback;
import com.weltatix.jikelib.helper.DialogUtil;
import com.weltatix.jikelib.helper.SnackbarUtils;
import com.weltatix.jikelib.framework.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TopicActivity extends SwipeBackActivity {

    /**
     * Both heights are converted from dp once, when the class loads; on a 3x screen 56dp becomes
     * 168px and 45dp becomes 135px.
     */
    private static final int actionBarHeight = DensityUtils.dp2px(56f);
    private static final int switchHeight = DensityUtils.dp2px(45f);
    @Bind(R.id.lay_switch)
    View mLaySwitch;
    @Bind(R.id.push_title)
    TextView mPushTitle;
    @Bind(R.id.push_switch)
    PushSwitcher mSwitch;
    @Bind(R.id.topic_picture)
    ImageView mPicture;
    @Bind(R.id.iv_topic_subscribe)
    PortDuffImageView mSubButtonImage;
    @Bind(R.id.topic_content)
    TextView mTopicContent;
    @Bind(R.id.lay_topic_subscribers)
    View mLayTopicSubscribers;
    @Bind(R.id.tv_topic_subscribers)
    PopTextView mTvTopicSubscribers;
    @Bind(R.id.history_viewpager)
    JikeViewPager mViewPager;
    @Bind(R.id.indicator)
    NavCircleIndicator mNavCircleIndicator;
    @Bind(R.id.lay_provide_msg_hint)
    View mLayProvideMsg;
    @Bind(R.id.iv_provide_msg)
    ImageView mIvProvideMsg;
    @Bind(R.id.tv_provide_msg)
    TextView mTvProvideMsg;
    /**
     * These three history views come from the pages that initHistoryHeader inflates, and bindTopic
     * and setHistoryPicture fill them afterwards.
     */
    ImageView historyPictureMask;
    TextView historyIntro;

    ImageView historyPicture;
    private String topicId;
    private BannerHeaderView topicHeader;
    /**
     * The header item's height in pixels, read from list position 0 on the first scroll that sees
     * it; 0 means it has not been measured yet.
     */
    private int headerHeight;
    /**
     * Set when this activity collapses the action bar and cleared on expand or scroll-to-top, so
     * collapse() is not called repeatedly while scrolling.
     */
    private boolean actionBarHidden;
    private TopicObject topic;
    private ActionBarController actionBar;
    /**
     * The subscribe tap disables the switch, and this task turns it back on, posted 250 ms after
     * the request finishes or fails.
     */
    private Runnable reenableSwitchTask = new Runnable() {
        @Override
        public void run() {
            mSwitch
                .setEnabled(true);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_custom_action_bar;
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    public void initData(Intent intent) {
        // A full topic object in the intent takes priority over the id in bindData; either one may
        // be absent.
        topicId = IntentUtil.getTopicId(intent);
        topic = IntentUtil.getTopic(intent);
    }

    @Override
    public void setupView() {
        actionBar = new ActionBarController(findViewById(R.id.action_bar_parent), new ActionBarListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction() {
                if (topic != null) {
                    IntentUtil.handleTopic(TopicActivity.this, topic);
                }
            }

            @Override
            public void onQuickReturn() {
                // The listener handed to quickReturn calls scrollToTop only when the list reports
                // scroll state 0 while getScrollY is 0.
                if (messageList != null) {
                    quickReturn(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            if (newState == 0 && recyclerView.getScrollY() == 0) {
                                scrollToTop();
                            }
                        }
                    });
                }
            }
        });
        // Must run after the controller is built; initHeaderViews must precede initMessageList
        // because it creates messageAdapter, which the list adopts.
        actionBar.setColorFilter(ContextCompat.getColor(this, R.color.history_picture_color_filter));
        initHeaderViews();
        initMessageList();
    }

    @Override
    public void bindData() {
        // With a topic from the intent, its object id replaces any id from the intent. With only
        // an id, the fetched topic reaches setTopic through the lambda. With neither, the screen
        // closes.
        if (topic != null) {
            topicId = topic.getObjectId();
            bindTopic(topic);
        } else if (topicId != null) {
            TopicApi.getInstance().fetchTopic(topicId, false).b(topicObject -> setTopic(topicObject)).b(new ActionSubscriber<>());
        } else {
            finish();
        }
    }

    final void setTopic(TopicObject topic) {
        this.topic = topic;
        bindTopic(this.topic);
    }

    private void initHeaderViews() {
        // The adapter is built here rather than in initMessageList because the banner header is
        // added to it below.
        messageAdapter = new TopicMessageAdapter(this, R.layout.list_item_topic_message) {
            @Override
            protected boolean isInTopicPage() {
                return true;
            }
        };
        topicHeader = new BannerHeaderView(this, R.layout.topic_header);
        // Binding against the inflated header fills the @Bind fields, so every line after this one
        // may use them.
        ButterKnife.bind(this, topicHeader);

        topicHeader.addAnimatedView(mTopicContent, 3);
        topicHeader.addAnimatedView(mLayTopicSubscribers, 3);
        topicHeader.addAnimatedView(mSubButtonImage, 3);
        topicHeader.addAnimatedView(mLayProvideMsg, 1);
        messageAdapter.addHeader(new MessageViewHolder(topicHeader));
        // Starts in the unsubscribed layout with no animation: collapsed switch row, hidden push
        // title. bindSubscribeState corrects it once a topic arrives.
        updateSubscribeButton(false, false);
        initHistoryHeader();
    }

    private void addFooter() {
        if (messageAdapter != null && topic != null) {
            // The footer shows the topic's creation date and is added only when that date formats
            // to a non-empty string.
            String date = DateUtils.toDisplayDate(topic.getCreatedAt());
            if (!TextUtils.isEmpty(date)) {
                RelativeLayout footerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.history_footer, null);
                ((TextView) footerView.findViewById(R.id.text)).setText(date);
                messageAdapter.addFooter(new MessageViewHolder(footerView));
            }
        }
    }

    private void initHistoryHeader() {
        List<View> viewList = new ArrayList<>();

        // The header pager has two pages, the picture first and the intro second, and the circle
        // indicator tracks the same pager.
        View picturePager = LayoutInflater.from(this).inflate(R.layout.history_header_picture, null);
        historyPicture = (ImageView) picturePager.findViewById(R.id.history_picture);
        historyPictureMask = (ImageView) picturePager.findViewById(R.id.history_picture_mask);
        topicHeader.addAnimatedView(historyPicture, 4);
        topicHeader.addAnimatedView(historyPictureMask, 4);

        View introPager = LayoutInflater.from(this).inflate(R.layout.history_header_intro, null);
        historyIntro = (TextView) introPager.findViewById(R.id.history_intro);

        viewList.add(picturePager);
        viewList.add(introPager);

        mViewPager.setAdapter(new HeaderPagerAdapter(viewList));
        mNavCircleIndicator.setViewPager(mViewPager);
    }

    private void bindTopic(TopicObject topic) {
        if (topic == null) {
            return;
        }
        // Called both for an intent-supplied topic and after a fetch; every control here depends
        // on the topic's fields.
        DailyTracker.record(topic);
        actionBar.setTitle(topic.getContent());
        bindSubscribeState(topic);
        mTopicContent.setText(topic.getContent());
        mTvTopicSubscribers.setText(String.valueOf(topic.getSubscribersCount()));
        // The loaded drawable is copied into the history page picture as well, so both show the
        // same image.
        ImageLoadUtils.loadImage(topic.getPictureUrl(), mPicture, drawable -> setHistoryPicture(drawable));

        actionBar.loadBackground(this, topic.getPictureUrl(), 60, 90);
        mSwitch.setTopicObject(topic);
        // While the switch has a request in flight, the subscribe button is disabled so the two
        // controls cannot change the status at once.
        mSwitch.setOnRequestStateListener(busy -> setSubButtonBusy(busy));

        AnimUtils.applyPressEffect(mSubButtonImage);

        mSubButtonImage.setOnClickListener(view -> onSubscribeClick(topic, view));

        historyIntro.setText(topic.getBriefIntro());

        addFooter();
        // Refreshing only now matters because the list's canLoad returns false until topic is set.
        messageList.refresh();
        mLayProvideMsg.setOnClickListener(view -> onProvideMsgClick(view));
        // The touch listener only tints and returns false, so the click listener above still
        // receives the tap.
        mLayProvideMsg.setOnTouchListener((v, event) -> onProvideMsgTouch(v, event));
    }

    private void setHistoryPicture(Drawable drawable) {
        historyPicture.setImageDrawable(drawable);
    }

    private void setSubButtonBusy(boolean busy) {
        mSubButtonImage.setEnabled(!busy);
    }

    /**
     * Optimistic update: the count and button change before the request, and onSubscribeError
     * reverses both if the call fails.
     */
    private void onSubscribeClick(TopicObject topic, final View view) {
        //禁止点击
        mSubButtonImage.setEnabled(false);
        //禁止切换
        mSwitch.setEnabled(false);

        final TopicObject.TopicStatus oldStatus = topic.getStatus();
        final TopicObject.TopicStatus newStatus;

        // When the preference has never been stored, subscribing defaults to the push variant.
        boolean defaultSubPush = PrefsStore.getInstance().get("default_subscription_is_push", Boolean.valueOf(true)).booleanValue();
        // Any subscribed status, push or not, unsubscribes. Only UN_SUBSCRIBED moves to a
        // subscribed state.
        if (TopicObject.TopicStatus.UN_SUBSCRIBED.equals(oldStatus)) {
            if (defaultSubPush) {
                newStatus = TopicObject.TopicStatus.SUBSCRIBED_PUSH;
            } else {
                newStatus = TopicObject.TopicStatus.SUBSCRIBED;
            }
        } else {
            newStatus = TopicObject.TopicStatus.UN_SUBSCRIBED;
        }

        long subscribersCount = topic.getSubscribersCount();

        final long oldCount = subscribersCount;
        final long newCount;
        // For example, 10 subscribers while unsubscribed gives newCount 11, and unsubscribing from
        // 10 gives 9.
        if (newStatus == TopicObject.TopicStatus.UN_SUBSCRIBED) {
            newCount = subscribersCount - 1;
        } else {
            newCount = subscribersCount + 1;
        }

        // For 10 to 11 this pops "11" over "10" with the upward flag true; the error path reverses
        // the strings and the flag.
        mTvTopicSubscribers.popText(String.valueOf(newCount), String.valueOf(oldCount), newCount > oldCount);
        updateSubscribeState(newStatus);

        TopicApi.getInstance().updateStatus(topic.getObjectId(), oldStatus, newStatus)
            .b(subscribedAt -> onSubscribeSuccess(topic, newStatus, newCount, oldStatus, subscribedAt))
            .a(throwable -> onSubscribeError(oldCount, newCount, oldStatus, view, throwable))
            .a(() -> resetSwitchDelayed())
            .b(new ActionSubscriber<>());
    }

    /**
     * Only here is the topic object itself changed. The status and count shown earlier were
     * display-only until the server accepted them.
     */
    private void onSubscribeSuccess(TopicObject topic, TopicObject.TopicStatus newStatus, long newCount, TopicObject.TopicStatus oldStatus, String subscribedAt) {
        mSubButtonImage.setEnabled(true);
        topic.putStatus(newStatus);
        // When the server returns no subscription time, the current local time is formatted and
        // stored instead.
        topic.setSubscribedAt(subscribedAt == null ? DateUtils.format(new Date()) : subscribedAt);
        topic.setSubscribersCount(newCount);
        // Other screens holding this topic learn of the new status and count through this event.
        EventBus.getInstance().post(new TopicSubscribedEvent(topic));
        notifyCanNoPushIfNeed(oldStatus, newStatus, mSubButtonImage);
    }

    private void onSubscribeError(long oldCount, long newCount, TopicObject.TopicStatus oldStatus, View view, Throwable throwable) {
        // Arguments are mirrored from the tap: going back from 11 to 10 passes "10", "11" and
        // false, so the pop runs downward.
        mTvTopicSubscribers.popText(String.valueOf(oldCount), String.valueOf(newCount), oldCount > newCount);
        updateSubscribeState(oldStatus);
        mSubButtonImage.setEnabled(true);
        SnackbarUtils.show(view, R.string.toast_network_error);
        postDelayed(reenableSwitchTask, 250);
    }

    final void resetSwitchDelayed() {
        postDelayed(reenableSwitchTask, 250);
    }

    private void onProvideMsgClick(View view) {
        // Relies on topic being set; the click listener is attached only inside bindTopic, after
        // that check.
        IntentUtil.startProvideMessage(this, topic.getContent());
    }

    private boolean onProvideMsgTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN applies the tint; any later action, including the first MOVE, restores
        // the white text and clears the filter.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int color = ContextCompat.getColor(this, R.color.dark_grayish_blue_3);
            mIvProvideMsg.setColorFilter(color);
            mTvProvideMsg.setTextColor(color);
        } else {
            mIvProvideMsg.clearColorFilter();
            mTvProvideMsg.setTextColor(Color.WHITE);
        }
        return false;
    }

    private void initMessageList() {
        messageList = new JikeRecyclerView<MessageObject>(this) {
            @Override
            protected rx.a_2<List<MessageObject>> createRequest(int page) {
                return MessageApi.getInstance().getTopicMessages(topicId, page);
            }

            @Override
            protected boolean canLoad() {
                return topic != null;
            }
        };
        messageList.setAdapter(messageAdapter);
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The list's total vertical scroll offset is passed, not getScrollY, because the
                // offset keeps growing as rows scroll past.
                onContentScrolled(recyclerView.computeVerticalScrollOffset());
            }
        });
        ViewGroup container = (ViewGroup) findViewById(R.id.container);
        container.addView(messageList);
    }

    private void onContentScrolled(int scrollY) {
        LinearLayoutManager mgr = messageList.getLinearLayoutManager();
        // Header effects apply only while the header row is the first visible item; past it the
        // bar stays expanded and the content stays hidden.
        if (mgr.findFirstVisibleItemPosition() == 0) {
            // Measured once from the header view and then cached; a height of 0 would cause a
            // fresh read on the next scroll.
            headerHeight = headerHeight != 0 ? headerHeight : mgr.findViewByPosition(0).getHeight();
            // The switch row moves up at half the scroll speed, using integer division: scrollY
            // 171 gives -85.
            mLaySwitch.setTranslationY(-scrollY / 2);
            if (scrollY <= 0) {
                actionBar.setScrollRatio(0.0f);
                topicHeader.setPictureScale(1.0f);
            } else if (scrollY > 0 && scrollY < mPicture.getHeight() - actionBarHeight) {
                float currentScale = (float) scrollY / (mPicture.getHeight() - actionBarHeight);
                actionBar.setScrollRatio(currentScale);
                topicHeader.setPictureScale(1.0f - currentScale * 0.3f);
            } else {
                actionBar.setScrollRatio(1.0f);
                topicHeader.setPictureScale(0.7f);
            }
            if (scrollY <= 0) {
                topicHeader.setContentAlpha(1.0f);
                topicHeader.setContentTranslation(0.0f);
            } else if (scrollY < headerHeight - actionBarHeight - mTopicContent.getHeight() - DensityUtils.dp2px(10f)) {
                // For scrollY 171 against 342, the ratio is 0.5, so the content alpha is 0.5 and
                // the translation is (int)(0.5 * -135) = -67.
                float currentScale = (float) scrollY / (headerHeight - actionBarHeight - mTopicContent.getHeight() - DensityUtils.dp2px(10f));
                topicHeader.setContentAlpha(1.0f - currentScale);
                topicHeader.setContentTranslation((int) (currentScale * -switchHeight));
                collapseActionBar();
            } else {
                expandActionBar();
                topicHeader.setContentAlpha(0f);
                topicHeader.setContentTranslation(-switchHeight);
            }
        } else {
            expandActionBar();
            topicHeader.setContentAlpha(0f);
        }
    }

    private void collapseActionBar() {
        // Both checks are needed because the bar may be collapsed elsewhere; the flag records only
        // collapses made by this activity.
        if (actionBar.isExpanded() && !actionBarHidden) {
            actionBar.collapse();
            actionBarHidden = true;
        }
    }

    private void expandActionBar() {
        // Expanding also clears actionBarHidden, so the next fade zone can collapse the bar again.
        if (!actionBar.isExpanded()) {
            actionBar.expand();
            actionBarHidden = false;
        }
    }

    private void scrollToTop() {
        // Resets every scroll-driven effect by hand, because jumping to position 0 may not deliver
        // the intermediate offsets.
        mLaySwitch.setTranslationY(0);
        actionBar.reset();
        topicHeader.setPictureScale(1.0f);
        topicHeader.setContentTranslation(0.0f);
        topicHeader.setContentAlpha(1.0f);
        actionBarHidden = false;

        messageList.scrollToPosition(0);
    }

    private void bindSubscribeState(TopicObject topic) {
        boolean subscribed = topic.getStatus() != TopicObject.TopicStatus.UN_SUBSCRIBED;
        // Uses setCheckedWithoutListener, so showing the stored status sends no request.
        mSwitch.setCheckedWithoutListener(topic.getStatus() == TopicObject.TopicStatus.SUBSCRIBED_PUSH);
        // The subscribe button becomes visible only after a topic is bound.
        mSubButtonImage.setVisibility(View.VISIBLE);
        updateSubscribeButton(subscribed, false);
    }

    private void updateSubscribeState(TopicObject.TopicStatus status) {
        // Same mapping as bindSubscribeState, but animated. It is used for the optimistic update
        // and its rollback.
        boolean subscribed = !status.equals(TopicObject.TopicStatus.UN_SUBSCRIBED);
        mSwitch.setCheckedWithoutListener(TopicObject.TopicStatus.SUBSCRIBED_PUSH.equals(status));
        updateSubscribeButton(subscribed, true);
    }

    private void updateSubscribeButton(final boolean subscribed, boolean animation) {
        // The two drawables swap roles, so the transition always moves from the current look to
        // the opposite one.
        final int imageId = subscribed ? R.drawable.subscriped_button : R.drawable.subscription_button;
        final int bgId = subscribed ? R.drawable.subscription_button : R.drawable.subscriped_button;
        if (animation) {
            mSubButtonImage.transitionImage(imageId, bgId);
            AnimUtils.animateHeight(
                mLaySwitch,
                250,
                subscribed,
                (int) getResources().getDimension(R.dimen.topic_push_switch_height),
                (int) getResources().getDimension(R.dimen.list_msg_divider_height),
                new AnimationCallback() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // On subscribe the switch appears before the row grows. On unsubscribe it
                        // hides only after the row has shrunk to divider height, so it never
                        // vanishes mid-animation.
                        if (subscribed) {
                            mSwitch.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (!subscribed) {
                            mSwitch.setVisibility(View.GONE);
                        }

                    }
                }
            );
            AnimUtils.animateAlpha(mPushTitle, 250, subscribed);

        } else {
            mSubButtonImage.setImageResource(imageId);
            ViewGroup.LayoutParams params = mLaySwitch.getLayoutParams();
            // Without animation, the row jumps straight to the switch height or the divider
            // height, and requestLayout below applies it.
            params.height = (int) getResources().getDimension(subscribed ? R.dimen.topic_push_switch_height : R.dimen.list_msg_divider_height);

            if (subscribed) {
                mPushTitle.setAlpha(1f);
            } else {
                mPushTitle.setAlpha(0f);
            }

            if (subscribed) {
                mSwitch.setVisibility(View.VISIBLE);
            } else {
                mSwitch.setVisibility(View.GONE);
            }

            mLaySwitch.requestLayout();
        }
    }

    // Counts push subscriptions and shows a hint dialog on the fifth one
    public static void notifyCanNoPushIfNeed(TopicObject.TopicStatus oldStatus, TopicObject.TopicStatus newStatus, View v) {
        if (TopicObject.TopicStatus.UN_SUBSCRIBED.equals(oldStatus)
                && TopicObject.TopicStatus.SUBSCRIBED_PUSH.equals(newStatus)) {
            // The counter stops at 6: a stored 4 becomes 5 and shows the dialog, a stored 5
            // becomes 6 silently, and a stored 6 is no longer updated.
            int count = PrefsStore.getInstance().get("subscribe_count", 0);
            if (count <= 5) {
                count++;
                PrefsStore.getInstance().put("subscribe_count", count);
                if (5 == count) {
                    View view = LayoutInflater.from(v.getContext()).inflate(R.layout.notify_dialog, null);
                    ImageView img = (ImageView) view.findViewById(R.id.iv_notify_pic);
                    TextView title = (TextView) view.findViewById(R.id.tv_notify_title);
                    TextView content = (TextView) view.findViewById(R.id.tv_notify_content);
                    // Posted so the image view has been laid out and has a width before its height
                    // is derived from it.
                    img.post(() -> adjustImageHeight(img));
                    g_2.b(JikeApplication.instance()).a(Integer.valueOf(R.drawable.notify_can_close_push_pic)).e().a(img);
                    title.setText(v.getResources().getString(R.string.notify_can_close_push_title));
                    content.setText(v.getResources().getString(R.string.notify_can_close_push_content));
                    // The positive button has no listener, so tapping it only dismisses the
                    // dialog.
                    DialogUtil.show(DialogUtil.createBuilder(v).setView(view).setPositiveButton(R.string.ok, null));
                }
            }
        }
    }

    private static void adjustImageHeight(ImageView img) {
        // The image keeps a 2:1 width-to-height ratio: a 600px wide view gets a height of 300px.
        img.getLayoutParams().height = img.getWidth() / 2;
        img.requestLayout();
    }

}
