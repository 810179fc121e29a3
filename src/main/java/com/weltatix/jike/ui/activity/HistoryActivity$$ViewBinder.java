/*
 * Binds the history screen's header views to the target activity's fields and clears them again,
 * on top of the parent binder for the fields it handles. bind looks up each view by id in the
 * given source, failing when any is missing, and casts it to the field's type. unbind nulls the
 * same nine fields after the parent's unbind.
 */
package com.weltatix.jike.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.weltatix.jike.R;

// Generated code from Butter Knife. Do not modify!
public class HistoryActivity$$ViewBinder<T extends com.weltatix.jike.ui.activity.HistoryActivity> extends com.weltatix.jike.ui.activity.base.JikeActivity$$ViewBinder<T> {
  /**
   * The parent's bind runs first, so inherited fields are set before these. Each findRequiredView
   * call passes a field description that is used in the error when the id is absent from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // mLaySwitch is a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.lay_switch, "field 'mLaySwitch'");
    target.mLaySwitch = view;
    view = finder.findRequiredView(source, R.id.push_title, "field 'mPushTitle'");
    target.mPushTitle = finder.castView(view, R.id.push_title, "field 'mPushTitle'");
    view = finder.findRequiredView(source, R.id.push_switch, "field 'mSwitch'");
    target.mSwitch = finder.castView(view, R.id.push_switch, "field 'mSwitch'");
    view = finder.findRequiredView(source, R.id.topic_picture, "field 'mPicture'");
    target.mPicture = finder.castView(view, R.id.topic_picture, "field 'mPicture'");
    view = finder.findRequiredView(source, R.id.subscribe, "field 'mSubButtonImage'");
    target.mSubButtonImage = finder.castView(view, R.id.subscribe, "field 'mSubButtonImage'");
    view = finder.findRequiredView(source, R.id.topic_content, "field 'mTopicContent'");
    target.mTopicContent = finder.castView(view, R.id.topic_content, "field 'mTopicContent'");
    view = finder.findRequiredView(source, R.id.subscribers_count, "field 'mSubscribersCount'");
    target.mSubscribersCount = finder.castView(view, R.id.subscribers_count, "field 'mSubscribersCount'");
    view = finder.findRequiredView(source, R.id.history_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.history_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mNavCircleIndicator'");
    target.mNavCircleIndicator = finder.castView(view, R.id.indicator, "field 'mNavCircleIndicator'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds these views after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mLaySwitch = null;
    target.mPushTitle = null;
    target.mSwitch = null;
    target.mPicture = null;
    target.mSubButtonImage = null;
    target.mTopicContent = null;
    target.mSubscribersCount = null;
    target.mViewPager = null;
    target.mNavCircleIndicator = null;
  }
}
