/*
 * Renders a repost: the reposter's own text with its first picture inlined, and a reference card
 * for the reposted message. Bind entries cast to Repost and reach bindRepostItem, which runs the
 * parent binding and then binds the card; the parent's content step is routed to bindRepost. A
 * RepostContent is kept between binds and rebuilt only when the repost changes.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.content.RepostContent;
import com.weltatix.jike.core.util.PlainTextUtils;
import com.weltatix.jike.data.neo.client.analytics.Analyzable;
import com.weltatix.jike.library.data.server.meta.type.message.Message;
import com.weltatix.jike.library.data.server.meta.type.message.Repost;
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage;
import com.weltatix.jike.data.neo.server.meta.type.message.UserMessage;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.model.analytics.Analytics2;
import com.weltatix.jike.view.widget.colorclick.PictureSpanWrapper;
import com.weltatix.jike.view.widget.refer.MessageReferLayout;

/**
 * 转发
 */
public class RepostViewHolder extends UgcMessageViewHolder {

    @BindView(R.id.lay_refer)
    MessageReferLayout layMessageRefer;

    /**
     * Content for the last bound repost; compared with equals, so rebinding the same repost reuses
     * it.
     */
    private RepostContent repostContent;

    @Override
    protected String getActionText(UgcMessage message) {
        return getActionLabel((Repost) message);
    }

    @Override
    protected void bindContent(Message message) {
        bindRepost((Repost) message);
    }

    @Override
    public void bindMessage(Message message, int pageId) {
        bindRepostItem((Repost) message, pageId);
    }

    @Override
    public void bindMessage(UgcMessage message, int pageId) {
        bindRepostItem((Repost) message, pageId);
    }

    @Override
    public void bindMessage(UserMessage message, int pageId) {
        bindRepostItem((Repost) message, pageId);
    }

    @Override
    public void bindItem(Object data, int pageId) {
        bindRepostItem((Repost) data, pageId);
    }

    public RepostViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    protected void bindRepost(Repost repost) {
        if (this.repostContent == null || !this.repostContent.repost.equals(repost)) {
            this.repostContent = new RepostContent(repost);
        }
        // Text shows if the collapsible content is non-empty or there is a picture, so a
        // picture-only repost still shows the view to hold the picture span.
        boolean hasContent = !TextUtils.isEmpty(repostContent.collapsibleContent());
        boolean hasPic = repost.hasPic();
        boolean hasText = hasContent || hasPic;
        ctvContent.setVisibility(hasText ? View.VISIBLE : View.GONE);
        if (hasText) {
            ctvContent.bindSpans(itemView, repostContent);
            // insert pic
            if (hasPic) {
                // Only the first picture is inlined; textLength is the plain-text length of the
                // content, so plain text "nice" gives 4.
                PictureSpanWrapper spanWrapper = new PictureSpanWrapper(repost.pictures.get(0));
                spanWrapper.textLength = PlainTextUtils.toPlainText(repost.getContent()).length();
                ctvContent.setViewPicSpanWrapper(spanWrapper);
            } else {
                ctvContent.setViewPicSpanWrapper(null);
            }
        }

        // Card clicks only log "view_source_detail", and only while canOpen() is true.
        layMessageRefer.setClickAction(() -> {
            if (canOpen()) {
                Analytics2.track((Analyzable) getMessage(), "view_source_detail");
            }
        });
    }

    public void bindRepostItem(Repost message, int pageId) {
        super.bindMessage(message, pageId);

        layMessageRefer.bind(message.target, message.isTargetDeleted());
    }

    protected String getActionLabel(Repost message) {
        // The " 分享了" label is used only when the repost has no text of its own; otherwise the
        // label is empty.
        return TextUtils.isEmpty(message.content) ? " 分享了" : "";
    }

}
