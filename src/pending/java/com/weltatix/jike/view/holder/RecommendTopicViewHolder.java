/*
 * Binds a TopicObject to a recommended-topic card. bindData sets the card's left margin from its
 * position, reloads the background image only when its URL changed, and sets the title. It then
 * reuses TopicViewHolder.bindSubscribe for the subscribe button and count. The image load hands
 * its drawable back through setSmallPic, which puts the same drawable into the small picture view.
 */
package com.weltatix.jike.view.holder;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.model.bean.TopicObject;
import com.weltatix.jike.util.ImageLoadUtils;
import com.weltatix.jike.view.widget.PopTextView;
import com.weltatix.jike.widget.view.PortDuffImageView;

public class RecommendTopicViewHolder extends BaseViewHolder<TopicObject> {
    @Bind(R.id.iv_recommend_bg)
    public ImageView ivRecommendBg;
    @Bind(R.id.iv_recommend_small_pic)
    public ImageView ivRecommendSmallPic;
    @Bind(R.id.tv_recommend_title)
    public TextView tvRecommendTitle;
    @Bind(R.id.tv_topic_subscribers)
    public PopTextView tvTopicSubscribers;
    @Bind(R.id.iv_topic_subscribe)
    public PortDuffImageView ivTopicSubscribe;
    @Bind(R.id.lay_close)
    public View layClose;
    @Bind(R.id.lay_recommend_item_bg)
    public View layRecommendItemBg;

    public RecommendTopicViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected View getItemBg() {
        return layRecommendItemBg;
    }

    @Override
    public void bindData(final TopicObject data, int pos) {
        // The first card uses list_item_margin_left_right and every later card uses
        // recommend_margin, so the leading card gets its own left inset. requestLayout makes the
        // changed margin take effect.
        int margin = (int) itemView.getResources().getDimension(pos == 0 ?
                R.dimen.list_item_margin_left_right :
                R.dimen.recommend_margin);
        ((RecyclerView.LayoutParams) itemView.getLayoutParams()).leftMargin = margin;
        itemView.requestLayout();

        // The URL last loaded is kept as a tag on ivRecommendBg under recommend_image_url, and a
        // rebind carrying the same URL skips the load. On a first bind there is no tag, so equals
        // against null is false and the image loads.
        if (!data.getPictureUrl().equals(ivRecommendBg.getTag(R.id.recommend_image_url))) {
            ivRecommendBg.setTag(R.id.recommend_image_url, data.getPictureUrl());
            ImageLoadUtils.loadImageWithCallback(data.getPictureUrl(),
                    this.ivRecommendBg,
                    this::setSmallPic);
        }

        tvRecommendTitle.setText(data.getContent());

        TopicViewHolder.bindSubscribe(ivTopicSubscribe, tvTopicSubscribers, data);
    }

    private void setSmallPic(Drawable drawable) {
        ivRecommendSmallPic.setImageDrawable(drawable);
    }
}
