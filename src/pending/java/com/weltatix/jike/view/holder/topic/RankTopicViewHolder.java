/*
 * Ranking-list topic row. The first layout positions show a medal image from rankIcons, and later
 * ones show the 1-based rank as text, which is re-centred after layout. The thumbnail is loaded
 * circle-cropped with rounded corners on each bind.
 */
package com.weltatix.jike.view.holder.topic;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.lib.util.DisplayUtil;
import com.weltatix.jike.lib.common.image.ImageLoader;
import com.weltatix.jike.lib.common.image.ImageOptions;
import com.weltatix.jike.lib.common.image.transform.CircleTransformation;
import com.weltatix.jike.lib.common.image.transform.RoundedCornerTransformation;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.model.bean.TopicBean;

public class RankTopicViewHolder extends TopicViewHolder {

    @BindView(R.id.iv_rank_index)
    public ImageView ivRankIndex;
    @BindView(R.id.tv_rank_index)
    public TextView tvRankIndex;

    public RankTopicViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void updateView(TopicBean item, int position) {
        super.updateView(item, position);
        // The rank comes from the layout position, not the position argument, so it follows where
        // the row actually sits.
        int layoutIndex = getLayoutPos();
        // Example: positions 0 to 2 pick ic_topic_rank_1 to ic_topic_rank_3, and position 3 falls
        // through and shows the text 4.
        if (layoutIndex < rankIcons.length) {
            tvRankIndex.setVisibility(View.GONE);
            ivRankIndex.setVisibility(View.VISIBLE);
            ivRankIndex.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), rankIcons[layoutIndex]));
        } else {
            ivRankIndex.setVisibility(View.GONE);
            tvRankIndex.setVisibility(View.VISIBLE);
            tvRankIndex.setText(String.valueOf(getLayoutPos() + 1));
            alignRankIndex(tvRankIndex);
        }
        ImageLoader.load(ivTopicPic, item.thumbnailUrl, ImageOptions.builder()
                .transforms(new CircleTransformation(ivTopicPic.getContext()), new RoundedCornerTransformation(ivTopicPic.getContext(), DisplayUtil.dp2px(5.0F)))
                .size(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .placeholder(R.drawable.round_corner_img_placeholder)
                .build());
    }

    /**
     * 需要动态调整一下位置
     */
    private void alignRankIndex(TextView tvRank) {
        // Posting defers the measurement until after the new text is laid out; read at once,
        // getWidth could still reflect the old text or be 0.
        tvRank.post(() -> adjustRankMargin(tvRank));
    }

    private void adjustRankMargin(TextView tvRank) {
        int expectWidth = (int) itemView.getResources().getDimension(R.dimen.topic_rank_image_margin_left);
        // Centres the text in a slot as wide as topic_rank_image_margin_left. With a 40px slot and
        // 16px of text the left margin is 12px, and text wider than the slot gives a negative
        // margin.
        int margin = (expectWidth - tvRank.getWidth()) / 2;
        // The cast requires the text view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvRank.getLayoutParams();
        params.leftMargin = margin;
        tvRank.setLayoutParams(params);
    }

    /**
     * Its length sets how many top ranks show an image instead of text.
     */
    private static final int rankIcons[] =
            {R.drawable.ic_topic_rank_1, R.drawable.ic_topic_rank_2, R.drawable.ic_topic_rank_3};
}
