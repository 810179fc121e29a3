/*
 * Shows a NotificationFragment in the shared action-bar container, enables back navigation and
 * forwards comment replies to that fragment.
 */
package com.weltatix.jike.ui.activity;

import android.os.Bundle;

import com.weltatix.jike.R;
import com.weltatix.jike.model.bean.CommentBean;
import com.weltatix.jike.ui.activity.base.BaseActivity;
import com.weltatix.jike.ui.fragment.NotificationFragment;

public class NotificationActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.layout_container_with_action_bar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentFragment = new NotificationFragment();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.lay_container, currentFragment)
				.commit();
	}

	public void showComment(CommentBean postComment) {
		// The null check skips the call while currentFragment is unset. The cast relies on it
		// holding the NotificationFragment set in onCreate.
		if (currentFragment != null) {
			((NotificationFragment) currentFragment).replyToComment(postComment);
		}
	}

	@Override
	protected boolean isBackEnabled() {
		return true;
	}
}
