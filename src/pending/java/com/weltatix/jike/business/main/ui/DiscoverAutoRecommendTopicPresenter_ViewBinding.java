/*
 * Binding helper for DiscoverAutoRecommendTopicPresenter. The constructor looks up the required
 * views in source and assigns them to the presenter's fields, and unbind clears those fields.
 */
package com.weltatix.jike.business.main.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.AutoRecommendTopicItem;

public class DiscoverAutoRecommendTopicPresenter_ViewBinding implements Unbinder {
	private DiscoverAutoRecommendTopicPresenter target;

	public DiscoverAutoRecommendTopicPresenter_ViewBinding(DiscoverAutoRecommendTopicPresenter target, View source) {
		this.target = target;

		target.mLayAutoRecommend = Utils.findRequiredView(source, R.id.lay_auto_recommend, "field 'mLayAutoRecommend'");
		target.mLayChangeTopics = Utils.findRequiredView(source, R.id.lay_change_topics, "field 'mLayChangeTopics'");
		target.mIvChangeCircle = Utils.findRequiredViewAsType(source, R.id.iv_change_circle, "field 'mIvChangeCircle'", ImageView.class);
		// The items are collected in id order topic_1 to topic_3, and the presenter pairs them
		// with topics by that index.
		target.mTopicViews = Utils.listFilteringNull(
				Utils.findRequiredViewAsType(source, R.id.topic_1, "field 'mTopicViews'", AutoRecommendTopicItem.class),
				Utils.findRequiredViewAsType(source, R.id.topic_2, "field 'mTopicViews'", AutoRecommendTopicItem.class),
				Utils.findRequiredViewAsType(source, R.id.topic_3, "field 'mTopicViews'", AutoRecommendTopicItem.class)
		);
	}

	@Override
	public void unbind() {
		DiscoverAutoRecommendTopicPresenter target = this.target;
		// target being null marks the bindings as cleared, so a second unbind throws instead of
		// running twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLayAutoRecommend = null;
		target.mLayChangeTopics = null;
		target.mIvChangeCircle = null;
		target.mTopicViews = null;
	}
}
