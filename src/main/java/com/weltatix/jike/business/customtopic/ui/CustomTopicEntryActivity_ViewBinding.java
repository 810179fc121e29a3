/*
 * Binds CustomTopicEntryActivity's views: the superclass constructor binds the base activity
 * first, then the three fields are looked up in source by id.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class CustomTopicEntryActivity_ViewBinding extends JActivity_ViewBinding {
    private CustomTopicEntryActivity target;

    public CustomTopicEntryActivity_ViewBinding(CustomTopicEntryActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required: a missing id throws with the quoted field name, and the typed
        // variants also check the view's class.
        target.mLayCreatedTopicStart = Utils.findRequiredView(source, R.id.lay_created_topic_start, "field 'mLayCreatedTopicStart'");
        target.mIvBotAll = Utils.findRequiredViewAsType(source, R.id.iv_bot_all, "field 'mIvBotAll'", ImageView.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    }
}
