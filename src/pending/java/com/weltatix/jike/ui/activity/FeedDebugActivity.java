/*
 * Hosts a FeedFragment in lay_container: after calling super, onCreate stores a new fragment in
 * the inherited fragment field and commits a transaction that replaces the container's content
 * with it.
 */
package com.weltatix.jike.ui.activity;

import android.os.Bundle;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.BaseListActivity;
import com.weltatix.jike.ui.fragment.FeedFragment;

public class FeedDebugActivity extends BaseListActivity {

	@Override
	protected int getLayoutResId() {
		return R.layout.layout_container;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragment = new FeedFragment();
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.lay_container, fragment)
				.commit();
	}
}
