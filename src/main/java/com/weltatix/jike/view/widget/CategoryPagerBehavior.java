/*
 * Extends the app bar behavior so that a fling inside a RecyclerView re-expands the app bar, with
 * animation, once the list scrolls back to offset 0.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class CategoryPagerBehavior extends AppBarLayout.Behavior {

	public CategoryPagerBehavior() {

	}

	public CategoryPagerBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, float velocityX, float velocityY, boolean consumed) {
		// Each fling on a RecyclerView attaches a fresh listener, which removes itself when the
		// list goes idle, so each one lives only until the list comes to rest.
		if (target instanceof RecyclerView) {
			((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					int scrollY = recyclerView.computeVerticalScrollOffset();
					if (scrollY == 0) {
						appBarLayout.setExpanded(true, true);
					}
				}

				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					if (newState == RecyclerView.SCROLL_STATE_IDLE) {
						recyclerView.removeOnScrollListener(this);
					}

				}
			});
		}

		// The default fling handling still runs and supplies the return value.
		return super.onNestedFling(coordinatorLayout, appBarLayout, target, velocityX, velocityY, consumed);
	}
}
