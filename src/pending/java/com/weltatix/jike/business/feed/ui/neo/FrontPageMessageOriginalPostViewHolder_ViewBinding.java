/*
 * Binds the title that FrontPageMessageOriginalPostViewHolder.bind writes when the parent data is
 * a SingleFrontPage. The card's other fields come from the topic original-post binding through the
 * super call.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Binds the front-page title after the parent bindings. The layout must contain
 * tv_front_page_title.
 */
public class FrontPageMessageOriginalPostViewHolder_ViewBinding extends TopicMessageOriginalPostViewHolder_ViewBinding {

    private FrontPageMessageOriginalPostViewHolder target;

    public FrontPageMessageOriginalPostViewHolder_ViewBinding(FrontPageMessageOriginalPostViewHolder target, View source) {
        super(target, source);
        this.target = target;


        // bind reads this field, so it has to be set before the first bind.
        target.tvFrontPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_front_page_title, "field 'tvFrontPageTitle'",
                TextView.class);
    }
}
