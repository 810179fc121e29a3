/*
 * Renders one official message in a feed list: subtitle, content and article layout, type icon,
 * pictures, media area, video, an optional top comment and an action bar. Every bind entry casts
 * its argument to OfficialMessage and goes to bindOfficialMessage, which lets the parent bind
 * shared parts first and then fills each widget. bindListeners takes no message; its handlers read
 * getMessage() when clicked, so they act on whatever was bound last. Item actions reach the
 * OfficialMessage overload of dispatchItemAction, which attaches the top comment when there is
 * one.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.action.ItemAction;
import com.weltatix.jike.business.action.ItemActionManager;
import com.weltatix.jike.business.comment.event.CommentChangeEvent;
import com.weltatix.jike.business.comment.ui.CommentDetailArgs;
import com.weltatix.jike.business.comment.ui.CommentOptions;
import com.weltatix.jike.business.comment.ui.widget.TopCommentLayout;
import com.weltatix.jike.business.core.viewholder.message.widget.MessageArticleLayout;
import com.weltatix.jike.business.feed.binder.FeedViewBinder;
import com.weltatix.jike.core.util.RxUtil;
import com.weltatix.jike.data.neo.client.analytics.Analyzable;
import com.weltatix.jike.library.data.server.meta.type.message.Message;
import com.weltatix.jike.data.neo.server.meta.type.message.OfficialMessage;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.global.event.EventBus;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.model.analytics.Analytics2;
import com.weltatix.jike.view.widget.GridPicLayout;
import com.weltatix.jike.view.widget.MediaAreaLayout;
import com.weltatix.jike.view.widget.VideoLayout;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态消息 ViewHolder
 */

public class OfficialMessageViewHolder extends MessageViewHolder {

    @BindView(R.id.lay_content)
    View layContent;

    // 文本消息
    @BindView(R.id.lay_article)
    MessageArticleLayout layArticle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    // 官方消息
    @BindView(R.id.iv_message_type)
    ImageView ivMessageType;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.gl_pics)
    GridPicLayout glPics;
    @BindView(R.id.lay_media_area)
    MediaAreaLayout layMediaArea;
    @BindView(R.id.lay_video)
    VideoLayout layVideo;

    @BindView(R.id.lay_top_comment)
    TopCommentLayout layTopComment;

    // 操作
    @BindView(R.id.lay_action)
    ActionLayoutStub layAction;

    /**
     * The cast makes the call below resolve to the OfficialMessage overload; without it the call
     * would pick this method again and recurse without end.
     */
    @Override
    protected void dispatchItemAction(ItemAction action, Object data) {
        OfficialMessage message = (OfficialMessage) data;
        dispatchItemAction(action, message);
    }

    /**
     * Both bind entries cast and delegate, so passing anything other than an OfficialMessage
     * throws ClassCastException.
     */
    @Override
    public void bindMessage(Message message, int pageId) {
        bindOfficialMessage((OfficialMessage) message, pageId);
    }

    @Override
    public void bindItem(Object data, int pageId) {
        bindOfficialMessage((OfficialMessage) data, pageId);
    }

    /**
     * The content area shows only for plain text; an article, or null or empty content, gives
     * false.
     */
    @Override
    protected boolean shouldShowContent(Message message) {
        OfficialMessage officialMessage = (OfficialMessage) message;
        return hasTextContent(officialMessage)
                ;
    }

    public OfficialMessageViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // Tapping the whole item opens the message and logs "view_source_detail"; canOpen() is
        // passed to a, the action to b, and g ends the chain.
        RxUtil.clicks(itemView)
                .a(o -> canOpen())
                .b(x -> {
                    IntentRouter.openMessage(itemView, (OfficialMessage) getMessage());
                    Analytics2.track((Analyzable) getMessage(), "view_source_detail");
                })
                .g();

        FeedViewBinder.bind(this);
        FeedViewBinder.bind(this, glPics);
        FeedViewBinder.bind(this, layAction);
        FeedViewBinder.bind(this, layMediaArea);

        layVideo.setClickAction(view -> {
            if (canOpen()) {
                IntentRouter.openMessage(itemView.getContext(), view, (OfficialMessage) getMessage());
            }
        });

        // onTopCommentChanged runs before the event is posted; the event carries the topComment of
        // the message bound now, paired with getSource().
        layTopComment.setOnCommentChangeListener(() -> {
            onTopCommentChanged();
            EventBus.post(new CommentChangeEvent(((OfficialMessage) getMessage()).topComment, getSource()));
        });
        // Opens comment detail for the whole message with CommentOptions(true, true) and logs
        // "view_comment" with with_top_comment set to true.
        RxUtil.clicks(layTopComment)
                .a(o -> canOpen())
                .e(x -> {
                    IntentRouter.openComment(layTopComment.getContext(),
                            new CommentDetailArgs((Message) getMessage(),
                                    new CommentOptions(true, true)));
                    Analytics2.track((Analyzable) getMessage(), "view_comment", "with_top_comment", true);
                });
    }

    protected boolean hasTextContent(OfficialMessage message) {
        return !message.isArticle() && !TextUtils.isEmpty(message.content);
    }

    public void bindOfficialMessage(OfficialMessage message, int pageId) {
        // super.bindMessage runs the parent's version, not the override above that leads back
        // here, and it runs first so shared parts are set before the widgets below.
        super.bindMessage(message, pageId);
        // In a topic page the subtitle is just the creation time; elsewhere FeedViewBinder fills
        // it, given isAtSectionEdge.
        if (isInTopicPage()) {
            tvSubtitle.setText(message.createdAt.toDisplayString());
        } else {
            FeedViewBinder.bind(tvSubtitle, message, isAtSectionEdge());
        }
        FeedViewBinder.bind(layContent, layArticle, message);
        FeedViewBinder.bind(ivMessageType, divider, message);
        FeedViewBinder.bind(layAction, message);
        FeedViewBinder.bind(this, layVideo, glPics, layMediaArea, message);

        // Visibility is set both ways on each bind, so rebinding to a message without a top
        // comment hides an earlier one.
        boolean hasTopComment = message.hasTopComment();
        layTopComment.setVisibility(hasTopComment ? View.VISIBLE : View.GONE);
        if (hasTopComment) {
            layTopComment.bind(message.topComment);
        }
    }

    protected boolean isAtSectionEdge() {
        return false;
    }

    protected boolean isInTopicPage() {
        return false;
    }

    /**
     * Payload updates also go to the video view after the parent's handling, only when layVideo is
     * not null.
     */
    @Override
    public void updatePayload(int position, Object message) {
        super.updatePayload(position, message);

        if (layVideo != null) {
            layVideo.updatePayload(position, message);
        }
    }

    /**
     * With a top comment the action goes straight to ItemActionManager as the two-element list
     * [message, topComment], skipping the parent; without one the parent handles the bare message.
     */
    protected void dispatchItemAction(ItemAction action, OfficialMessage message) {
        if (message.hasTopComment()) {
            List<Object> data = new ArrayList<>();
            data.add(message);
            data.add(message.topComment);
            ItemActionManager.getInstance().dispatch(action, data);
        } else {
            super.dispatchItemAction(action, message);
        }
    }
}
