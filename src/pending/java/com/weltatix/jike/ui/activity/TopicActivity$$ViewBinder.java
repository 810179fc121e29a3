/*
 * Binds thirteen view fields of a TopicActivity to views found through a ButterKnife finder, and
 * unbind sets those same fields back to null. Both methods defer to the superclass first, so
 * inherited fields are handled before this class's own. In TopicActivity the source is the topic
 * header view passed to ButterKnife.bind, so each id must resolve inside that header, and the
 * fields are usable only after bind returns.
 */
package com.weltatix.jike.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.JikeActivity$$ViewBinder;
import com.weltatix.jike.view.widget.JikeViewPager;
import com.weltatix.jike.view.widget.NavCircleIndicator;
import com.weltatix.jike.view.widget.PopTextView;
import com.weltatix.jike.widget.view.PortDuffImageView;
import com.weltatix.jike.view.widget.PushSwitcher;

/**
 * Fills the activity's annotated view fields from the layout; unbind clears them again.
 */
public class TopicActivity$$ViewBinder<T extends TopicActivity> extends JikeActivity$$ViewBinder<T> {
    /**
     * Every lookup here is required, so one absent id stops the whole bind; the header layout must
     * contain all thirteen ids.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binds its own fields first; the fields below belong to this activity.
        super.bind(finder, target, source);
        // A required lookup. The quoted field name identifies the binding when the view id is
        // missing or the cast fails.
        target.mLaySwitch = finder.findRequiredView(source, R.id.lay_switch, "field 'mLaySwitch'");
        // castView converts the found view to the field's declared type, here a TextView; the id
        // and field name are passed again so a type mismatch reports which binding failed.
        target.mPushTitle = finder.castView(finder.findRequiredView(source, R.id.push_title, "field 'mPushTitle'"), R.id.push_title, "field 'mPushTitle'");
        target.mSwitch = finder.castView(finder.findRequiredView(source, R.id.push_switch, "field 'mSwitch'"), R.id.push_switch, "field 'mSwitch'");
        target.mPicture = finder.castView(finder.findRequiredView(source, R.id.topic_picture, "field 'mPicture'"), R.id.topic_picture, "field 'mPicture'");
        target.mSubButtonImage = finder.castView(finder.findRequiredView(source, R.id.iv_topic_subscribe, "field 'mSubButtonImage'"), R.id.iv_topic_subscribe, "field 'mSubButtonImage'");
        target.mTopicContent = finder.castView(finder.findRequiredView(source, R.id.topic_content, "field 'mTopicContent'"), R.id.topic_content, "field 'mTopicContent'");
        // Like mLaySwitch and mLayProvideMsg, this field is a plain View, so the found view is
        // assigned without a cast.
        target.mLayTopicSubscribers = finder.findRequiredView(source, R.id.lay_topic_subscribers, "field 'mLayTopicSubscribers'");
        target.mTvTopicSubscribers = finder.castView(finder.findRequiredView(source, R.id.tv_topic_subscribers, "field 'mTvTopicSubscribers'"), R.id.tv_topic_subscribers, "field 'mTvTopicSubscribers'");
        // initHistoryHeader uses these two right after binding, setting the pager adapter and
        // attaching the indicator to the pager.
        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.history_viewpager, "field 'mViewPager'"), R.id.history_viewpager, "field 'mViewPager'");
        target.mNavCircleIndicator = finder.castView(finder.findRequiredView(source, R.id.indicator, "field 'mNavCircleIndicator'"), R.id.indicator, "field 'mNavCircleIndicator'");
        target.mLayProvideMsg = finder.findRequiredView(source, R.id.lay_provide_msg_hint, "field 'mLayProvideMsg'");
        target.mIvProvideMsg = finder.castView(finder.findRequiredView(source, R.id.iv_provide_msg, "field 'mIvProvideMsg'"), R.id.iv_provide_msg, "field 'mIvProvideMsg'");
        target.mTvProvideMsg = finder.castView(finder.findRequiredView(source, R.id.tv_provide_msg, "field 'mTvProvideMsg'"), R.id.tv_provide_msg, "field 'mTvProvideMsg'");
    }

    /**
     * Runs the superclass unbind before clearing this class's fields, mirroring the order in bind.
     */
    @Override
    public void unbind(T target) {
        // Every field bound above is cleared here, so the activity holds no reference to these
        // views after unbinding.
        super.unbind(target);
        // This list matches bind one for one; a field bound above but missing here would keep its
        // view referenced after unbinding.
        target.mLaySwitch = null;
        target.mPushTitle = null;
        target.mSwitch = null;
        target.mPicture = null;
        target.mSubButtonImage = null;
        target.mTopicContent = null;
        target.mLayTopicSubscribers = null;
        target.mTvTopicSubscribers = null;
        target.mViewPager = null;
        target.mNavCircleIndicator = null;
        target.mLayProvideMsg = null;
        target.mIvProvideMsg = null;
        target.mTvProvideMsg = null;
    }
}
