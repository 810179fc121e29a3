/*
 * Binds one MessageObject to a list row. bindData fills the title, content, date, topic picture,
 * picture grid, type icon and like state, and it touches a view only when the layout supplied it,
 * because every bound field may be null. The matching ViewBinder fills the @Bind fields before
 * bindData runs. getItemBg hands the row background to BaseViewHolder, and recycle hides the
 * picture grid when the row is recycled.
 */
package com.weltatix.jike.view.holder;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.weltatix.jike.R;
import com.weltatix.jike.model.manager.TopicPicManager;
import com.weltatix.jike.model.bean.MessageObject;
import com.weltatix.jike.model.bean.PictureUrls;
import com.weltatix.jike.library.data.server.meta.Picture;
import com.weltatix.jike.util.AnimUtils;
import com.weltatix.jike.util.DateUtils;
import com.weltatix.jike.view.widget.grid.GridPicLayout;
import com.weltatix.jike.library.widget.view.poptext.PopTextView;
import com.weltatix.jike.widget.view.PortDuffImageView;
import com.weltatix.jike.view.widget.RoundImageView;
import com.weltatix.jike.view.widget.RoundedTransform;

public class MessageViewHolder extends BaseViewHolder<MessageObject> {
    @Nullable
    @Bind(R.id.tv_message_title)
    public TextView tvMessageTitle;
    @Nullable
    @Bind(R.id.tv_message_content)
    public TextView tvMessageContent;
    @Nullable
    @Bind(R.id.tv_message_date)
    public TextView tvMessageDate;
    @Nullable
    @Bind(R.id.iv_message_type)
    public ImageView ivMessageType;
    @Nullable
    @Bind(R.id.iv_message_collect)
    public PortDuffImageView ivMessageCollect;
    @Nullable
    @Bind(R.id.iv_message_share)
    public ImageView ivMessageShare;
    @Nullable
    @Bind(R.id.lay_message_item_bg)
    public View layMessageItemBg;
    @Nullable
    @Bind(R.id.tv_message_collect_count)
    public PopTextView tvMessageCollectCount;
    @Nullable
    @Bind(R.id.lay_message_topic)
    public View layMessageTopic;
    @Nullable
    @Bind(R.id.iv_message_topic_pic)
    public RoundImageView ivMessageTopicPic;
    @Nullable
    @Bind(R.id.lay_message_item)
    public View layMessageItem;
    @Nullable
    @Bind(R.id.gl_pics)
    public GridPicLayout glPics;

    public MessageViewHolder(View itemView) {
        super(itemView);

    }

    @Override
    protected View getItemBg() {
        // Returns the row background for BaseViewHolder; it is null when the layout has no
        // lay_message_item_bg.
        return layMessageItemBg;
    }

    @Override
    public void bindData(MessageObject messageObject, int position) {
        if (layMessageItem != null) {
            // The first row gets no top margin and every later row gets the divider height, so
            // gaps appear only between rows: position 0 gives topMargin 0, and position 3 gives
            // list_msg_divider_height in pixels, truncated by the int cast. The cast requires
            // layMessageItem's parent to be a LinearLayout.
            int dividerHeight = (int) itemView.getResources().getDimension(R.dimen.list_msg_divider_height);
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) layMessageItem.getLayoutParams());
            if (position == 0) {
                layoutParams.topMargin = 0;
            } else {
                layoutParams.topMargin = dividerHeight;
            }
        }

        if (ivMessageTopicPic != null) {
            TopicPicManager.getInstance().loadTopicPic(ivMessageTopicPic, messageObject.getTopicPicUrl());
            // pendingLocate works as a one-shot flag: it is cleared before the animation plays, so
            // a later rebind of the same object does not replay the animation.
            if (messageObject.pendingLocate) {
                messageObject.pendingLocate = false;
                AnimUtils.playLocateAnim(ivMessageTopicPic);
            }
        }

        if (tvMessageTitle != null) {
            tvMessageTitle.setText(messageObject.getTitle());
        }

        if (tvMessageContent != null) {
            tvMessageContent.setText(DateUtils.formatContent(messageObject.getContent(), itemView.getContext()));
        }

        if (glPics != null) {
            // GONE rather than INVISIBLE means a message without pictures reserves no space for
            // the grid.
            if (!messageObject.getPictureUrls().isEmpty()) {
                glPics.setVisibility(View.VISIBLE);
                glPics.setPicUrls(toPictures(messageObject.getPictureUrls()));
                glPics.refreshItems();
            } else {
                glPics.setVisibility(View.GONE);
            }
        }

        if (tvMessageDate != null) {
            tvMessageDate.setText(DateUtils.formatTime(messageObject.getCreatedAt()));
        }

        // With an icon URL, Glide loads the icon with a RoundedTransform given 0.7f and caches the
        // fetched data on disk. Without one, any pending Glide request on the view is cleared
        // first, so a late load from an earlier binding cannot overwrite the fallback drawable
        // picked from the message source.
        if (!TextUtils.isEmpty(messageObject.getIconUrl())) {
            Glide.with(itemView.getContext())
                    .load(messageObject.getIconUrl())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new RoundedTransform(itemView.getContext(), 0.7f))
                    .into(ivMessageType);

            ivMessageType.setVisibility(View.VISIBLE);

        } else {
            Glide.with(itemView.getContext()).clear(ivMessageType);
            switch (messageObject.getSource()) {
                case LINK:
                    ivMessageType.setImageResource(R.drawable.ic_link);
                    ivMessageType.setVisibility(View.VISIBLE);
                    break;
                case VIDEO:
                    ivMessageType.setImageResource(R.drawable.ic_video);
                    ivMessageType.setVisibility(View.VISIBLE);
                    break;
                case AUDIO:
                    ivMessageType.setImageResource(R.drawable.ic_audio);
                    ivMessageType.setVisibility(View.VISIBLE);
                    break;
                // Sources other than LINK, VIDEO and AUDIO hide the icon with INVISIBLE, which
                // keeps its space in the row.
                default:
                    ivMessageType.setVisibility(View.INVISIBLE);
            }
        }

        bindCollectState(messageObject);
    }

    @Override
    public void recycle(MessageObject data, int pos) {
        // Only the picture grid is reset here; bindData sets the grid's visibility again on the
        // next bind.
        if (glPics != null) {
            glPics.setVisibility(View.GONE);
        }
    }

    private void bindCollectState(MessageObject messageObject) {
        if (ivMessageCollect != null) {
            // Picks the filled or outlined like icon from isCollected. The count appears only when
            // popularity is above zero: 5 shows "5", while 0 or a negative value shows an empty
            // string.
            int resId = messageObject.isCollected() ? R.drawable.ic_like : R.drawable.ic_like_border;
            ivMessageCollect.setImageResource(resId);
        }

        if (tvMessageCollectCount != null) {
            tvMessageCollectCount.setText(messageObject.getPopularity() > 0 ? String.valueOf(messageObject.getPopularity()) : "");
        }
    }

    /** The grid takes the library's pictures: each older picture's picture and middle picture. */
    private static List<Picture> toPictures(List<PictureUrls> pictureUrls) {
        List<Picture> pictures = new ArrayList<>();
        // Builds a new list in input order; bindData calls this only when the URL list is
        // non-empty.
        for (PictureUrls urls : pictureUrls) {
            pictures.add(new Picture(urls.picUrl, urls.middlePicUrl));
        }
        return pictures;
    }
}
