package com.weltatix.jike.model.manager;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.weltatix.jike.R;
import com.weltatix.jike.core.util.StringUtils;

/**
 * Written for this project from its caller (the older message row): loads a topic's picture into
 * a row's view, a grey placeholder until it comes.
 */
public final class TopicPicManager {

    private static final TopicPicManager INSTANCE = new TopicPicManager();

    private TopicPicManager() {
    }

    public static TopicPicManager getInstance() {
        return INSTANCE;
    }

    public void loadTopicPic(ImageView view, String pictureUrl) {
        Glide.with(view).load(StringUtils.formatUrl(pictureUrl)).placeholder(R.color.gray_aa).into(view);
    }
}
