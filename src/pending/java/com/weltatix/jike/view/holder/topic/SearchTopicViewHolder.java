/*
 * Search-result topic row that reuses TopicViewHolder's binding and only adds the topic picture.
 */
package com.weltatix.jike.view.holder.topic;

import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.lib.common.image.ImageLoader;
import com.weltatix.jike.lib.common.image.ImageOptions;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.model.bean.TopicBean;

public class SearchTopicViewHolder extends TopicViewHolder {

    public SearchTopicViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void updateView(TopicBean item, int position) {
        super.updateView(item, position);
        // Loads pictureUrl, not thumbnailUrl, with a flat colour placeholder and no transforms.
        ImageLoader.load(ivTopicPic, item.pictureUrl, ImageOptions.builder()
                .size(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .placeholder(R.color.image_place_holder)
                .build());
    }
}
