/*
 * Shows one topic as a paged message list whose first row is a parallax header with the topic
 * picture, subscribe button, subscriber count, push switch and a two-page pager. setupAndLoad
 * builds the action bar, header and list, then binds a topic passed in the intent, fetches one by
 * id, or finishes when neither is given. Binding fills the header views, and the list's canLoad
 * stays false until a topic is set. The first page request also fetches similar topics and inserts
 * them as an extra header. Scroll offsets drive the picture scale, content fade, indicator fade
 * and toolbar progress, while subscribe taps update the UI optimistically and roll back on error.
 */
package com.weltatix.jike.business.main.ui;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.bus.event.TopicSubscribeEvent;
import com.weltatix.jike.business.core.viewholder.message.MessageViewHolder;
import com.weltatix.jike.core.rx.DefaultSubscriber;
import com.weltatix.jike.core.util.DateUtil;
import com.weltatix.jike.core.util.NumberUtil;
import com.weltatix.jike.core.util.RxUtil;
import com.weltatix.jike.core.util.ShadowUtil;
import com.weltatix.jike.data.message.MessageBean;
import com.weltatix.jike.data.topic.BaseTopicBean;
import com.weltatix.jike.data.topic.TopicBean;
import com.weltatix.jike.global.BusUtil;
import com.weltatix.jike.global.JApp;
import com.weltatix.jike.global.Preferences;
import com.weltatix.jike.global.RouteUtil;
import com.weltatix.jike.lib.framework.JViewHolder;
import com.weltatix.jike.lib.image.glide.GlideLoader;
import com.weltatix.jike.lib.image.glide.RequestListenerAdapter;
import com.weltatix.jike.lib.util.ResUtil;
import com.weltatix.jike.lib.util.ScreenUtil;
import com.weltatix.jike.lib.util.ViewUtil;
import com.weltatix.jike.model.api.MessageApi;
import com.weltatix.jike.model.api.StatsApi;
import com.weltatix.jike.model.api.TopicApi;
import com.weltatix.jike.model.api.TopicPictureHelper;
import com.weltatix.jike.model.api.TopicQuery;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.ui.adapter.MessageListAdapter;
import com.weltatix.jike.ui.adapter.SimpleViewPagerAdapter;
import com.weltatix.jike.ui.binder.AvatarBinder;
import com.weltatix.jike.util.ActionBarUtil;
import com.weltatix.jike.util.CountUtil;
import com.weltatix.jike.util.ImageUtil;
import com.weltatix.jike.util.StatusBarUtil;
import com.weltatix.jike.view.PagingRecyclerView;
import com.weltatix.jike.view.listener.ActionBarListener;
import com.weltatix.jike.view.widget.AnimUtil;
import com.weltatix.jike.view.widget.JViewPager;
import com.weltatix.jike.view.widget.NavCircleIndicator;
import com.weltatix.jike.view.widget.ParallaxHeaderView;
import com.weltatix.jike.view.widget.PushSwitcher;
import com.weltatix.jike.view.widget.SimilarTopicLayout;
import com.weltatix.jike.view.widget.TopicActionBar;
import com.weltatix.jike.widget.anim.SimpleAnimatorListener;
import com.weltatix.jike.widget.view.PortDuffImageView;
import com.weltatix.jike.widget.view.poptext.PopTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;

