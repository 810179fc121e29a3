/*
 * Binding companion that lets the parent binding fill the recommend views first, then looks up the
 * front-page title TextView; a missing id makes the required lookup fail during construction.
 */
package com.weltatix.jike.business.core.viewholder.message;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class FrontPageMessageViewHolder_ViewBinding extends MessageRecommendViewHolder_ViewBinding {
    private FrontPageMessageViewHolder target;

    public FrontPageMessageViewHolder_ViewBinding(FrontPageMessageViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.tvFrontPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_front_page_title, "field 'tvFrontPageTitle'", TextView.class);
    }

}
