/*
 * One headline card in a horizontal recommendation strip. bind loads the rounded picture, lays out
 * title and tag, sets how the picture is darkened in night mode, and reports a received event once
 * per item. A click on the card opens the headline URL and reports a detail event and a view
 * event.
 */
package com.weltatix.jike.business.core.viewholder.topic;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.da.view.DaImageView;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.data.server.meta.recommend.item.RecommendHeadLine;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.glide.request.GlideRequests;
import com.weltatix.jike.ktx.common.ColorUtils;
import com.weltatix.jike.model.api.TrackApi;
import com.weltatix.jike.widget.transform.RoundCornerTransform;
import com.weltatix.jike.widget.view.ColorDrawableHelper;

import java.util.ArrayList;
import java.util.List;

public class HeadlineRecommendSingleViewHolder extends JViewHolder<RecommendHeadLine> {
    @BindView
    DaImageView ivPic;
    @BindView
    TextView tvTitle;
    @BindView
    TextView tvTag;
    @BindView
    View maskView;

    public HeadlineRecommendSingleViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The tag background is set once, when listeners are set up, not again on each bind.
        ColorDrawableHelper.forColor(R.color.jike_yellow).applyTo(tvTag);
        b_2.c(itemView)
                .a(v -> hasItem())
                .e(v -> {
                    RecommendHeadLine headLine = getData();
                    Navigator.openUrl(itemView.getContext(), headLine.url);

                    // Attributes alternate key and value; a headline with no title but card type
                    // "x" gives [type, T, url, U, card_type, x].
                    List<Object> attrs = new ArrayList<>();
                    attrs.add("type");
                    attrs.add(headLine.type);

                    if (headLine.title != null) {
                        attrs.add("title");
                        attrs.add(headLine.title);
                    }

                    attrs.add("url");
                    attrs.add(headLine.url);

                    if (headLine.cardType != null) {
                        attrs.add("card_type");
                        attrs.add(headLine.cardType);
                    }

                    TrackApi.trackEvent(headLine, "recommend_front_page_detail", attrs.toArray());

                    // This event always carries card_type front_page, whatever the headline's own
                    // cardType is.
                    TrackApi.trackEvent(headLine, "view_topic", new Object[]{"card_type", "front_page"});
                });
    }

    @Override
    public void bind(RecommendHeadLine item, int index) {
        // The 10dp corner radius is converted to pixels for the current display before the
        // transform uses it.
        GlideRequests.with(itemView.getContext())
                .load(item.picUrl)
                .placeholder(R.drawable.round_rect_radius_10_img_placeholder)
                .transform(new RoundCornerTransform(ivPic.getContext(), DisplayUtils.dp2px(10.0F)))
                .into(ivPic);

        if (item.title != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(item.title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (item.tag != null) {
            // With a tag shown the title is set to exactly 2 lines, leaving room for the tag;
            // without one it gets 3.
            tvTitle.setLines(2);
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(item.tag);
        } else {
            tvTitle.setLines(3);
            tvTag.setVisibility(View.GONE);
        }

        // The callback captures this item: masked items lose the image shadow and get the
        // black_ar50 colour filter, others keep the shadow and have any filter cleared, which
        // matters because the view is reused for other items.
        ivPic.setNightCallback(() -> {
            ivPic.setNeedImageShadow(!item.hasMask());
            if (item.hasMask()) {
                ivPic.setColorFilter(ColorUtils.getColor(ivPic.getContext(),
                        R.color.black_ar50));
            } else {
                ivPic.clearColorFilter();
            }
        });

        // The flag lives on the data item and is set before sending, so rebinding the same item,
        // for example after scrolling back, does not report it again.
        if (!item.tracked) {
            item.tracked = true;

            List<Object> attrs = new ArrayList<>();
            attrs.add("type");
            attrs.add(item.type);

            if (item.title != null) {
                attrs.add("title");
                attrs.add(item.title);
            }

            attrs.add("url");
            attrs.add(item.url);

            if (item.cardType != null) {
                attrs.add("card_type");
                attrs.add(item.cardType);
            }

            TrackApi.trackEventOnce(item, "recommend_front_page_received", attrs.toArray());
        }
    }
}
