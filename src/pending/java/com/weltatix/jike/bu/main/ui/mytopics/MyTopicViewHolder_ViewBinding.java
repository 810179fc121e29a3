/*
 * Extends the base topic view holder binding for MyTopicViewHolder: after the superclass binds the
 * inherited fields, a TextView and an ImageView are looked up as required views in the same item
 * view.
 */
package com.weltatix.jike.bu.main.ui.mytopics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.bu.core.viewholder.topic.BaseTopicViewHolder_ViewBinding;

/**
 * Declares no unbind, so unbinding is whatever the superclass provides.
 */
public class MyTopicViewHolder_ViewBinding extends BaseTopicViewHolder_ViewBinding {
    private MyTopicViewHolder target;

    public MyTopicViewHolder_ViewBinding(MyTopicViewHolder target, View view) {
        super(target, view);
        this.target = target;
        target.tvSubContent = Utils.findRequiredViewAsType(view, 2131363347, "field 'tvSubContent'", TextView.class);
        target.ivTopicSubscribeMore = Utils.findRequiredViewAsType(view, 2131362301, "field 'ivTopicSubscribeMore'", ImageView.class);
    }
}
