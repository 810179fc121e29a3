/*
 * Shows a new SettingsFragment in the shared action-bar container. Every onCreate, including one
 * after recreation, commits a replace with a fresh fragment instance.
 */
package com.weltatix.jike.ui.activity;

import android.os.Bundle;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.BaseActivity;
import com.weltatix.jike.ui.fragment.SettingsFragment;

public class SettingsActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.layout_container_with_action_bar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SettingsFragment fragment = new SettingsFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.lay_container, fragment)
				.commit();
	}
}
