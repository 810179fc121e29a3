/*
 * Shows one topic's message history: a header with the topic picture, content, subscriber count, a
 * push switch and a subscribe button, above a paged list of the topic's messages. onCreate builds
 * the adapter and binds the header views first. It then gets the topic either by fetching it by id
 * or straight from the intent. showTopic stores the topic, starts message loading, renders the
 * header and attaches the list once. A subscribe tap changes the topic's status through
 * TopicService and updates the views at once; on success it updates the count and posts a status
 * event, and on failure it reverts the views. The canSubscribe flag and the switch's enabled state
 * are shared by these callbacks to block overlapping requests.
 */
package com.weltatix.jike.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.weltatix.jike.R;
import com.weltatix.jike.a.a.TopicStatusChangedEvent;
import com.weltatix.jike.util.BannerHelper;
import com.weltatix.jike.c.FormatUtils;
import com.weltatix.jike.lib.helper.image.ImageLoader;
import com.weltatix.jike.c.ViewAnimUtils;
import app.util.AppContext;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.model.a.ImageApi;
import com.weltatix.jike.model.api.MessageApi;
import com.weltatix.jike.model.manager.TopicService;
import com.weltatix.jike.model.a.TopicStore;
import com.weltatix.jike.model.bean.MessageObject;
import com.weltatix.jike.model.bean.TopicObject;
import com.weltatix.jike.model.bean.TopicObject.TopicStatus;
import com.weltatix.jike.ui.activity.base.BaseActivity;
import com.weltatix.jike.ui.adapter.LoadMoreAdapter;
import com.weltatix.jike.ui.adapter.ObjectDiffAdapter;
import com.weltatix.jike.ui.adapter.PictureAdapter;
import com.weltatix.jike.view.PagedListView;
import com.weltatix.jike.view.holder.MessageViewHolder;
import com.weltatix.jike.view.widget.JikeViewPager;
import com.weltatix.jike.view.widget.NavCircleIndicator;
import com.weltatix.jike.view.widget.PushSwitcher;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jikelib.c.SharedPrefs;
import com.weltatix.jikelib.ui.ActionSubscriber;
import com.weltatix.jike.lib.helper.ToastUtils;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;

/**
 * 话题的聊天记录
 */
public class HistoryActivity extends BaseActivity {

    @Bind(R.id.lay_switch)
    View mLaySwitch;
    @Bind(R.id.push_title)
    TextView mPushTitle;
    @Bind(R.id.push_switch)
    PushSwitcher mSwitch;
    @Bind(R.id.topic_picture)
    ImageView mPicture;
    @Bind(R.id.subscribe)
    ImageView mSubButtonImage;
    @Bind(R.id.topic_content)
    TextView mTopicContent;
    @Bind(R.id.subscribers_count)
    TextView mSubscribersCount;
    @Bind(R.id.history_viewpager)
    JikeViewPager mViewPager;
    @Bind(R.id.indicator)
    NavCircleIndicator mNavCircleIndicator;
    ImageView historyPicture;
    TextView historyIntro;

