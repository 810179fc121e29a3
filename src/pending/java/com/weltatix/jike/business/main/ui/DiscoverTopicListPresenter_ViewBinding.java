/*
 * Binding helper for DiscoverTopicListPresenter. The constructor finds the topics container and
 * the title view in source and assigns them to the presenter's fields with their types; unbind
 * nulls them and can run only once.
 */
package com.weltatix.jike.business.main.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.DiscoverTitle;

public class DiscoverTopicListPresenter_ViewBinding implements Unbinder {
	private DiscoverTopicListPresenter target;

	public DiscoverTopicListPresenter_ViewBinding(DiscoverTopicListPresenter target, View source) {
		this.target = target;

		target.mLayTopicsContainer = Utils.findRequiredViewAsType(source, R.id.lay_topics_container, "field 'mLayTopicsContainer'", ViewGroup.class);
		target.mLayTitle = Utils.findRequiredViewAsType(source, R.id.lay_topics_title, "field 'mLayTitle'", DiscoverTitle.class);
	}

	@Override
	public void unbind() {
		DiscoverTopicListPresenter target = this.target;
		// target being null marks the bindings as cleared, so a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLayTopicsContainer = null;
		target.mLayTitle = null;
	}
}
