/*
 * Binds one message as a row in the video list, styled white on a dark background. The row has a
 * topic header, content text, action bar, collect toggle and an inline VideoLayout. onBind sets up
 * listeners once, and bind fills in per-message data each time the holder is reused. Three overlay
 * views share state. Tapping videoMask pauses the current video and scrolls the row into place
 * through VideoListActivity. The header and footer masks hide while the seek bar shows and return
 * through hideRunnable three seconds later.
 */
package com.weltatix.jike.business.video.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.analytics.tracker.EventTracker;
import com.weltatix.jike.analytics.tracker.MessageTracker;
import com.weltatix.jike.business.collection.CollectionHelper;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.business.core.viewholder.message.MessageActionData;
import com.weltatix.jike.business.core.viewholder.message.MessageActionHost;
import com.weltatix.jike.business.core.viewholder.message.MessageViewHolder;
import com.weltatix.jike.business.core.viewholder.message.TopicMessageViewHolder;
import com.weltatix.jike.core.rx.RxViews;
import com.weltatix.jike.data.message.MessageDto;
import com.weltatix.jike.event.action.MessageActionEvent;
import com.weltatix.jike.global.EventBus;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.util.ContextUtils;
import com.weltatix.jike.lib.util.DrawableTinter;
import com.weltatix.jike.view.widget.TextAnimationHelper;
import com.weltatix.jike.view.widget.VideoLayout;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;
import com.weltatix.jike.widget.view.ConvertView;
import com.weltatix.jike.widget.view.poptext.PopTextView;

public class VideoListMessageViewHolder extends JViewHolder<MessageDto> {

