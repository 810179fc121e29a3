/*
 * Binds a DailyMessageBean into a numbered daily-digest row: a coloured oval badge with the
 * 1-based position, a topic title, content, optional comments, a video or picture grid, a source
 * icon and a media area. initView passes onItemClick and onTopicClick, each behind isItemNonNull,
 * into chains built on the row view and the title view. A row click converts the item with
 * MessageBean.fromDailyMessage, so it follows the same routing rules as MessageViewHolder.
 * Deleting a picture in the grid flags that entry and asks the host to redraw the row.
 */
package com.weltatix.jike.view.holder.message;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.c.a.b.a_2;
import com.weltatix.jike.R;
import com.weltatix.jike.global.Router;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.ui.EmptySubscriber;
import com.weltatix.jike.lib.ui.image.ImageLoader;
import com.weltatix.jike.lib.ui.image.ImageOptions;
import com.weltatix.jike.model.bean.DailyBean.DailyMessageBean;
import com.weltatix.jike.model.bean.MessageBean;
import com.weltatix.jike.model.bean.option.PictureOptionBean;
import com.weltatix.jike.util.ScreenUtils;
import com.weltatix.jike.view.widget.GridPicLayout;
import com.weltatix.jike.view.widget.MediaAreaLayout;
import com.weltatix.jike.view.widget.PictureClickListener;
import com.weltatix.jike.view.widget.VideoLayout;

public class DailyMessageViewHolder extends BaseMessageViewHolder<DailyMessageBean> {
    /**
     * There are five badge colours, cycled by row position in updateView.
     */
    public static final int[] COLORS = {Color.parseColor("#e84d38"), Color.parseColor("#f6a806"),
            Color.parseColor("#287ebb"), Color.parseColor("#39dd58"), Color.parseColor("#c034e3")};
    @BindView(R.id.tv_index_number)
    public TextView tvIndexNumber;
    @BindView(R.id.index_bg)
    public View indexBg;
    @BindView(R.id.tv_message_title)
    public TextView tvMessageTitle;
    @BindView(R.id.tv_message_content)
    public TextView tvMessageContent;
    @BindView(R.id.gl_daily_pics)
    public GridPicLayout glDailyPics;
    @BindView(R.id.lay_video)
    public VideoLayout mLayVideo;
    @BindView(R.id.lay_message_title)
    public View layMessageTitle;
    @BindView(R.id.lay_media_area)
    public MediaAreaLayout mLayMediaArea;
    @BindView(R.id.iv_message_type)
    public ImageView ivMessageType;
    @BindView(R.id.tv_message_comments)
    public TextView tvMessageComments;

    public DailyMessageViewHolder(View itemView, ViewHolderHost viewHolderHost) {
        super(itemView, viewHolderHost);
    }

    @Override
    public void initView() {
        super.initView();
        a_2.c(itemView)
                .b(o -> isItemNonNull())
                .b(this::onItemClick)
                .b(new EmptySubscriber());
        a_2.c(layMessageTitle)
                .b(o -> isItemNonNull())
                .b(this::onTopicClick)
                .b(new EmptySubscriber());
        // Opening the viewer uses the grid's own picture data and rects rather than the bean's
        // list, with the message id added.
        glDailyPics.setOnImageClickListener(new PictureClickListener() {
            @Override
            public void onPictureClick(View view, int pos) {
                if (getItem() != null) {
                    PictureOptionBean pictureOption = new PictureOptionBean(pos,
                            glDailyPics.getPicData(), glDailyPics.getPicRects());
                    pictureOption.messageId = getItem().id;
                    Router.openPictures(glDailyPics.getContext(), pictureOption);
                }
            }

            @Override
            public void onPictureDelete(View view, int pos) {
                // Marks the picture at pos with ignorePlaceHolder and asks for this row to be
                // updated, so the flag must be read during the next bind; pos must be a valid
                // index into pictureUrls.
                if (getItem() != null) {
                    getItem().pictureUrls.get(pos).ignorePlaceHolder = true;
                    notifyItemUpdated();
                }
            }
        });
    }

    /**
     * Runs a fresh MessageBean conversion on every click. A "link" that does not start with "http"
     * goes to navigateToUrl; http(s) links fall through to open the message like video and audio;
     * any other type shakes and shows the hint.
     */
    final void onItemClick(Void v) {
        MessageBean bean = MessageBean.fromDailyMessage(getItem());
        switch (bean.getSourceRawValue()) {
            case "link":
                if (!bean.getLinkUrl().startsWith("http")) {
                    Router.navigateToUrl(itemView.getContext(), bean.getLinkUrl());
                    break;
                }
            case "video":
            case "audio":
                Router.openMessage(itemView.getContext(), bean);
                break;
            default:
                showShakeTips();
                itemView.startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.shake));
                break;
        }
    }

    private void onTopicClick(Void v) {
        // The topic's id and ref are read without a null check, so every daily item needs a topic.
        Router.openTopic(itemView.getContext(), getItem().topic.id, getItem().topic.ref);
    }

    @Override
    public void updateView(DailyMessageBean item, int pos) {
        // The colour index is (pos + 1) % 5, so position 0 gets COLORS[1], position 3 gets
        // COLORS[4] and position 4 wraps to COLORS[0]. The badge shows pos + 1, for example "1"
        // for the first row.
        int count = COLORS.length;
        int color = COLORS[(pos + 1) % count];
        ShapeDrawable roundedDrawable = new ShapeDrawable();
        roundedDrawable.setShape(new OvalShape());
        roundedDrawable.getPaint().setColor(color);
        ScreenUtils.setBackground(indexBg, roundedDrawable);

        tvIndexNumber.setText(String.valueOf(pos + 1));

        // The video is bound before the picture check because that check reads the video layout's
        // visibility.
        mLayVideo.bindVideo(item.video, item.linkUrl);

        // Pictures are shown only when the item has some and no video is visible, so a row never
        // shows both.
        if (!item.pictureUrls.isEmpty() && mLayVideo.getVisibility() != View.VISIBLE) {
            glDailyPics.setVisibility(View.VISIBLE);
            glDailyPics.setPicUrls(item.pictureUrls);
            glDailyPics.refresh();
        } else {
            glDailyPics.setVisibility(View.GONE);
        }

        tvMessageContent.setText(item.getContent());

        if (!TextUtils.isEmpty(item.getComments())) {
            tvMessageComments.setVisibility(View.VISIBLE);
            tvMessageComments.setText(item.getComments());
        } else {
            tvMessageComments.setVisibility(View.GONE);
        }

        // The title reads "via" followed by the topic's content, which also assumes a non-null
        // topic.
        tvMessageTitle.setText(String.format("via %s", item.topic.getContent()));
        MessageBean messageBean = MessageBean.fromDailyMessage(item);
        // The icon logic matches MessageViewHolder, but it works on the converted MessageBean and
        // loads remote icons with animation turned off and no icon transform.
        if (!TextUtils.isEmpty(messageBean.getIconUrl())) {
            ImageLoader.load(ivMessageType, messageBean.getIconUrl(), ImageOptions.builder()
                    .animate(false)
                    .build());
            ivMessageType.setVisibility(View.VISIBLE);
        } else {
            switch (messageBean.getSourceRawValue()) {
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

        mLayMediaArea.setMedia(item.media);
    }

    @Override
    public void updateViewWhenScrollIdle(DailyMessageBean item, int position) {
        // Picture loading is triggered again once scrolling settles.
        glDailyPics.loadPics();
    }

}
