/*
 * Fills the topic activity's bound view fields from a source view after the base binding runs.
 * Every lookup is required, so a missing id or a view of the wrong class fails with the field name
 * in the message. TopicActivity binds with its header view as the source, so these ids are
 * resolved inside the header layout.
 */
package com.weltatix.jike.business.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.view.widget.JViewPager;
import com.weltatix.jike.view.widget.NavCircleIndicator;
import com.weltatix.jike.view.widget.PushSwitcher;
import com.weltatix.jike.widget.view.PortDuffImageView;
import com.weltatix.jike.widget.view.poptext.PopTextView;

public class TopicActivity_ViewBinding<T extends TopicActivity> extends JActivity_ViewBinding<T> {
    public TopicActivity_ViewBinding(T target, View source) {
        super(target, source);

        // mLaySwitch and mLayTopicSubscribers are looked up as plain View; the other fields are
        // checked against their declared classes.
        target.mLaySwitch = Utils.findRequiredView(source, R.id.lay_switch, "field 'mLaySwitch'");
        target.mPushTitle = Utils.findRequiredViewAsType(source, R.id.push_title, "field 'mPushTitle'", TextView.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.push_switch, "field 'mSwitch'", PushSwitcher.class);
        target.mIvTopicPicture = Utils.findRequiredViewAsType(source, R.id.iv_topic_picture, "field 'mIvTopicPicture'", ImageView.class);
        target.mSubButtonImage = Utils.findRequiredViewAsType(source, R.id.iv_topic_subscribe, "field 'mSubButtonImage'", PortDuffImageView.class);
        target.mTvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'mTvTopicContent'", TextView.class);
        target.mLayTopicSubscribers = Utils.findRequiredView(source, R.id.lay_topic_subscribers, "field 'mLayTopicSubscribers'");
        target.mTvTopicSubscribers = Utils.findRequiredViewAsType(source, R.id.tv_topic_subscribers, "field 'mTvTopicSubscribers'", PopTextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.history_viewpager, "field 'mViewPager'", JViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", NavCircleIndicator.class);
    }
}
