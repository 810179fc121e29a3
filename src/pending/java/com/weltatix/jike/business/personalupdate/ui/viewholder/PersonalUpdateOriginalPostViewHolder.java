/*
 * Shows an original post that may carry body text, a video link, a picture grid, an audio card, a
 * plain link card and a topic tag. setupViews wires the click, collapse and long-press handlers
 * once. Each handler re-checks that an item is bound and reads it only when fired, because the
 * holder is rebound to other posts. onBindContent shows or hides each section for the bound post,
 * and onUpdate forwards keyed updates to the video widget. A placeholder tap changes the post
 * itself, rebinds it and posts a refresh event.
 */
package com.weltatix.jike.business.personalupdate.ui.viewholder;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.analytics.tracker.EventTracker;
import com.weltatix.jike.business.media.domain.MediaContext;
import com.weltatix.jike.business.personalupdate.create.ui.widget.LinkReferLayout;
import com.weltatix.jike.business.personalupdate.create.ui.widget.TopicTagLayout;
import com.weltatix.jike.business.personalupdate.event.PersonalUpdateRefreshEvent;
import com.weltatix.jike.business.picture.model.PictureViewerParam;
import com.weltatix.jike.core.rx.RxViews;
import com.weltatix.jike.data.message.PictureUrlsDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateOriginalPostDto;
import com.weltatix.jike.global.GlobalBus;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.util.ContextUtil;
import com.weltatix.jike.lib.util.ViewUtil;
import com.weltatix.jike.util.ClipboardUtil;
import com.weltatix.jike.view.widget.CollapseTextView;
import com.weltatix.jike.view.widget.GridPicLayout;
import com.weltatix.jike.view.widget.MediaAreaLayout;
import com.weltatix.jike.view.widget.VideoLayout;

public class PersonalUpdateOriginalPostViewHolder extends PersonalUpdateBaseViewHolder {

    /**
     * Assigned by PersonalUpdateOriginalPostViewHolder_ViewBinding from the matching ids, so each
     * id must exist in the item layout.
     */
    @BindView(R.id.ct_post_content)
    CollapseTextView ctPostContent;

    @BindView(R.id.lay_video_container)
    View layVideoContainer;
    @BindView(R.id.lay_video)
    VideoLayout layVideo;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;

    @BindView(R.id.gl_pics)
    GridPicLayout glPics;

    @BindView(R.id.lay_link_refer)
    LinkReferLayout layLinkRefer;

    @BindView(R.id.lay_media_area)
    MediaAreaLayout layMediaArea;

    @BindView(R.id.lay_topic_tag)
    TopicTagLayout layTopicTag;

    public PersonalUpdateOriginalPostViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void setupViews() {
        super.setupViews();

        // Line limits 8 and 4 configure the collapse. Only an expand (collapse turning false) is
        // tracked, and only while an item is bound.
        ctPostContent.setLineLimits(8, 4);
        ctPostContent.enableCollapse();
        ctPostContent.setOnCollapseChangeListener((collapse) -> {
            if (!collapse && hasItem()) {
                EventTracker.track(getItem(), "message_full_text");
            }
        });

        layLinkRefer.setOnClickLinkAction(() -> {
            if (hasItem()) {
                EventTracker.track(getItem(), "personal_update_source_detail");
            }
        });

        ViewUtil.applyBackground(layVideoContainer, ContextCompat.getColor(itemView.getContext(), R.color.light_grayish_blue_f0));
        RxViews.clicks(layVideoContainer)
                .a((v) -> hasItem())
                .e(v -> {
                    // The cast matches the one in onBindContent. The container is shown only when
                    // hasVideoLink held at bind time, and that is the case in which linkInfo.link
                    // is read here.
                    PersonalUpdateOriginalPostDto dto = (PersonalUpdateOriginalPostDto) getItem();
                    Navigator.openLink(itemView.getContext(), dto.linkInfo.link);
                });

        // Tapping the video itself opens the player with the whole post as context, tracked under
        // the same event name as a link-card tap.
        layVideo.setClickAction((video) -> {
            if (hasItem()) {
                Navigator.openVideo(itemView.getContext(), video, (PersonalUpdateOriginalPostDto) getItem());
                EventTracker.track(getItem(), "personal_update_source_detail");
            }
        });

        glPics.setOnImageClickListener(new GridPicLayout.OnImageClickListener() {
            @Override
            public void onImageClick(View view, int position) {
                PersonalUpdateOriginalPostDto dto = getOriginalPost();
                if (dto == null) {
                    return;
                }
                // The viewer opens only when the context resolves to an Activity, but the view_pic
                // event is tracked either way.
                if (ContextUtil.findActivity(itemView.getContext()) instanceof Activity) {
                    // The viewer gets the tapped index, the grid's picture data and on-screen
                    // rects, the update id, the page name and the tapped view as its source.
                    PictureViewerParam intent = new PictureViewerParam(position, glPics.getPicData(), glPics.getPicRects());
                    intent.setUpdateId(getItem().id);
                    intent.setPageName(getItem().pageName());
                    intent.setSourceView(view);
                    Navigator.openPictures(itemView.getContext(), intent);
                }
                // The type check tests gif before long, so a picture that is both is reported as
                // gif.
                PictureUrlsDto pictureUrlsDto = (PictureUrlsDto) glPics.getPicData().get(position);
                EventTracker.track(getItem(), "view_pic",
                        "type", pictureUrlsDto.isGif() ? "gif" : pictureUrlsDto.isLong() ? "long" : "normal");
            }

            @Override
            public void onPlaceholderClick(View view, int position) {
                PersonalUpdateOriginalPostDto dto = getOriginalPost();
                if (dto == null) {
                    return;
                }
                // Flags that one picture to skip its placeholder, rebinds so the grid reloads it,
                // then broadcasts the item and host. The flag lives on the DTO, so it stays set if
                // the same object is bound again.
                dto.pictureUrls.get(position).ignorePlaceholder = true;
                rebindItem();
                GlobalBus.post(new PersonalUpdateRefreshEvent(getItem(), getHost()));
            }
        });

        layMediaArea.setAction(() -> {
            if (hasItem()) {
                EventTracker.track(getItem(), "play_music");
            }
        });

        // 长按复制正文
        com.c.a.b.b_2.g(itemView)
                .a((v) -> hasItem())
                .b(v -> {
                    // Empty text, as in a picture-only post, copies nothing.
                    String text = ctPostContent.getText();
                    if (!TextUtils.isEmpty(text)) {
                        ClipboardUtil.copyText(itemView.getContext(), text);
                    }
                })
                .e();
    }

