/*
 * Renders one numbered official message in a list row and wires its click handlers. bindEvents
 * installs the listeners once, and each reads the current message through getData(), so a handler
 * acts on whichever message was bound last rather than one captured at setup. bindData fills the
 * views: a coloured round badge with the position, then either the video or the picture grid
 * (never both), the text, optional comments, the topic line, an optional link icon and the media
 * area. A failed picture load marks that picture on the message and calls refresh(), and list
 * payloads are passed on to the video layout.
 */
package com.weltatix.jike.business.daily.ui;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.business.picture.browser.PictureBrowser;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.util.TextFormatUtils;
import com.weltatix.jike.util.TextStyle;
import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.data.server.meta.type.message.OfficialMessage;
import com.weltatix.jike.global.AppConfig;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.glide.request.GlideRequests;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.view.widget.MediaAreaLayout;
import com.weltatix.jike.view.widget.VideoLayout;
import com.weltatix.jike.view.widget.grid.GridPicLayout;
import com.weltatix.jike.widget.transform.RoundedCorners;

import java.util.List;

import kotlin.Unit;

public class DailyMessageViewHolder extends JViewHolder<OfficialMessage> {


    @BindView(R.id.index_bg)
    View indexBg;
    @BindView(R.id.tv_index_number)
    TextView tvIndexNumber;
    @BindView(R.id.gl_daily_pics)
    GridPicLayout glDailyPics;
    @BindView(R.id.tv_message_content)
    TextView tvMessageContent;
    @BindView(R.id.tv_message_comments)
    TextView tvMessageComments;
    @BindView(R.id.lay_message_title)
    View layMessageTitle;
    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;
    @BindView(R.id.iv_message_type)
    ImageView ivMessageType;
    @BindView(R.id.lay_media_area)
    MediaAreaLayout layMediaArea;
    @BindView(R.id.lay_video)
    VideoLayout layVideo;

    /**
     * Badge colours chosen by position in bindData, cycling every five rows.
     */
    private static final int[] indexColors = new int[]{
            Color.parseColor("#e84d38"),
            Color.parseColor("#f6a806"),
            Color.parseColor("#287ebb"),
            Color.parseColor("#39dd58"),
            Color.parseColor("#c034e3")
    };

    public DailyMessageViewHolder(View root, ViewHolderHost viewHolderHost) {
        super(root, viewHolderHost);
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // Chain on the whole row, pairing an isClickEnabled() check with opening the message
        // through Navigator.
        b_2.c(itemView).a(o -> isClickEnabled())
                .b(o -> Navigator.openMessage(itemView, getData()))
                .g();
        // Chain on the title area that opens the message's topic by id and ref and logs a
        // "view_topic" event for the message.
        b_2.c(layMessageTitle).a(o -> isClickEnabled())
                .b(o -> {
                    Navigator.openTopic(itemView.getContext(), getData().topic.id, getData().topic.ref);
                    Analytics.trackEvent(getData(), "view_topic");
                })
                .g();
        glDailyPics.setOnImageClickListener(new GridPicLayout.OnImageClickListener() {
            @Override
            public void onImageClick(View v, int index) {
                // Guards against a click arriving while no message is bound, since every following
                // step dereferences getData().
                if (getData() == null) {
                    return;
                }
                // The browser opens at the tapped index over the grid's own picture list and
                // on-screen rects, with the message's id, type and page name recorded as its
                // source.
                PictureBrowser pictureBrowser = new PictureBrowser(index, glDailyPics.getPicData(), glDailyPics.getPicRects());
                pictureBrowser.setSource(getData().id, getData().type);
                pictureBrowser.setSourcePageName(getData().sourcePageName());
                pictureBrowser.setView(v);
                Navigator.openPictures(glDailyPics.getContext(), pictureBrowser);

                // analytics
                List<Picture> pics = glDailyPics.getPicData();
                // The analytics call takes the tapped picture and the total count from the same
                // list the browser was given.
                Analytics.trackPictureClick(getData(), pics.get(index), pics.size());
            }

            @Override
            public void onImageLoadFailed(View v, int index) {
                if (getData() == null) {
                    return;
                }
                // The index lines up with data.pictures because bindData hands that same list to
                // setPicUrls; the flag is written on the message so it survives the refresh() that
                // follows.
                getData().pictures.get(index).ignorePlaceholder = true;
                refresh();
            }
        });
        // Stores the row's root view on the content text under the clickable_root_view key, for
        // code that looks up that tag.
        tvMessageContent.setTag(R.id.clickable_root_view, itemView);
        layVideo.setClickAction(video -> {
            if (isClickEnabled()) {
                Navigator.openVideo(itemView.getContext(), video, getData());
            }
            // The click action is a Kotlin function type, so the Java lambda has to return
            // Unit.INSTANCE explicitly.
            return Unit.INSTANCE;
        });
        layMediaArea.setAction(() -> {
            if (isClickEnabled()) {
                Analytics.trackEvent(getData(), "play_music");
            }
        });
    }

    @Override
    public void bindData(OfficialMessage data, int pos) {
        // The colour index is shifted by one from the position: pos 0 picks indexColors[1], and
        // pos 4 gives (5 % 5) = 0 and picks indexColors[0], while the badge shows pos + 1.
        int indexColor = indexColors[(pos + 1) % indexColors.length];
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setShape(new OvalShape());
        drawable.getPaint().setColor(indexColor);
        ViewCompat.setBackground(indexBg, drawable);
        tvIndexNumber.setText(String.valueOf(pos + 1));
        boolean hasVideo = data.hasVideo();
        layVideo.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        if (hasVideo) {
            layVideo.setVideo(data);
        }
        // This reads the visibility set just above, so the order matters: with a video the grid is
        // hidden even when pictures exist, and with no pictures it is hidden as well.
        if (data.pictures.isEmpty() || layVideo.getVisibility() == View.VISIBLE) {
            glDailyPics.setVisibility(View.GONE);
        } else {
            glDailyPics.setVisibility(View.VISIBLE);
            glDailyPics.setPicUrls(data.pictures);
            glDailyPics.layoutPics();
        }
        tvMessageContent.setText(data.getContent());
        TextFormatUtils.applyStyle(new TextStyle.Builder(tvMessageContent, R.color.jike_dark_blue).build());
        // Comments show only when the string is non-null and non-empty; otherwise the view is GONE
        // and takes no space.
        if (!TextUtils.isEmpty(data.comments)) {
            tvMessageComments.setVisibility(View.VISIBLE);
            tvMessageComments.setText(data.comments);
        } else {
            tvMessageComments.setVisibility(View.GONE);
        }
        tvMessageTitle.setText(String.format("via %s", data.topic.content));
        if (data.hasLinkInfo()) {
            GlideRequests.with(ivMessageType.getContext())
                    .load(AppConfig.resolveUrl(data.linkInfo.linkIcon))
                    .override(Integer.MIN_VALUE)
                    .transform(new RoundedCorners(DisplayUtils.screenWidth / 3f))
                    .into(ivMessageType);
            ivMessageType.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the empty icon still keeps its space in the title
            // row.
            ivMessageType.setVisibility(View.INVISIBLE);
        }
        layMediaArea.setMessage(data);
    }

    @Override
    public void bindPayload(int pos, Object payload) {
        super.bindPayload(pos, payload);
        // layVideo is null after the view binding's unbind(), so a late payload is dropped instead
        // of throwing.
        if (layVideo != null) {
            layVideo.dispatchPayload(pos, payload);
        }
    }
}
