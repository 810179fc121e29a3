/*
 * Renders a topic row with its rank. The first three positions show a drawable from RANK_ICON_RES,
 * and later positions show the one-based number as text, centred in the left margin once laid out.
 * The thumbnail is loaded with Glide, center-cropped and rounded by 5dp, over a placeholder
 * drawable.
 */
package com.weltatix.jike.business.rank.ui;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.target.Target;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.glide.request.GlideApp;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import transform.RoundedCornersTransformation;

public class RankTopicViewHolder extends TopicViewHolder {
    /**
     * Indexed by zero-based adapter position; its length of 3 is the cut-off between icon and text
     * rank.
     */
    private static final int[] RANK_ICON_RES = new int[]{
            R.drawable.ic_topic_rank_first,
            R.drawable.ic_topic_rank_second,
            R.drawable.ic_topic_rank_third
    };

    @BindView
    public TextView tvRankIndex;
    @BindView
    public ImageView ivRankIndex;

    public RankTopicViewHolder(View itemView, RecyclerHost host) {
        super(itemView, host);
    }

    @Override
    public void bind(Topic topic, int position) {
        super.bind(topic, position);

        // Rank comes from getAdapterPosition rather than the position argument; at adapter
        // position 4, the text reads 5.
        int rank = getAdapterPosition();
        if (rank < RANK_ICON_RES.length) {
            tvRankIndex.setVisibility(View.GONE);
            ivRankIndex.setVisibility(View.VISIBLE);
            ivRankIndex.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), RANK_ICON_RES[rank]));
        } else {
            ivRankIndex.setVisibility(View.GONE);
            tvRankIndex.setVisibility(View.VISIBLE);
            tvRankIndex.setText(String.valueOf(getAdapterPosition() + 1));
            centerRankText(tvRankIndex);
        }
        GlideApp.with(ivTopicPic.getContext())
                .load(topic.preferThumbnailUrl())
                .transform(new CenterCrop(), new RoundedCornersTransformation(ivTopicPic.getContext(), DisplayUtils.dpToPx(5.0F)))
                .override(Target.SIZE_ORIGINAL)
                .placeholder(R.drawable.round_rect_radius_4_img_placeholder)
                .into(ivTopicPic);
    }

    /**
     * Posted so the text view's width is known when read. The left margin becomes half the gap
     * between the image margin dimension and the text width: a 48px dimension and 20px text give
     * 14px. The layout params must be RelativeLayout ones, or the cast fails.
     */
    private void centerRankText(TextView tvRankIndex) {
        tvRankIndex.post(() -> {
            int rankIconMarginLeft = (int) itemView.getResources().getDimension(R.dimen.rank_topic_image_margin_left);
            int margin = (rankIconMarginLeft - tvRankIndex.getWidth()) / 2;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvRankIndex.getLayoutParams();
            layoutParams.leftMargin = margin;
            tvRankIndex.setLayoutParams(layoutParams);
        });
    }
}