    private TopicObject topic;
    /**
     * Cleared on each subscribe tap and set again on completion or error, so a second tap while a
     * request is pending is ignored.
     */
    private boolean canSubscribe = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_action_bar;
    }

    /**
     * Re-enables the push switch. It is posted on mSubButtonImage after a subscribe request ends
     * and is removed in onDestroy so it does not run after the activity is gone.
     */
    private Runnable enableSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            mSwitch.setEnabled(true);
        }
    };

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Instance
        String topicId = BannerHelper.getTopicId(getIntent());

        // Must run before the topic is shown, because it creates the adapter and binds the header
        // fields that renderTopic and loadMessages use.
        initAdapter();

        // Views
        getSupportActionBar().setTitle("");

        // Data
        if (topicId != null) {
            // With an id, the topic arrives later through setTopic; without one, the topic object
            // from the intent is used directly.
            TopicService.getInstance().fetchTopic(topicId).subscribe(this::setTopic);
        } else {
            topic = BannerHelper.getTopic(getIntent());
            showTopic(topic);
        }
    }

    void setTopic(TopicObject topic) {
        this.topic = topic;
        showTopic(this.topic);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops any pending switch re-enable posted by onSubscribeFinished or onSubscribeError.
        mSubButtonImage.removeCallbacks(enableSwitchRunnable);
    }

    /**
     * 内容列表中显示topic
     */
    private void showTopic(TopicObject object) {
        // listView is only created in loadMessages, so this stops a second call from reloading
        // messages and adding a second list to the container.
        if (listView != null) {
            return;
        }
        TopicStore.put(object);
        // object must be non-null here, since getObjectId is called before renderTopic's own null
        // check. loadMessages also has to come before addView because it is what creates listView.
        loadMessages(object.getObjectId());

        renderTopic(object);

        ViewGroup container = ((ViewGroup) findViewById(R.id.container));

        container.addView(listView);

    }

    /**
     * 设置message item样式
     */
    private void initAdapter() {
        // Diff callbacks for the message list. Two messages count as changed when the first is
        // newer or their collected flags differ.
        adapter = new ObjectDiffAdapter<MessageObject>(this, R.layout.list_item_history) {
            @Override
            public boolean isContentChanged(MessageObject a, MessageObject b) {
                return isMessageChanged(a, b);
            }


            @Override
            public long compareItems(MessageObject a, MessageObject b) {
                return compareByMessageId(a, b);
            }

            // Returns 0 for equal messages and otherwise b's id minus a's. For ids 5 and 8 it
            // gives 3; for 8 and 5 it gives -3.
            public long compareByMessageId(MessageObject a, MessageObject b) {
                if (a.equals(b)) {
                    return 0;
                }
                return b.getMessageId() - a.getMessageId();
            }

            public boolean isMessageChanged(MessageObject a, MessageObject b) {
                return a.isNewerThan(b) || a.isCollected() != b.isCollected();
            }
        };

        // ButterKnife.bind fills the @Bind fields from this header layout, and the ViewPager setup
        // in initHeader relies on those fields.
        View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.history_header, null);

        ButterKnife.bind(this, view);
        adapter.addHeader(new MessageViewHolder(view));

        initHeader();

    }

    /**
     * 设置底要显示的时间戳
     */
    void addFooter() {
        // topic can still be null while it is being fetched by id.
        if (adapter == null || topic == null) {
            return;
        }

        // The footer shows the topic's formatted creation time and is skipped when formatting
        // yields an empty string.
        String text = FormatUtils.format(topic.getCreatedAt());
        if(!TextUtils.isEmpty(text)){
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getBaseContext()).inflate(R.layout.history_footer, null);
            TextView time = (TextView) layout.findViewById(R.id.text);
            time.setText(text);
            adapter.addFooter(new MessageViewHolder(layout));
        }
    }

    /**
     * Builds a two-page header pager, with the topic picture first and its brief intro second. The
     * circle indicator follows the pager's current page.
     */
    private void initHeader() {
        List<View> ls = new LinkedList<View>();

        View pictureView = LayoutInflater.from(this).inflate(R.layout.history_header_picture, null);
        historyPicture = (ImageView) pictureView.findViewById(R.id.history_picture);

        View introView = LayoutInflater.from(this).inflate(R.layout.history_header_intro, null);
        historyIntro = (TextView) introView.findViewById(R.id.history_intro);

        ls.add(pictureView);
        ls.add(introView);

        mViewPager.setAdapter(new PictureAdapter(ls));
        mNavCircleIndicator.setViewPager(mViewPager);
    }

    /**
     * TopicObject转化成视图显示
     */
    private void renderTopic(TopicObject topic) {
        if (topic == null) {
            return;
        }

        getSupportActionBar().setTitle(topic.getContent());

        updateSwitchState(topic);
        mTopicContent.setText(topic.getContent());
        // The count text is the number followed by a fixed suffix, so 12 gives "12 人关注".
        // updateSubscription rewrites it the same way after a change.
        mSubscribersCount.setText(topic.getSubscribersCount() + " 人关注");

        mPicture.setColorFilter(getResources().getColor(R.color.history_picture_color_filter));

        // picture href
        Glide.with(AppContext.getApp())
                .load(FormatUtils.format(topic.getPictureUrl()))
                .override(90, 135)
                .listener(new RequestListener<Drawable>() {

                    // Returning false lets Glide handle the failure in its usual way.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    // Returning true stops Glide from setting the drawable on mPicture itself.
                    // Instead, ImageApi turns the drawable into a bitmap that is set when ready,
                    // and if processing fails the unprocessed drawable is shown.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        ImageApi.getInstance().process(resource)
                                .doOnNext(mPicture::setImageBitmap)
                                .doOnError(throwable -> setPictureDrawable(resource, throwable))
                                .subscribe(new ActionSubscriber<>());

                        return true;
                    }

                    final void setPictureDrawable(Drawable resource, Throwable throwable) {
                        mPicture.setImageDrawable(resource);
                    }
                })
                .dontAnimate()
                .placeholder(R.color.light_gray_e0)
                .into(mPicture);


        // The switch gets the topic and reports its request state back. setSubscribeEnabled
        // disables the subscribe button while the reported flag is true.
        mSwitch.setTopicObject(topic);
        mSwitch.setOnRequestStateListener(this::setSubscribeEnabled);

        // The click handler captures this topic object, so onSubscribeClicked makes its status
        // changes on it.
        mSubButtonImage.setOnClickListener(v -> onSubscribeClicked(topic, v));
        mSubButtonImage.setVisibility(View.VISIBLE);

        // The same picture URL is loaded again into the first page of the header pager, with a
        // gray placeholder.
        ImageLoader.load(FormatUtils.format(topic.getPictureUrl()), historyPicture, R.color.gray_aa);
        historyIntro.setText(topic.getBriefIntro());
    }

    private void setSubscribeEnabled(boolean b) {
        mSubButtonImage.setEnabled(!b);
    }

    private void onSubscribeClicked(TopicObject topic, View v) {
        if (!canSubscribe) {
            return;
        }
        ViewAnimUtils.animateClick(v);

        // The switch stays disabled until enableSwitchRunnable runs from onSubscribeFinished or
        // onSubscribeError.
        canSubscribe = false;
        mSwitch.setEnabled(false);

        TopicStatus start = topic.getStatus();
        TopicStatus end;
        boolean isPushByDefault = SharedPrefs.get("default_subscription_is_push", true);
        // An unsubscribed topic becomes subscribed, with push when the stored preference is absent
        // or true; any subscribed state becomes unsubscribed.
        if (TopicStatus.UN_SUBSCRIBED.equals(start)) {
            end = isPushByDefault ? TopicStatus.SUBSCRIBED_PUSH : TopicStatus.SUBSCRIBED;
        } else {
            end = TopicStatus.UN_SUBSCRIBED;
        }
        // Success updates the topic and its count, failure reverts the views to start, and
        // completion re-enables input.
        TopicService.getInstance().changeStatus(topic.getObjectId(), start, end)
                .doOnNext(subscribedAt -> updateSubscription(topic, end, subscribedAt))
                .doOnError(throwable -> onSubscribeError(start, v, throwable))
                .doOnCompleted(() -> onSubscribeFinished(end))
                .subscribe(new ActionSubscriber<>());

        // The views switch to the target state right after the request is started, without waiting
        // for its result.
        updateSubscribeViews(end);

    }


    /**
     * 更新话题的订阅状态（subscribe -> topic）
     */
    private void updateSubscription(TopicObject topic, TopicStatus status, String subscribedAt) {

        // A null server time is replaced by the current date, formatted locally. The count moves
        // by one: 10 becomes 11 for either subscribed state and 9 for unsubscribed.
        topic.putStatus(status);
        topic.setSubscribedAt(subscribedAt == null ? FormatUtils.formatDate(new Date()) : subscribedAt);
        long subCount = topic.getSubscribersCount();
        topic.setSubscribersCount(status == TopicStatus.UN_SUBSCRIBED ?
                subCount - 1 :
                subCount + 1);

        mSubscribersCount.setText(String.valueOf(topic.getSubscribersCount()
                + " 人关注"));

        // Tells other listeners that the topic changed status, carrying the updated object.
        EventBusHelper.post(new TopicStatusChangedEvent(topic, null));
    }

    /**
     * Called with the status from before the click, so the views return to it. Input is unlocked
     * at once, and the switch is re-enabled after 250 ms.
     */
    private void onSubscribeError(TopicStatus currentEnd, View v, Throwable t) {
        updateSubscribeViews(currentEnd);

        ToastUtils.show(v, R.string.toast_network_error);

        canSubscribe = true;
        mSubButtonImage.postDelayed(enableSwitchRunnable, 250);
    }

    /**
     * After an unsubscribe, the switch is re-enabled after 250 ms, the same length as the
     * animations in updateSubscribeButton; otherwise it is re-enabled on the next posted run.
     */
    private void onSubscribeFinished(TopicStatus currentEnd) {
        canSubscribe = true;

        if (currentEnd.equals(TopicStatus.UN_SUBSCRIBED)) {
            mSubButtonImage.postDelayed(enableSwitchRunnable, 250);
        } else {
            mSubButtonImage.post(enableSwitchRunnable);
        }
    }

    /**
     * 从服务器加载话题的消息
     */
    private void loadMessages(final String topicId) {
        // Loading more asks for messages after the adapter's last item, so paging continues from
        // what is currently shown.
        listView = new PagedListView<MessageObject>(getBaseContext()) {
            @Override
            protected Observable<List<MessageObject>> getLoadMore() {
                return MessageApi.getInstance().getMoreMessages(topicId, getAdapter().getLastItem());
            }
        };

        listView.setAdapter(adapter);
        // The first page is fetched separately and handed to setData.
        MessageApi.getInstance().getMessages(topicId).subscribe(listView::setData);

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LoadMoreAdapter adapter = (LoadMoreAdapter) recyclerView.getAdapter();
                // addFooter runs each time a scroll leaves the list at its end.
                if (adapter.reachedEnd(recyclerView)) {
                    addFooter();
                }
            }
        });
    }


    /**
     * Derives the switch and button state from the topic. The switch is checked only for
     * SUBSCRIBED_PUSH, and the button shows subscribed for any status other than UN_SUBSCRIBED.
     */
    private void updateSwitchState(TopicObject topic) {
        boolean isSubscribed = topic.getStatus() != TopicStatus.UN_SUBSCRIBED;
        mSwitch.setCheckedWithoutListener(topic.getStatus() == TopicStatus.SUBSCRIBED_PUSH);

        updateSubscribeButton(isSubscribed);
    }


    /**
     * Works like updateSwitchState but from a status alone. It is used before the request finishes
     * and when reverting.
     */
    private void updateSubscribeViews(TopicStatus currentEnd) {
        boolean isSubscribed = !currentEnd.equals(TopicStatus.UN_SUBSCRIBED);
        mSwitch.setCheckedWithoutListener(TopicStatus.SUBSCRIBED_PUSH.equals(currentEnd));
        updateSubscribeButton(isSubscribed);
    }

    private void updateSubscribeButton(boolean isSubscribed) {
        mSubButtonImage.setImageResource(isSubscribed
                ? R.drawable.subscriped_button
                : R.drawable.subscription_button);
        // Animates the switch row's size toward 55 dp and fades the push title, each over 250 ms,
        // with the subscribed flag choosing the direction of both.
        ViewAnimUtils.animateSize(mLaySwitch, 250L, isSubscribed, DensityUtil.dp2px(55.0f));
        ViewAnimUtils.animateFade(mPushTitle, 250L, isSubscribed);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share:
                // Sharing needs a loaded topic, so the tap does nothing while the topic is still
                // being fetched.
                if (topic != null) {
                    BannerHelper.shareTopic(this, topic);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
