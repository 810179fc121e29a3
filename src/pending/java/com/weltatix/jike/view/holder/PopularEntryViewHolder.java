/*
 * Fills an entry card from a MessageBean and leads to the popular screen. updateView sets a
 * thumbnail, the message text and the title. onEntryClick records the HOME_HOT_MESSAGE_ENTRY event
 * and then calls Router.openPopular. initView passes itemView, an isItemNonNull check,
 * onEntryClick and an EmptySubscriber into one call chain.
 */
package com.weltatix.jike.view.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.global.Router;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.helper.EmptySubscriber;
import com.weltatix.jike.lib.helper.image.ImageLoader;
import com.weltatix.jike.lib.helper.image.ImageOptions;
import com.weltatix.jike.model.api.EventTracker;
import com.weltatix.jike.model.bean.MessageBean;

public class PopularEntryViewHolder extends JikeViewHolder<MessageBean> {


    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_topic_content)
    TextView tvTopicContent;

    public PopularEntryViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void initView() {
        super.initView();
        com.c.a.b.a_2.c(itemView)
                .b(v -> isItemNonNull())
                .b(v -> {
                    onEntryClick(v);
                })
                .b(new EmptySubscriber());
    }

    private void onEntryClick(Void v) {
        EventTracker.trackEvent("HOME_HOT_MESSAGE_ENTRY");
        Router.openPopular(itemView.getContext());
    }


    @Override
    public void updateView(MessageBean item, int pos) {
        // Picks the image in order: the first picture's middlePicUrl, then the video thumbnail,
        // then nothing. An empty or null URL sets ivPic to GONE, so it takes no space in the
        // layout.
        String picUrl = "";
        if (item.pictureUrls.isEmpty()) {
            if (item.video != null) {
                picUrl = item.video.thumbnailUrl;
            }
        } else {
            picUrl = item.pictureUrls.get(0).middlePicUrl;
        }

        if (TextUtils.isEmpty(picUrl)) {
            ivPic.setVisibility(View.GONE);
        } else {
            ivPic.setVisibility(View.VISIBLE);
            // Loads center-cropped, with the image_place_holder color shown until the image
            // arrives.
            ImageLoader.load(ivPic, picUrl, ImageOptions.builder()
                    .placeholder(R.color.image_place_holder)
                    .centerCrop(true)
                    .build());
        }

        tvMessage.setText(item.getContent());
        tvTopicContent.setText(item.getTitle());
    }
}
