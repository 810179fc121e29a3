/*
 * List entry that previews a message and opens the popular screen when tapped. bind picks a
 * thumbnail: the first picture's preferred thumbnail URL, or else the video thumbnail. It hides
 * the image when neither gives a non-empty URL. The message content and title fill the two text
 * views.
 */
package com.weltatix.jike.business.feed.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.fastglide.request.ImageRequests;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.util.RxViews;
import com.weltatix.jike.data.message.MessageDto;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class PopularEntryViewHolder extends JViewHolder<MessageDto> {
    @BindView
    ImageView ivPic;
    @BindView
    TextView tvMessage;
    @BindView
    TextView tvTopicContent;

    public PopularEntryViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindActions() {
        super.bindActions();
        RxViews.clicks(itemView)
                .a(o -> isBound())
                .b(o -> Navigator.openPopular(itemView.getContext()))
                .e();
    }

    @Override
    public void bind(MessageDto data, int i) {
        // Starts empty, so a message with neither pictures nor video falls through to the
        // hidden-image branch.
        String thumbnail = "";
        if (data.hasPic()) {
            // Only the first picture is used for the preview.
            thumbnail = data.getPictureUrls().get(0).preferThumbnailUrl();
        } else if (data.getVideo() != null) {
            thumbnail = data.getVideo().thumbnailUrl;
        }

        // TextUtils.isEmpty treats null as empty, so a null thumbnail URL also hides the image.
        if (TextUtils.isEmpty(thumbnail)) {
            ivPic.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because the holder is reused for other messages.
            ivPic.setVisibility(View.VISIBLE);
            ImageRequests.with(ivPic.getContext())
                    .asBitmap()
                    .load(thumbnail)
                    .placeholder(R.color.image_placeholder)
                    .into(ivPic);
        }

        tvMessage.setText(data.content);
        tvTopicContent.setText(data.title);
    }
}
