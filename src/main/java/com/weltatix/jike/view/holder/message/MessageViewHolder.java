/*
 * Binds one MessageBean into a feed row and wires up its interactions. initView must run first: it
 * subscribes click and long-click streams on the row and its icons, each gated by isItemNonNull.
 * updateView then fills in text, pictures, video, source icon, like state and counts for the
 * current item. Liking is optimistic: performLike changes the icon and count at once, then
 * applyLikeState commits the change to the bean and broadcasts a MessageUpdateEvent, or
 * revertLikeState puts the old count back. A long press offers to copy all the text or only its
 * highlighted parts.
 */
package com.weltatix.jike.view.holder.message;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.event.message.MessageUpdateEvent;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.Router;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.lib.ui.DialogUtils;
import com.weltatix.jike.lib.helper.EmptySubscriber;
import com.weltatix.jike.lib.ui.SnackbarUtils;
import com.weltatix.jike.lib.helper.ToastUtils;
import com.weltatix.jike.lib.helper.image.ImageLoader;
import com.weltatix.jike.lib.helper.image.ImageOptions;
import com.weltatix.jike.lib.ui.image.transform.IconTransformation;
import com.weltatix.jike.lib.util.DateParser;
import com.weltatix.jike.lib.util.LocalCache;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.lib.util.UiHandler;
import com.weltatix.jike.model.api.EventTracker;
import com.weltatix.jike.model.api.TopicViewHolder_Unbinder;
import com.weltatix.jike.data.message.MessageBean;
import com.weltatix.jike.data.message.PictureUrlsBean;
import com.weltatix.jike.model.bean.option.PictureOptionBean;
import com.weltatix.jike.ui.activity.CommentActivity;
import com.weltatix.jike.util.ClickEffects;
import com.weltatix.jike.util.HighlightUtils;
import ui2.ClickUtils;
import com.weltatix.jike.view.widget.grid.GridPicLayout;
import com.weltatix.jike.view.widget.MediaAreaLayout;
import com.weltatix.jike.library.widget.view.poptext.PopTextView;
import com.weltatix.jike.widget.view.PortDuffImageView;
import com.weltatix.jike.view.widget.VideoLayout;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 消息流
 */

public class MessageViewHolder extends BaseMessageViewHolder<MessageBean> {

    /**
     * Butter Knife injects these views by id from the row layout, so each id must exist there and
     * the fields are only usable after binding.
     */
    @BindView(R.id.tv_message_content)
    public TextView tvMessageContent;
    @BindView(R.id.lay_video)
    public VideoLayout layVideo;
    @BindView(R.id.tv_message_date)
    public TextView tvMessageDate;
    @BindView(R.id.lay_message_item)
    public View layMessageItem;
    @BindView(R.id.gl_pics)
    public GridPicLayout glPics;
    @BindView(R.id.iv_message_type)
    public ImageView ivMessageType;
    @BindView(R.id.tv_message_comment_count)
    public TextView tvMessageCommentCount;
    /**
     * PopTextView supports the animated showText used when the like count changes.
     */
    @BindView(R.id.tv_message_like_count)
    public PopTextView tvMessageLikeCount;
    /**
     * setImageResourceAnimated and setEnabled are used on this view to animate the like toggle and
     * to block repeat taps while a request is pending.
     */
    @BindView(R.id.iv_message_like)
    public PortDuffImageView ivMessageLike;
    @BindView(R.id.iv_message_share)
    public ImageView ivMessageShare;
    @BindView(R.id.lay_media_area)
    public MediaAreaLayout mLayMediaArea;
    @BindView(R.id.iv_message_comment)
    public ImageView ivMessageComment;

    public MessageViewHolder(View itemView, ViewHolderHost viewHolderHost) {
        super(itemView, viewHolderHost);
    }