    private PersonalUpdateOriginalPostDto getOriginalPost() {
        // Null when nothing is bound, which lets the picture callbacks return early.
        return hasItem() ? (PersonalUpdateOriginalPostDto) getItem() : null;
    }

    @Override
    protected boolean isActionVisible() {
        return true;
    }

    @Override
    protected void onBindContent(PersonalUpdateDto dto) {
        PersonalUpdateOriginalPostDto postDto = (PersonalUpdateOriginalPostDto) dto;

        // content
        boolean hasContent = !TextUtils.isEmpty(postDto.getContent());
        // Every section sets its visibility on each bind, hidden cases included, because a reused
        // holder may still show views from an earlier post.
        ctPostContent.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        if (hasContent) {
            ctPostContent.setContent(itemView, postDto);
        }

        // video
        boolean hasVideo = postDto.hasVideoLink();
        layVideoContainer.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        if (hasVideo) {
            layVideo.setVideo(postDto);
            // The title comes from linkInfo, the same object the container click opens.
            tvVideoTitle.setText(postDto.linkInfo.title);
        }

        // pictures
        boolean hasPics = !postDto.pictureUrls.isEmpty();
        glPics.setVisibility(hasPics ? View.VISIBLE : View.GONE);
        if (hasPics) {
            // Pictures are set first so that layoutPictures lays out the new set.
            glPics.setPictures(postDto.pictureUrls, true);
            glPics.layoutPictures();
        }

        // media
        boolean hasMedia = postDto.hasAudioLink();
        layMediaArea.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
        if (hasMedia) {
            layMediaArea.setMedia(postDto.getMedia(), new MediaContext(postDto));
            layMediaArea.setMediaCard((PersonalUpdateOriginalPostDto) dto);
        }

        // link
        boolean hasLink = !hasVideo && !hasMedia && postDto.hasLinkInfo();
        layLinkRefer.setVisibility(hasLink ? View.VISIBLE : View.GONE);
        if (hasLink) {
            layLinkRefer.setData(postDto.linkInfo);
        }

        // topic
        boolean hasTopic = postDto.hasTopicTag() && !isTopicTagHidden();
        // Only the first topic is shown; an isTopicTagHidden override that returns true suppresses
        // it.
        if (hasTopic) {
            layTopicTag.setData(postDto.topics.get(0));
            layTopicTag.setVisibility(View.VISIBLE);
        } else {
            layTopicTag.setVisibility(View.GONE);
        }
    }

    /**
     * Subclass hook; this class never hides the tag.
     */
    protected boolean isTopicTagHidden() {
        return false;
    }

    @Override
    public void onUpdate(int key, Object value) {
        super.onUpdate(key, value);

        // Forwarding is skipped while the video field is null.
        if (layVideo != null) {
            layVideo.update(key, value);
        }
    }
}