public class TopicActivity extends JActivity {
    private static final int actionBarHeight = ActionBarUtil.getHeight();
    /**
     * Full header picture height: the picture dimension plus the status bar height when
     * translucent bars are supported, since the picture then draws under the status bar.
     */
    private static final int headerHeight = (int) JApp.getInstance().getResources().getDimension(R.dimen.topic_header_pic_height)
            + (StatusBarUtil.isTranslucentSupported() ? ScreenUtil.getStatusBarHeight() : 0);
    /**
     * Scroll span over which toolbar progress rises from 0 to 1 and the picture scale falls from 1
     * to 0.7; for example, a header of 300 and an action bar of 56 give 244, so a scroll of 122
     * means progress 0.5 and scale 0.85.
     */
    private static final int titleFadeDistance = headerHeight - actionBarHeight; // 渐变距离
    /**
     * Scroll span over which the pager indicator fades out: half the indicator height plus the
     * status bar height when translucent bars are supported.
     */
    private static final int indicatorFadeDistance = (int) JApp.getInstance().getResources().getDimension(R.dimen.topic_activity_indicator_height) / 2
            + (StatusBarUtil.isTranslucentSupported() ? ScreenUtil.getStatusBarHeight() : 0);
    private static final int titleMarginTop = (int) JApp.getInstance().getResources().getDimension(R.dimen.topic_header_title_margin_top);
    /**
     * Filled on the first qualifying scroll pass and then kept, because the expression only
     * replaces a zero value.
     */
    private int firstItemHeight;
    /**
     * Zero means not computed yet; onScrolled fills it once the topic text has a measured height.
     */
    private int contentFadeDistance;
    /**
     * Stays null until it comes from the intent or from the fetch in setupAndLoad; canLoad and the
     * click handlers check it.
     */
    private TopicBean topic;
    /**
     * Comes from the intent and is overwritten with topic.id when a full topic was passed, so
     * paging always uses the bound topic's id.
     */
    private String topicId;
    private String trackingId;
    private TopicActionBar toolbarController;
    @BindView(R.id.lay_switch)
    View mLaySwitch;
    @BindView(R.id.push_title)
    TextView mPushTitle;
    @BindView(R.id.push_switch)
    PushSwitcher mSwitch;
    @BindView(R.id.iv_topic_picture)
    ImageView mIvTopicPicture;
    @BindView(R.id.iv_topic_subscribe)
    PortDuffImageView mSubButtonImage;
    @BindView(R.id.tv_topic_content)
    TextView mTvTopicContent;
    @BindView(R.id.lay_topic_subscribers)
    View mLayTopicSubscribers;
    @BindView(R.id.tv_topic_subscribers)
    PopTextView mTvTopicSubscribers;
    @BindView(R.id.history_viewpager)
    JViewPager mViewPager;
    @BindView(R.id.indicator)
    NavCircleIndicator mIndicator;
    private ParallaxHeaderView topicHeader;
    ImageView smallPictureView;
    TextView introTextView;
    View headerView;
    private SimilarTopicLayout similarTopicLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_custom_action_bar;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    /**
     * Always accepts the intent; the case where both topic and id are missing is handled later by
     * finish() in setupAndLoad.
     */
    @Override
    public boolean parseIntent(Intent intent) {
        topicId = RouteUtil.getTopicId(intent);
        topic = RouteUtil.getTopic(intent);
        trackingId = RouteUtil.getRef(intent);
        return true;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isTranslucentEnabled() {
        return false;
    }

    @Override
    public void setupAndLoad() {
        // The action click needs a loaded topic to open the menu. The title click adds a one-shot
        // scroll listener that removes itself and resets the header once the list comes to rest
        // with scrollY 0.
        toolbarController = new TopicActionBar(findViewById(R.id.action_bar_parent), new ActionBarListener() {
            @Override
            public void onActionClick() {
                if (topic != null) {
                    RouteUtil.openTopicMenu((Activity) TopicActivity.this, (BaseTopicBean) topic);
                }
            }

            @Override
            public void onTitleClick() {
                if (messageListView == null) {
                    return;
                }

                addScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE
                                && recyclerView.getScrollY() == 0) {
                            recyclerView.removeOnScrollListener(this);
                            resetHeaderState();
                        }
                    }
                });
            }
        });
        // initHeader must run first because it creates messageAdapter, which initMessageListView
        // attaches to the list.
        initHeader();
        initMessageListView();

        // Three cases: a topic in the intent binds at once; an id alone triggers a fetch tied to
        // the activity lifecycle, with null results dropped before setTopic; neither closes the
        // screen.
        if (topic != null) {
            topicId = topic.id;
            bindTopic(topic);
        } else if (topicId != null) {
            TopicApi.getTopics(TopicQuery.newBuilder().ids(Collections.singletonList(topicId)).ref(trackingId).build())
                    .a(RxUtil.bindToLifecycle(activity()))
                    .b(bean -> bean != null)
                    .b(this::setTopic)
                    .b(new DefaultSubscriber());
        } else {
            finish();
        }
    }

    /**
     * Stores the topic before binding, because bindTopic reads this.topic for the maintainer
     * fields.
     */
    void setTopic(TopicBean topic) {
        this.topic = topic;
        bindTopic(topic);
    }

    private void initHeader() {
        messageAdapter = new MessageListAdapter(R.layout.list_item_message) {
            @Override
            protected JViewHolder onCreateItemViewHolder(ViewGroup parent) {
                return createMessageViewHolder(parent);
            }

            // Paging key for the next page is the last loaded messageId; for example, a list
            // ending at messageId 1200 asks for page 1200.
            @Override
            public int getLoadMoreIdentifier() {
                // 上拉加载更多以最后一条的 messageId 为标识，列表为空时返回 0
                return isDataEmpty() ? 0 : ((MessageBean) getDataItem(getDataCount() - 1)).messageId;
            }

            // Integer.MAX_VALUE marks the first page; loadPage compares against it to decide
            // whether to also fetch similar topics.
            @Override
            public int getFirstPageIdentifier() {
                return Integer.MAX_VALUE;
            }

            @Override
            protected MessageViewHolder createMessageViewHolder(ViewGroup parent) {
                return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false), this);
            }

            @Override
            protected boolean isLoadMoreEnabled() {
                return true;
            }
        };
        topicHeader = new ParallaxHeaderView(this, R.layout.header_topic);
        // Binding here, before adjustForStatusBar and registerView, is required because those
        // steps read the bound fields.
        ButterKnife.bind(this, topicHeader);
        adjustForStatusBar();
        // Registers header views with the parallax header so it can move them during scrolling.
        topicHeader.registerView(mTvTopicContent, 3);
        topicHeader.registerView(mLayTopicSubscribers, 3);
        topicHeader.registerView(mSubButtonImage, 3);
        getMessageAdapter().addHeader(new MessageViewHolder(topicHeader, messageAdapter));
        // Starts in the unsubscribed layout with no animation; bindSubscribedState corrects it
        // once the topic is known.
        updateSubscribeUi(false, false);
        addHistoryHeaders();
    }

    /**
     * When translucent bars are supported, the picture grows to headerHeight and the indicator and
     * pager move down by the status bar height, with the indicator also moved by the shadow size
     * when ShadowUtil asks for it. The margins use +=, so this relies on being called once.
     */
    private void adjustForStatusBar() {
        if (StatusBarUtil.isTranslucentSupported()) {
            // 加上 status bar 的高度
            mIvTopicPicture.getLayoutParams().height = headerHeight;
            mIvTopicPicture.requestLayout();

            ViewGroup.MarginLayoutParams indicatorLayoutParams = (ViewGroup.MarginLayoutParams) mIndicator.getLayoutParams();
            ViewGroup.MarginLayoutParams viewPagerLayoutParams = (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams();

            if (ShadowUtil.needsShadowOffset()) {
                indicatorLayoutParams.topMargin += ScreenUtil.getStatusBarHeight() + ResUtil.dimen(R.dimen.shadow_size);
            } else {
                indicatorLayoutParams.topMargin += ScreenUtil.getStatusBarHeight();
            }
            viewPagerLayoutParams.topMargin += ScreenUtil.getStatusBarHeight();

            mIndicator.requestLayout();
            mViewPager.requestLayout();
        }
    }

    private MessageListAdapter getMessageAdapter() {
        return (MessageListAdapter) messageAdapter;
    }

    /**
     * Adds a footer giving the topic's start date; it does nothing without an adapter, without a
     * topic, or when formatCreatedAt returns an empty string.
     */
    private void addCreatedAtFooter() {
        if (messageAdapter == null
                || topic == null) {
            return;
        }

        String createdAt = formatCreatedAt(topic.getCreatedAt());

        if (TextUtils.isEmpty(createdAt)) {
            return;
        }

        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.footer_topic, messageListView, false);
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        tvTitle.setText(createdAt);

        getMessageAdapter().addFooter(new MessageViewHolder(layout, messageAdapter));
    }

    /**
     * Returns an empty string, and so no footer, when NumberUtil.toLong gives zero or less;
     * otherwise it formats the epoch milliseconds into the fixed Chinese sentence pattern.
     */
    private String formatCreatedAt(Long createdAt) {
        if (NumberUtil.toLong(createdAt) <= 0) {
            return "";
        }
        return new SimpleDateFormat("这个提醒自 yyyy 年 MM 月 dd 日开始维护", Locale.CHINA).format(createdAt);
    }

    /**
     * Builds the two pager pages: a picture page whose maintainer or hint area bindTopic fills in
     * later, and an intro page. The indicator is attached to the pager.
     */
    private void addHistoryHeaders() {
        List<View> headerViews = new ArrayList<>();

        headerView = LayoutInflater.from(this).inflate(R.layout.layout_history_header_picture, messageListView, false);
        smallPictureView = ViewUtil.findView(headerView, R.id.iv_topic_small_picture);
        topicHeader.registerView(smallPictureView, 4);

        View introLayout = LayoutInflater.from(this).inflate(R.layout.layout_history_header_intro, messageListView, false);
        introTextView = ViewUtil.findView(introLayout, R.id.tv_topic_intro);

        headerViews.add(headerView);
        headerViews.add(introLayout);

        mViewPager.setAdapter(new SimpleViewPagerAdapter(headerViews));
        mIndicator.setViewPager(mViewPager);
    }

    /**
     * Ignores null. Custom topics show the maintainer area; other topics show the provide-message
     * hint. It then sends the view stat, fills the title, subscribe state, text and count, loads
     * the pictures, wires the subscribe button, and adds the footer.
     */
    private void bindTopic(TopicBean topic) {
        if (topic == null) {
            return;
        }

        if (topic.isCustomTopic()) {
            View maintainerLayout = ViewUtil.findView(headerView, R.id.lay_maintainer);
            maintainerLayout.setVisibility(View.VISIBLE);
            ImageView maintainerAvatar = ViewUtil.findView(maintainerLayout, R.id.iv_maintainer);
            TextView maintainerName = ViewUtil.findView(maintainerLayout, R.id.tv_maintainer);

            // Anonymous topics, or topics without a maintainer, get the placeholder avatar and
            // anonymous name, and no click listener.
            if (!this.topic.isAnonymous && this.topic.maintainer != null) {
                AvatarBinder.bind(this.topic.maintainer, maintainerAvatar);
                maintainerName.setText(this.topic.maintainer.getScreenName());
                maintainerLayout.setOnClickListener(this::onMaintainerClick);
            } else {
                GlideLoader.with(activity()).a(R.drawable.anonymous_avatar).a(maintainerAvatar);
                maintainerName.setText(R.string.anonymous_user);
            }
            topicHeader.registerView(maintainerLayout, 1);
        } else {
            View hintLayout = ViewUtil.findView(headerView, R.id.lay_provide_msg_hint);
            hintLayout.setVisibility(View.VISIBLE);
            ImageView hintIcon = ViewUtil.findView(hintLayout, R.id.iv_provide_msg);
            TextView hintText = ViewUtil.findView(hintLayout, R.id.tv_provide_msg);
            topicHeader.registerView(hintLayout, 1);
            // Tapping the hint opens the provide-message screen for this topic, and the touch
            // listener tints the hint while it is pressed.
            RxView.clicks(hintLayout)
                    .a(RxUtil.bindToLifecycle(activity()))
                    .b(this::onIntroClick)
                    .b(new DefaultSubscriber());
            hintLayout.setOnTouchListener((view, event) -> onProvideMsgTouch(hintIcon, hintText, view, event));
        }

        StatsApi.sendTopicView(topic.getContent());
        toolbarController.setTitle(topic.getContent());
        bindSubscribedState(topic.subscribedStatusRawValue);
        mTvTopicContent.setText(topic.getContent());
        mTvTopicSubscribers.setText(CountUtil.format(topic.subscribersCount));

        // Loads the preferred rectangle picture once at immediate priority. The listener places
        // the same bitmap in both the small pager picture and the large header picture, and
        // returns true so Glide does not also set it on a target.
        GlideLoader.with(activity())
                .a(topic.getPreferRectanglePicUrl())
                .k()
                .a(Priority.IMMEDIATE)
                .a(new RequestListenerAdapter<String, GlideBitmapDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideBitmapDrawable resource, String model, Target<GlideBitmapDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        ImageUtil.setDrawable(smallPictureView, resource);
                        TopicPictureHelper.show(resource.getBitmap(), mIvTopicPicture);
                        return true;
                    }
                })
                .n();
        toolbarController.loadBackground(this, topic.getPreferRectanglePicUrl(), 60, 90);
        mSwitch.setTopicBean(topic);

        // The switch reports its request state through this callback, which toggles the subscribe
        // button's enabled flag.
        mSwitch.setOnRequestStateListener(this::setSubscribeEnabled);
        AnimUtil.addTouchFeedback(mSubButtonImage);
        // Subscribe taps are bound to the activity lifecycle and receive the topic passed to this
        // bind.
        RxView.clicks(mSubButtonImage)
                .a(RxUtil.bindToLifecycle(activity()))
                .b(aVoid -> onSubscribeClick(topic, aVoid))
                .b(new DefaultSubscriber());
        introTextView.setText(topic.getBriefIntro());
        addCreatedAtFooter();
        onContentReady();
    }

    void onMaintainerClick(View view) {
        StatsApi.sendEvent("CT_TOPIC_MAINTAINER");
        RouteUtil.openUserPage(activity(), topic.maintainer);
    }

    void onIntroClick(Void aVoid) {
        RouteUtil.openProvideMessage(this, topic.getContent());
    }

    /**
     * On press, the icon and text turn gray-blue; any other action restores white. Returning false
     * leaves the event unconsumed, so the click stream still sees the tap.
     */
    boolean onProvideMsgTouch(ImageView icon, TextView text, View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int pressedColor = ContextCompat.getColor(this, R.color.dark_grayish_blue_99);
            icon.setColorFilter(pressedColor);
            text.setTextColor(pressedColor);
        } else {
            icon.clearColorFilter();
            text.setTextColor(Color.WHITE);
        }
        return false;
    }

    void setSubscribeEnabled(boolean enabled) {
        mSubButtonImage.setEnabled(!enabled);
    }

    /**
     * Optimistic toggle. Both controls are disabled first to block repeat taps while the request
     * is in flight. Raw status 0 means unsubscribed; 1 and 2 mean subscribed, with 2 also checking
     * the push switch.
     */
    void onSubscribeClick(TopicBean topicBean, Void aVoid) {
        mSubButtonImage.setEnabled(false);
        mSwitch.setClickable(false);

        // backup for revert changes
        int oldStatus = topicBean.subscribedStatusRawValue;
        int newStatus;
        long newSubscribersCount;
        long oldSubscribersCount = topicBean.subscribersCount;
        boolean isNeedIncrement;

        // Push is turned on right away only when the user opted out of the post-subscribe push
        // check and chose push as the default.
        boolean needSetPush = !Preferences.getInstance().get("check_push_after_subscription", true)
                && Preferences.getInstance().get("default_subscription_is_push", false);

        // For example, old status 0 with 41 subscribers becomes status 1 or 2 and 42, with the
        // count popping upward; old status 1 or 2 becomes 0 and 40.
        if (oldStatus == 0) {
            if (needSetPush) {
                newStatus = 2;
            } else {
                newStatus = 1;
            }
            isNeedIncrement = true;
        } else {
            newStatus = 0;
            isNeedIncrement = false;
        }

        if (isNeedIncrement) {
            newSubscribersCount = oldSubscribersCount + 1;
        } else {
            newSubscribersCount = oldSubscribersCount - 1;
        }
        mTvTopicSubscribers.popText(CountUtil.format(newSubscribersCount), newSubscribersCount > oldSubscribersCount);
        updateSwitchState(newStatus);

        // Success stores the new state on the bean; failure restores the old count and switch
        // state. The error handler and the final no-argument callback both call
        // enableSwitchDelayed.
        TopicApi.changeSubscription(topicBean, oldStatus, newStatus)
                .b(subscribedAt -> saveSubscription(topicBean, newStatus, newSubscribersCount, subscribedAt))
                .a(throwable -> onSubscribeError(oldSubscribersCount, newSubscribersCount, oldStatus, throwable))
                .a(() -> enableSwitchDelayed())
                .b(new DefaultSubscriber());
    }

    /**
     * Commits the new status, time and count to the shared bean, then posts a TopicSubscribeEvent
     * carrying it on the bus.
     */
    void saveSubscription(final TopicBean topicBean, final int newStatus, final long newSubscribersCount, String subscribedAt) {
        mSubButtonImage.setEnabled(true);
        topicBean.subscribedStatusRawValue = newStatus;
        // When the server returns no time, the current time formatted by DateUtil is used instead.
        if (subscribedAt == null) {
            subscribedAt = DateUtil.format(new Date());
        }
        topicBean.setSubscribedAt(subscribedAt);
        topicBean.setSubscribersCount(newSubscribersCount);
        // 提交更改
        BusUtil.post(new TopicSubscribeEvent(topicBean));
    }

    /**
     * Pops the count back with the reverse direction; for example, from 42 back down to 41 after a
     * failed subscribe. The switch area is animated back to the old status.
     */
    void onSubscribeError(final long oldSubscribersCount, final long newSubscribersCount, final int oldStatus, Throwable throwable) {
        mTvTopicSubscribers.popText(CountUtil.format(oldSubscribersCount), oldSubscribersCount > newSubscribersCount);
        updateSwitchState(oldStatus);
        mSubButtonImage.setEnabled(true);
        enableSwitchDelayed();
    }

    /**
     * Restores the switch's clickability 250 ms later, always through the same Runnable instance.
     */
    void enableSwitchDelayed() {
        postDelayed(enableSwitchRunnable, 250);
    }

    private Runnable enableSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            mSwitch.setClickable(true);
        }
    };

    /**
     * The list's pages come from MessageApi. On the first page the message request is combined
     * with the similar-topics request, and the result goes through mergeSimilarTopics.
     */
    private void initMessageListView() {
        messageListView = new PagingRecyclerView<MessageBean>(this) {
            @Override
            protected Observable<List<MessageBean>> loadPage(int page) {
                if (page == getAdapter().getFirstPageIdentifier()) {
                    return MessageApi.listTopicMessages(topicId, page)
                            .a(TopicApi.listSimilarTopics(topic == null ? topicId : topic.id)
                                    .a(RxUtil.bindToLifecycle(TopicActivity.this.activity())), this::mergeSimilarTopics);
                } else {
                    return MessageApi.listTopicMessages(topicId, page);
                }
            }

            // Always returns the messages unchanged. Only when both lists are non-empty does it,
            // as a side effect, insert a similar-topics row at header index 2, with row actions
            // disabled.
            List mergeSimilarTopics(List messages, List similarTopics) {
                if (messages.size() <= 0 || similarTopics.isEmpty()) {
                    return messages;
                }

                similarTopicLayout = new SimilarTopicLayout(TopicActivity.this);
                getMessageAdapter().insertHeader(2, new MessageViewHolder(similarTopicLayout, messageAdapter) {
                    @Override
                    public boolean isActionEnabled(int position) {
                        return false;
                    }
                });
                similarTopicLayout.setTopics(similarTopics);

                return messages;
            }

            // Paging is held back until a topic is bound.
            @Override
            protected boolean canLoad() {
                return topic != null;
            }
        };
        messageListView.setAdapter(messageAdapter);
        // Passes the list's total vertical offset, not the per-event delta, so each effect in
        // onScrolled is a function of absolute position.
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                TopicActivity.this.onScrolled(recyclerView.computeVerticalScrollOffset());
            }
        });
        ViewGroup container = (ViewGroup) findViewById(R.id.lay_custom_action_bar_container);
        assert container != null;
        container.addView(messageListView);
    }

    /**
     * Releases the similar-topics layout, which exists only if a first page brought similar
     * topics.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (similarTopicLayout != null) {
            similarTopicLayout.release();
        }
    }

    /**
     * Maps the absolute offset onto three bands: picture and toolbar, topic text, and indicator.
     * In the other branch, the title is shown and the text is hidden outright.
     */
    private void onScrolled(int scrollY) {
        LinearLayoutManager layoutManager = messageListView.getLinearLayoutManager();
        if (layoutManager.m() == 0) {
            firstItemHeight = firstItemHeight != 0 ? firstItemHeight : layoutManager.c(0).getHeight();

            // The switch row moves up at half the scroll speed using integer division; a scroll of
            // 15 moves it by 7.
            mLaySwitch.setTranslationY(-scrollY / 2);

            if (scrollY <= 0) {
                toolbarController.setScrollProgress(0);
                topicHeader.setPictureScale(1);
            } else if (scrollY < titleFadeDistance) {
                // For example, with a span of 244, a scroll of 61 gives progress 0.25 and picture
                // scale 0.925.
                float percentage = (float) scrollY / titleFadeDistance;
                toolbarController.setScrollProgress(percentage);
                topicHeader.setPictureScale(1 - percentage * 0.3f);
            } else {
                toolbarController.setScrollProgress(1);
                topicHeader.setPictureScale(0.7f);
            }

            // Computed once the text has been measured: twice the title span plus the text height;
            // for example, 244 / 0.5 + 60 = 548. Until then it stays 0 and the middle band cannot
            // be reached.
            if (contentFadeDistance == 0 && mTvTopicContent.getHeight() != 0) {
                contentFadeDistance = (int) ((headerHeight - actionBarHeight) / 0.5f) + mTvTopicContent.getHeight();
            }

            if (scrollY <= 0) {
                topicHeader.setContentAlpha(1);
                topicHeader.setContentOffset(0);
            } else if (scrollY < contentFadeDistance) {
                // For example, a scroll of 137 over 548 gives 0.25, so the alpha is 0.75 and the
                // text moves up by a quarter of titleMarginTop; the toolbar title stays hidden
                // until the text has fully faded.
                float percentage = (float) scrollY / contentFadeDistance;
                topicHeader.setContentAlpha(1 - percentage);
                topicHeader.setContentOffset((int) (percentage * -titleMarginTop));
                toolbarController.hideTitle();
            } else {
                toolbarController.showTitle();
                topicHeader.setContentAlpha(0);
                topicHeader.setContentOffset(-titleMarginTop);
            }

            if (scrollY <= 0) {
                mIndicator.setAlpha(1);
            } else if (scrollY < indicatorFadeDistance) {
                mIndicator.setAlpha(1 - ((float) scrollY / indicatorFadeDistance));
            } else {
                mIndicator.setAlpha(0);
            }
        } else {
            toolbarController.showTitle();
            topicHeader.setContentAlpha(0);
        }
    }

    /**
     * Restores the unscrolled header look and jumps the list to the top.
     */
    private void resetHeaderState() {
        mLaySwitch.setTranslationY(0);
        toolbarController.reset();
        topicHeader.setPictureScale(1);
        topicHeader.setContentOffset(0);
        topicHeader.setContentAlpha(1);
        messageListView.scrollToPosition(0);
    }

    /**
     * Sets the state from server data without animation; the switch is checked only for status 2,
     * and its listener is not fired.
     */
    private void bindSubscribedState(int rawValue) {
        mSwitch.setCheckedWithoutListener(rawValue == 2);
        mSubButtonImage.setVisibility(View.VISIBLE);
        boolean hasSubscribed = rawValue != 0;
        updateSubscribeUi(hasSubscribed, false);
    }

    /**
     * Animated variant used for both the optimistic change and the rollback.
     */
    private void updateSwitchState(int rawValue) {
        mSwitch.setCheckedWithoutListener(rawValue == 2);
        updateSubscribeUi(rawValue != 0, true);
    }

    /**
     * The animated path swaps the button image and, over 250 ms, animates the switch row's height
     * between the switch height and the divider height while fading the push title. The switch
     * becomes visible at the start of a subscribe and disappears at the end of an unsubscribe, so
     * it stays visible throughout both animations.
     */
    private void updateSubscribeUi(final boolean subscribed, boolean animate) {
        // This holds a dimension resource id, not pixels; it is resolved through getDimension
        // below.
        int switchHeight = R.dimen.topic_push_switch_height;
        // 使用上下滑动的动画
        int subscribeImgResId = subscribed ? R.drawable.ic_subscribed : R.drawable.ic_subscribe;
        int unSubscribeImgResId = subscribed ? R.drawable.ic_subscribe : R.drawable.ic_subscribed;
        if (animate) {
            mSubButtonImage.switchImage(subscribeImgResId, unSubscribeImgResId);
            AnimUtil.animateHeight(mLaySwitch,
                    250,
                    subscribed,
                    (int) getResources().getDimension(R.dimen.topic_push_switch_height),
                    (int) getResources().getDimension(R.dimen.list_msg_divider_height),
                    new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            if (subscribed) {
                                mSwitch.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (!subscribed) {
                                mSwitch.setVisibility(View.GONE);
                            }
                        }
                    });
            AnimUtil.animateFade(mPushTitle, 250, subscribed);
        } else {
            mSubButtonImage.setImageResource(subscribeImgResId);
            mLaySwitch.getLayoutParams().height =
                    (int) getResources().getDimension(subscribed ? switchHeight : R.dimen.list_msg_divider_height);
            if (subscribed) {
                mPushTitle.setAlpha(1);
                mSwitch.setVisibility(View.VISIBLE);
            } else {
                mPushTitle.setAlpha(0);
                mSwitch.setVisibility(View.GONE);
            }
            mLaySwitch.requestLayout();
        }
    }
}