    /**
     * Every stream filters on isItemNonNull, so handlers can call getItem() without their own null
     * check; EmptySubscriber only keeps each subscription alive.
     */
    @Override
    public void initView() {
        super.initView();
        ClickEffects.apply(ivMessageShare);
        RxView.clicks(ivMessageShare)
                .filter(o -> isItemNonNull())
                .doOnNext(this::onShareClick)
                .subscribe(new EmptySubscriber<>());
        ClickEffects.apply(ivMessageComment);
        RxView.clicks(ivMessageComment)
                .filter(o -> isItemNonNull())
                .doOnNext(this::onCommentClick)
                .subscribe(new EmptySubscriber<>());
        // Tapping the comment count re-dispatches to the comment icon through performClick, so
        // both reach onCommentClick through the icon's stream.
        RxView.clicks(tvMessageCommentCount)
                .filter(o -> isItemNonNull())
                .doOnNext(this::onCommentCountClick)
                .subscribe(new EmptySubscriber<>());
        // Tapping the like count goes through the like icon in the same way, so one code path
        // handles liking.
        RxView.clicks(tvMessageLikeCount)
                .filter(o -> isItemNonNull())
                .doOnNext(this::onLikeCountClick)
                .subscribe(new EmptySubscriber<>());
        ClickEffects.apply(ivMessageLike);
        RxView.clicks(ivMessageLike)
                .filter(o -> isItemNonNull())
                .doOnNext(this::onLikeClick)
                .subscribe(new EmptySubscriber<>());
        RxView.clicks(itemView)
                .filter(o -> isItemNonNull())
                .doOnNext(this::onItemClick)
                .subscribe(new EmptySubscriber<>());
        // A long press opens the copy dialog rather than the item click action.
        RxView.longClicks(itemView)
                .filter(o -> isItemNonNull())
                .doOnNext(this::showCopyDialog)
                .subscribe(new EmptySubscriber<>());
        glPics.setOnImageClickListener(new GridPicLayout.OnImageClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The viewer is opened only when the row's context resolves to an Activity; the
                // tapped position, the bean's picture URLs and the grid's picture rects go into
                // the option, along with the message id.
                if (getItem() != null && UiHandler.findActivity(itemView.getContext()) instanceof Activity) {
                    PictureOptionBean pictureOption = new PictureOptionBean(pos,
                            getItem().pictureUrls, glPics.getPicRects());
                    pictureOption.messageId = getItem().id;
                    Router.openPictures(itemView.getContext(), pictureOption);
                }
            }
        });
    }

    final void onShareClick(Void v) {
        Router.shareMessage(UiHandler.findActivity(ivMessageShare.getContext()), getItem(), false);
    }

    /**
     * Inside a CommentActivity the comment icon starts a reply with position -1 on the open screen
     * instead of stacking another comments screen; the comment event is tracked only when a new
     * screen is opened.
     */
    final void onCommentClick(Void v) {
        Context current = UiHandler.findActivity(ivMessageComment.getContext());
        if (current instanceof CommentActivity) {
            ((CommentActivity) current).replyToPosition(-1);
        } else {
            EventTracker.trackComment("message");
            Router.openComments(current, getItem());
        }
    }

    final void onCommentCountClick(Void v) {
        ivMessageComment.performClick();
    }

    final void onLikeCountClick(Void v) {
        ivMessageLike.performClick();
    }

    final void onLikeClick(Void v) {
        performLike(ivMessageLike, getItem());
    }

    /**
     * The fall-through is deliberate. A "link" item whose URL does not start with "http" is handed
     * to navigateToLink and stops there. An http(s) link drops into the video/audio branch and
     * opens the message screen. Any other source type gets the shake animation and the one-time
     * hint.
     */
    private void onItemClick(Void v) {
        switch (getItem().getSourceRawValue()) {
            case "link":
                if (!getItem().getLinkUrl().startsWith("http")) {
                    Router.navigateToLink(itemView.getContext(), getItem().getLinkUrl());
                    break;
                }
            case "video":
            case "audio":
                Router.openMessage(itemView.getContext(), getItem());
                break;
            default:
                showShakeTips();
                itemView.startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.shake));
                break;
        }
    }

    private void showCopyDialog(Void v) {
        AlertDialog.Builder dialogBuilder = DialogUtils.createBuilder(itemView);
        // When the content has highlighted parts the dialog offers three buttons (all text,
        // highlighted part, cancel); otherwise it offers only to copy the full text or cancel.
        if (HighlightUtils.hasHighlight(getItem().getContent())) {
            dialogBuilder.setMessage("复制文字")
                    .setPositiveButton("所有文字", this::copyAllText)
                    .setNeutralButton("高亮部分", this::copyHighlightText)
                    .setNegativeButton("取消", null);
        } else {
            dialogBuilder.setMessage("复制消息全文")
                    .setPositiveButton("确定", this::copyFullText)
                    .setNegativeButton("取消", null);
        }
        DialogUtils.show(dialogBuilder);
    }

    final void copyAllText(DialogInterface dialog, int which) {
        ResourceUtils.copyToClipboard(getItem().getContent());
        ToastUtils.show(R.string.toast_copy_all);
    }

    final void copyHighlightText(DialogInterface dialog, int which) {
        HighlightUtils.copyHighlight(getItem().getContent());
        ToastUtils.show(R.string.toast_copy_highlight);
    }

    private void copyFullText(DialogInterface dialog, int which) {
        ResourceUtils.copyToClipboard(getItem().getContent());
        ToastUtils.show(R.string.toast_copy_all);
    }

    /**
     * Each call must reset every view it touches, because recycled rows keep state from the item
     * they showed before.
     */
    @Override
    public void updateView(MessageBean item, int pos) {
        tvMessageContent.setText(highlightCoupon(item.getContent(), itemView.getContext()));
        layVideo.bindVideo(item.video, item.getLinkUrl());
        // pictureUrls is dereferenced directly, so a bean must carry an empty list rather than
        // null when it has no pictures.
        if (!item.pictureUrls.isEmpty()) {
            glPics.setVisibility(View.VISIBLE);
            // When a video is also showing, the grid gets a 5dp top margin to separate the two; in
            // other cases the margin is not changed here.
            if (layVideo.getVisibility() == View.VISIBLE) {
                ((ViewGroup.MarginLayoutParams) glPics.getLayoutParams()).topMargin = DisplayUtils.dpToPx(5);
                glPics.requestLayout();
            }
            glPics.setPicUrls(PictureUrlsBean.toPictures(item.pictureUrls));
            glPics.refreshItems();
        } else {
            glPics.setVisibility(View.GONE);
        }

        tvMessageDate.setText(DateParser.format(item.getCreatedAt()));

        // A server icon URL takes priority over the built-in link, video and audio icons. For
        // other types with no URL the view is set INVISIBLE, not GONE, so it keeps its space in
        // the layout.
        if (!TextUtils.isEmpty(item.getIconUrl())) {
            ImageLoader.load(ivMessageType, item.getIconUrl(), ImageOptions.builder()
                    .transform(new IconTransformation(itemView.getContext(), 0.7f)).build());
            ivMessageType.setVisibility(View.VISIBLE);
        } else {
            switch (item.getSourceRawValue()) {
                case "link":
                    ivMessageType.setImageResource(R.drawable.ic_link);
                    ivMessageType.setVisibility(View.VISIBLE);
                    break;
                case "video":
                    ivMessageType.setImageResource(R.drawable.ic_video);
                    ivMessageType.setVisibility(View.VISIBLE);
                    break;
                case "audio":
                    ivMessageType.setImageResource(R.drawable.ic_audio);
                    ivMessageType.setVisibility(View.VISIBLE);
                    break;
                default:
                    ivMessageType.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        bindLikeState(item);

        mLayMediaArea.setMedia(item.media);

        // Counts go through formatCount, the same formatter that bindLikeState and performLike use
        // for popularity.
        tvMessageCommentCount.setText(ClickUtils.INSTANCE.formatCount(item.commentCount));
    }

    /**
     * The grid is refreshed again once scrolling settles.
     */
    @Override
    public void updateViewWhenScrollIdle(MessageBean item, int position) {
        glPics.refreshItems();
    }

    /**
     * The icon and count are taken straight from the bean, so after applyLikeState updates the
     * bean a rebind shows the committed state.
     */
    private void bindLikeState(MessageBean message) {
        int likeIcon = message.collected ? R.drawable.ic_like : R.drawable.ic_like_border;
        ivMessageLike.setImageResource(likeIcon);
        tvMessageLikeCount.setText(ClickUtils.INSTANCE.formatCount(message.popularity));
    }

    /**
     * Computes the target state from the bean without changing it yet. For example, with collected
     * false and popularity 10, collect becomes true and newPopularity becomes 11. The like view
     * stays disabled until the request calls back.
     */
    private void performLike(View anchorView, MessageBean message) {
        boolean collect = !message.collected;
        int oldIcon = collect ? R.drawable.ic_like : R.drawable.ic_like_border;
        int newIcon = collect ? R.drawable.ic_like_border : R.drawable.ic_like;
        int oldPopularity = message.popularity;
        int newPopularity = collect ? oldPopularity + 1 : oldPopularity - 1;

        ivMessageLike.setImageResourceAnimated(oldIcon, newIcon);
        tvMessageLikeCount.showText(ClickUtils.INSTANCE.formatCount(newPopularity), true);
        ivMessageLike.setEnabled(false);

        // The "added to liked" tip shows only when collecting and while the stored count is below
        // 2. Starting from 0: the first like shows it and stores 1, the second shows it and stores
        // 2, and later likes show nothing.
        int tipCount = LocalCache.getInstance().get("collection_tip_count", 0);
        if (tipCount < 2 && collect) {
            SnackbarUtils.showTip(anchorView, "已添加到“我喜欢的”", itemView.getContext().getString(R.string.got_it), view -> dismissCollectionTip(view));
            LocalCache.getInstance().put("collection_tip_count", ++tipCount);

        }

        // On success applyLikeState receives the server's collected time; on error revertLikeState
        // gets the values captured above, and the bean itself is left unchanged.
        TopicViewHolder_Unbinder.collectMessage(message, collect)
                .doOnNext(collectedTime -> applyLikeState(message, collect, newPopularity, collectedTime))
                .doOnError(throwable -> revertLikeState(oldPopularity, newPopularity, newIcon, oldIcon, throwable))
                .subscribe(new EmptySubscriber<>());
    }

    /**
     * Pressing the tip's action stores 2, the cap checked in performLike, so the tip is never
     * shown again.
     */
    private static void dismissCollectionTip(View view) {
        LocalCache.getInstance().put("collection_tip_count", 2);
    }

    /**
     * Re-enables the like view and writes the new state into the bean. A null collectedTime is
     * replaced by the current time formatted by DateParser. The MessageUpdateEvent, tagged with
     * this holder's host, lets other screens holding the same message refresh.
     */
    final void applyLikeState(MessageBean message, boolean collect, int newPopularity, String collectedTime) {
        ivMessageLike.setEnabled(true);

        message.collected = collect;
        message.setCollectedTime(collectedTime == null ? DateParser.format(new Date()) : collectedTime);
        message.popularity = newPopularity;
        EventBusHelper.post(new MessageUpdateEvent(message, getHost()));
    }

    /**
     * Shows oldPopularity again with animation, runs the icon animation between the two icons it
     * is given, and re-enables the like view; the throwable is not used.
     */
    final void revertLikeState(int oldPopularity, int newPopularity, int oldIcon, int newIcon, Throwable throwable) {
        tvMessageLikeCount.showText(ClickUtils.INSTANCE.formatCount(oldPopularity), true);
        ivMessageLike.setImageResourceAnimated(oldIcon, newIcon);
        ivMessageLike.setEnabled(true);
    }

    /**
     * Looks for text between the corner brackets U+300E and U+300F using a lookbehind and
     * lookahead, so the brackets themselves are not coloured. Because .+ is greedy and find runs
     * once, one span covers everything from the first opening bracket to the last closing bracket
     * on that line. For "get 『AB12』 now" only "AB12" gets the coupon colours. With no match, the
     * plain String is returned.
     */
    private CharSequence highlightCoupon(String content, Context context) {
        Spannable spannable = new SpannableString(content);
        Matcher matcher = Pattern.compile("(?<=\u300e).+(?=\u300f)").matcher(content);
        if (matcher.find()) {
            spannable.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.coupon_background)),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.coupon_text)),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }
        return content;
    }

    /**
     * The divider is dropped only when the host lists this item at index 0; dataPos is not
     * consulted.
     */
    @Override
    public boolean disableDivider(int dataPos) {
        return getHost().indexOf(getItem()) == 0;
    }
}