    @BindView(R.id.lay_message_topic)
    public View layMessageTopic;
    @BindView(R.id.tv_message_title)
    public TextView tvMessageTitle;
    @BindView(R.id.iv_message_topic_pic)
    public ImageView ivMessageTopicPic;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_message_subtitle)
    TextView tvMessageSubtitle;
    @BindView(R.id.iv_message_collect)
    ConvertView ivMessageCollect;
    @BindView(R.id.lay_video)
    VideoLayout layVideo;
    @BindView(R.id.lay_action)
    ActionLayoutStub layAction;
    @BindView(R.id.header_mask)
    View headerMask;
    @BindView(R.id.video_mask)
    View videoMask;
    @BindView(R.id.footer_mask)
    View footerMask;

    /**
     * Despite its name it shows the header and footer masks; scheduleMaskHide posts it with a
     * delay, while bind and onRecycle remove it.
     */
    private Runnable hideRunnable = this::showHeaderFooterMask;

    public VideoListMessageViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void onBind() {
        super.onBind();
        tvMessageTitle.setTextColor(ContextCompat.getColor(tvMessageTitle.getContext(), R.color.white_ar70));
        tvMessageSubtitle.setVisibility(View.GONE);

        // Action views get white text or a white color filter, and every action view, of either
        // kind or neither, is dimmed to 0.7 alpha.
        layAction.decorateActionViews(view -> {
            if (view instanceof PopTextView) {
                ((PopTextView) view).setTextColor(Color.WHITE);
            } else if (view instanceof ImageView) {
                ((ImageView) view).setColorFilter(Color.WHITE);
            }
            view.setAlpha(0.7F);
        });
        // The host reads the message from the holder on each call rather than capturing it, so it
        // follows rebinding; it tints drawables white to match the decorated views.
        layAction.setHost(new MessageActionHost(layAction.getContext()) {

            @Override
            protected MessageDto getMessage() {
                return VideoListMessageViewHolder.this.getItem();
            }

            @Override
            public void sendActionEvent() {
                EventBus.post(new MessageActionEvent(getMessage(), VideoListMessageViewHolder.this.getHost()));
            }

            @Override
            public Drawable tintDrawable(Drawable drawable) {
                return DrawableTinter.tint(drawable, Color.WHITE);
            }
        });

        layVideo.setupForList();
        // The requested offset becomes scrollBy's first argument and 300 its second, and both go
        // straight to VideoListActivity.scrollToHolder.
        layVideo.setScrollByAction(dy -> scrollBy(dy, 300));
        layVideo.setClickAction(ignored -> {
            // Clicks before an item is bound do nothing. With an item, the video opens only inside
            // a VideoListActivity, but both tracking calls run in any host activity.
            if (hasItem()) {
                Activity activity = ContextUtils.findActivity(itemView.getContext());
                if (activity instanceof VideoListActivity) {
                    ((VideoListActivity) activity).openVideo(getItem(), 0);
                }
                MessageTracker.track(getItem(), "play_video");
                EventTracker.track("PLAY_VIDEO");
            }
        });
        layVideo.setupControls();
        layVideo.setOnSeekBarVisibilityChangeListener(visible -> {
            if (visible) {
                // 进度条显示时先隐藏遮罩, 稍后再显示
                scheduleMaskHide();
            }
        });

        TopicMessageViewHolder.bindTopicClicks(tvMessageTitle, layMessageTopic, this);
        MessageViewHolder.bindCollect(ivMessageCollect, this);

        // Clicks on the row itself open comments for the current message; the hasItem() lambda is
        // placed ahead of the one that navigates and tracks.
        RxViews.clicks(itemView).a(ignored -> hasItem()).b(ignored -> {
            Navigator.openMessageComments(itemView.getContext(), getItem(), false);
            MessageTracker.track(getItem(), "message_comment");
        }).e();

        setupMaskClicks();
    }

    private void setupMaskClicks() {
        videoMask.setOnClickListener(v -> {
            // 点击遮罩时滚动到当前条目
            layVideo.setControllerVisible(false);
            Activity activity = ContextUtils.findActivity(v.getContext());
            if (activity instanceof VideoListActivity) {
                VideoListActivity videoListActivity = (VideoListActivity) activity;
                videoListActivity.pauseCurrentVideo();
                videoListActivity.scrollToHolder(this, 0, 150);
            }
        });

        // While videoMask is shown, a tap here is replayed as a videoMask click, so it hides
        // controls, pauses and scrolls; otherwise it starts playback in place.
        View.OnClickListener clickListener = v -> {
            if (videoMask.isShown()) {
                videoMask.performClick();
            } else {
                layVideo.play();
            }
        };
        headerMask.setOnClickListener(clickListener);
        footerMask.setOnClickListener(clickListener);
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // Drops a pending hideRunnable so the masks are not re-shown on a view that is being
        // reused.
        itemView.removeCallbacks(hideRunnable);
    }

    void showVideoMask() {
        TextAnimationHelper.show(videoMask);
        showHeaderFooterMask();
    }

    /**
     * Undoes only the video mask from showVideoMask, leaving header and footer as they are, then
     * starts playback.
     */
    void resetVideo() {
        hideVideoMask();
        layVideo.play();
    }

    void hideVideoMask() {
        TextAnimationHelper.hide(videoMask);
    }

    final void showHeaderFooterMask() {
        TextAnimationHelper.show(headerMask);
        TextAnimationHelper.show(footerMask);
    }

    /**
     * Hides header and footer now and reposts hideRunnable to show them after SECOND_IN_MILLIS * 3
     * = 3000 ms. Removing first means a second call within those 3 s restarts the wait instead of
     * queueing two posts.
     */
    final void scheduleMaskHide() {
        TextAnimationHelper.hide(headerMask);
        TextAnimationHelper.hide(footerMask);
        itemView.removeCallbacks(hideRunnable);
        itemView.postDelayed(hideRunnable, DateUtils.SECOND_IN_MILLIS * 3);
    }

    final void scrollBy(int dx, int dy) {
        Activity activity = ContextUtils.findActivity(itemView.getContext());
        if (activity instanceof VideoListActivity) {
            ((VideoListActivity) activity).scrollToHolder(this, dx, dy);
        }
    }

    @Override
    public void bind(MessageDto message, int position) {
        TopicMessageViewHolder.bindTopic(ivMessageTopicPic, tvMessageTitle, message);
        layAction.setData(new MessageActionData(message));
        CollectionHelper.bindCollectState(message, ivMessageCollect);
        MessageViewHolder.bindVideo(true, layVideo, message);
        // TextUtils.isEmpty treats null and "" alike, so a message with no content hides tvContent
        // entirely rather than leaving a blank line.
        boolean showContent = !TextUtils.isEmpty(message.content);
        tvContent.setVisibility(showContent ? View.VISIBLE : View.GONE);
        if (showContent) {
            tvContent.setText(message.content);
        }

        // Clears any mask reshow scheduled while the previous message was bound to this holder.
        itemView.removeCallbacks(hideRunnable);
    }

    @Override
    public void bindPayload(int payloadFlag, Object payload) {
        super.bindPayload(payloadFlag, payload);

        if (layVideo != null) {
            layVideo.bindPayload(payloadFlag, payload);
        }
    }
}
