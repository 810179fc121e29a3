package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.a.b_2;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class CustomTopicEntryActivity_ViewBinding extends JActivity_ViewBinding {
    private CustomTopicEntryActivity target;

    public CustomTopicEntryActivity_ViewBinding(CustomTopicEntryActivity target, View source) {
        super(target, source);

        this.target = target;

        // The start button is bound as a plain View, unlike the two typed fields below.
        target.mLayCreatedTopicStart = b_2.a(source, R.id.lay_created_topic_start, "field 'mLayCreatedTopicStart'");
        target.mIvBotAll = b_2.b(source, R.id.iv_bot_all, "field 'mIvBotAll'", ImageView.class);
        target.mTvInfo = b_2.b(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    }
}
