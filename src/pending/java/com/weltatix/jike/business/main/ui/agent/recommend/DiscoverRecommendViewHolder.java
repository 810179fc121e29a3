/*
 * Binds one recommended topic card: the base topic holder fills the shared fields, then this
 * holder loads the topic picture and shows the follower count.
 */
package com.weltatix.jike.business.main.ui.agent.recommend;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder;
import com.weltatix.jike.data.topic.TopicDto;
import com.weltatix.jike.util.NumberFormatter;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.ui.image.TopicPicLoader;

import java.util.Locale;

public class DiscoverRecommendViewHolder extends BaseTopicViewHolder {
    @BindView(R.id.tv_followers)
    TextView mTvFollowers;

    public DiscoverRecommendViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindData(TopicDto item, int position) {
        super.bindData(item, position);

        new TopicPicLoader(item).into(ivTopicPic);
        // The count is shortened by NumberFormatter and placed before the 人关注 suffix; Locale.CHINA
        // fixes the format locale regardless of the device setting.
        mTvFollowers.setText(String.format(Locale.CHINA, "%s 人关注", NumberFormatter.format(item.subscribersCount)));
    }

}
