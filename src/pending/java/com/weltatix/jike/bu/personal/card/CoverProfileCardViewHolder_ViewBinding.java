/*
 * After the ProfileCardViewHolder_ViewBinding base binds the title, the content and the optional
 * icon, this fills ivCover, coverLayer and tvSubtitle of a CoverProfileCardViewHolder from
 * snake_case ids.
 */
package com.weltatix.jike.bu.personal.card;

import com.weltatix.jike.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

public final class CoverProfileCardViewHolder_ViewBinding extends ProfileCardViewHolder_ViewBinding {

    public CoverProfileCardViewHolder_ViewBinding(final CoverProfileCardViewHolder coverProfileCardViewHolder,View view) {
        super(coverProfileCardViewHolder,view);
        coverProfileCardViewHolder.ivCover = Utils.findRequiredViewAsType(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        // coverLayer maps to lay_cover and is kept as a plain View. The inherited unbind leaves
        // these three fields set.
        coverProfileCardViewHolder.coverLayer = Utils.findRequiredView(view, R.id.lay_cover, "field 'coverLayer'");
        coverProfileCardViewHolder.tvSubtitle = Utils.findRequiredViewAsType(view, R.id.tv_sub_title, "field 'tvSubtitle'", TextView.class);
    }
}
