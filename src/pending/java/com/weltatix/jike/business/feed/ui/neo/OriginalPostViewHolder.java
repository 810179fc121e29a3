/*
 * Renders an original user post: text with creation-time and optional place spans, a video link
 * card, pictures, an audio media area, a link reference and a topic tag. Every bind overload casts
 * to OriginalPost and calls bindPost, which runs the parent binding and then shows or hides each
 * section from the post's own flags. bindListeners takes no post; its handlers read getMessage()
 * when clicked, so they act on the post bound at that moment.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.binder.FeedViewBinder;
import com.weltatix.jike.business.personalupdate.create.ui.widget.LinkReferLayout;
import com.weltatix.jike.business.personalupdate.create.ui.widget.TopicTagLayout;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.RxUtil;
import com.weltatix.jike.data.neo.client.analytics.Analyzable;
import com.weltatix.jike.library.data.server.meta.type.message.Message;
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost;
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage;
import com.weltatix.jike.data.neo.server.meta.type.message.UserMessage;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.lib.tint.ColorTinter;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.model.analytics.Analytics2;
import com.weltatix.jike.view.widget.GradualRelativeLayout;
import com.weltatix.jike.view.widget.GridPicLayout;
import com.weltatix.jike.view.widget.MediaAreaLayout;
import com.weltatix.jike.view.widget.VideoLayout;
import com.weltatix.jike.view.widget.colorclick.ColorClickTextView;
import com.weltatix.jike.view.widget.colorclick.ImageSpanWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 原创动态
 */
public class OriginalPostViewHolder extends UgcMessageViewHolder {

    @BindView(R.id.gl_pics)
    GridPicLayout glPics;
    @BindView(R.id.lay_video)
    VideoLayout layVideo;
    /**
     * Wraps the video view and its title; tapping it opens the post's linkInfo.linkUrl.
     */
    @BindView(R.id.lay_video_container)
    GradualRelativeLayout layVideoContainer;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    // link
    @BindView(R.id.lay_link_refer)
    LinkReferLayout layLinkRefer;
    @BindView(R.id.lay_media_area)
    MediaAreaLayout layMediaArea;
    // topic tag
    @BindView(R.id.lay_topic_tag)
    TopicTagLayout layTopicTag;

    /**
     * All four bind entries cast to OriginalPost, so any other message type throws
     * ClassCastException.
     */
    @Override
    public void bindMessage(Message message, int pageId) {
        bindPost((OriginalPost) message, pageId);
    }

    @Override
    public void bindMessage(UgcMessage message, int pageId) {
        bindPost((OriginalPost) message, pageId);
    }

    @Override
    public void bindMessage(UserMessage message, int pageId) {
        bindPost((OriginalPost) message, pageId);
    }

    /**
     * The cast makes the call resolve to the OriginalPost overload below instead of back to this
     * method.
     */
    @Override
    protected void bindTextSpans(ColorClickTextView ctvText, UgcMessage message) {
        bindTextSpans(ctvText, (OriginalPost) message);
    }

    @Override
    public void bindItem(Object data, int pageId) {
        bindPost((OriginalPost) data, pageId);
    }

    @Override
    protected boolean shouldShowContent(Message message) {
        OriginalPost post = (OriginalPost) message;
        return hasTextContent(post);
    }

    public OriginalPostViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();

        FeedViewBinder.bind(this, layLinkRefer);

        // Tints the video container with the gray background color during listener setup.
        ColorTinter.of(R.color.jike_background_gray).apply(layVideoContainer);

        // Video container taps, with canOpen() passed to a, open the link URL and log
        // "view_source_detail".
        RxUtil.clicks(layVideoContainer)
                .a(o -> canOpen())
                .e(x -> {
                    IntentRouter.openLink(itemView.getContext(), ((OriginalPost) getMessage()).linkInfo.linkUrl);
                    Analytics2.track((Analyzable) getMessage(), "view_source_detail");
                });

        FeedViewBinder.bind(this, layVideo);
        FeedViewBinder.bind(this, glPics);
        FeedViewBinder.bind(this, layMediaArea);
    }

    protected boolean hasTextContent(OriginalPost message) {
        // Null and empty content both count as no text.
        return !TextUtils.isEmpty(message.content);
    }

    public void bindPost(OriginalPost original, int pageId) {
        // Calls the parent's bindMessage, not the overrides above, which would route back here.
        super.bindMessage(original, pageId);

        // Each section is shown or hidden on every bind so a reused holder drops what an earlier
        // post had; data is loaded only into sections that show.
        boolean hasVideo = original.hasVideoLink();
        layVideoContainer.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        if (hasVideo) {
            layVideo.setVideo(original);
            tvVideoTitle.setText(original.linkInfo.title);
        }

        boolean hasPic = original.hasPic();
        glPics.setVisibility(hasPic ? View.VISIBLE : View.GONE);
        if (hasPic) {
            // Pictures are handed over first, then refreshPics is called.
            glPics.updatePics(original.pictures, true);
            glPics.refreshPics();
        }

        boolean hasMedia = original.hasAudioLink();
        layMediaArea.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
        if (hasMedia) {
            layMediaArea.bind(original);
        }

        // link refer
        FeedViewBinder.bind(layLinkRefer, original);

        // The tag hides when there is no topic or inside a topic page; its click action reads
        // getMessage() at tap time.
        if (original.topic == null || isInTopicPage()) {
            layTopicTag.setVisibility(View.GONE);
        } else {
            layTopicTag.setData(original.topic);
            layTopicTag.setVisibility(View.VISIBLE);
            layTopicTag.setEventClickAction(topic -> Analytics2.track((Analyzable) getMessage(), "view_topic"));
        }
    }

    @Override
    public void updatePayload(int position, Object message) {
        super.updatePayload(position, message);

        if (layVideo != null) {
            layVideo.updatePayload(position, message);
        }
    }

    /**
     * Default false; returning true always hides the topic tag.
     */
    protected boolean isInTopicPage() {
        return false;
    }

    /**
     * Builds one span style and one format argument in matching order: light gray, then the
     * creation-time string.
     */
    protected void bindTextSpans(ColorClickTextView ctvText, OriginalPost original) {
        List<ColorClickTextView.SpanInfo> spanInfoList = new ArrayList<>();
        List<Object> formatArgs = new ArrayList<>();

        spanInfoList.add(new ColorClickTextView.SpanInfo(ResourceUtils.getColor(R.color.jike_text_light_gray)));
        formatArgs.add(original.createdAt.toDisplayString());

        ctvText.setSpanInfoList(spanInfoList.toArray(new ColorClickTextView.SpanInfo[0]));
        ctvText.setFormatArgs(formatArgs.toArray());

        // With a place, an image span shows its name and opens it by poiId; otherwise null clears
        // any wrapper left from an earlier post.
        if (original.hasPoi()) {
            ctvText.setImageSpanWrapper(new ImageSpanWrapper(original.poi.name,
                    v -> IntentRouter.openPoi(v.getContext(), original.poi.poiId)));
        } else {
            ctvText.setImageSpanWrapper(null);
        }
    }

}
