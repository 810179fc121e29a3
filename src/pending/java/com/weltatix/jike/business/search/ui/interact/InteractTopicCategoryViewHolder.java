/*
 * A row in the category list. It shows a DcTopicCategoryRank's name and marks the chosen category
 * by its background: white when clicked is set, gray otherwise.
 */
package com.weltatix.jike.business.search.ui.interact;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.data.server.meta.dynamicconfig.DcTopicCategoryRank;
import com.weltatix.jike.ktx.common.ColorUtils;

public class InteractTopicCategoryViewHolder extends JViewHolder<DcTopicCategoryRank> {

    @BindView
    TextView tvTitle;

    public InteractTopicCategoryViewHolder(View itemView, ViewHolderHost<DcTopicCategoryRank> host) {
        super(itemView, host);
    }

    @Override
    public void bind(DcTopicCategoryRank data, int p) {
        tvTitle.setText(data.name);
        // The color is set on every bind, so a recycled row never keeps a previous category's
        // highlight.
        itemView.setBackgroundColor(ColorUtils.getColor(itemView.getContext(), data.clicked ? R.color.jike_background_white : R.color.jike_background_gray));
    }
}
