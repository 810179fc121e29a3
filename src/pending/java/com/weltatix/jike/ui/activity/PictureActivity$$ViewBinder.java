/*
 * Binds PictureActivity's index text, pager and animation image view to the views with the
 * matching ids, after the parent binder has bound the base activity's views. unbind first lets the
 * parent clear its fields and then sets these three to null.
 */
package com.weltatix.jike.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.JikeActivity$$ViewBinder;
import com.weltatix.jike.view.widget.CropImageView;
import com.weltatix.jike.view.widget.JikeViewPager;

public class PictureActivity$$ViewBinder<T extends PictureActivity> extends JikeActivity$$ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);
		View view;
		// findRequiredView uses the description string in its error when the id is missing, and
		// castView checks that the found view has the field's type.
		view = (View) finder.findRequiredView(source, R.id.tv_pic_index, "field 'mTvPicIndex'");
		target.mTvPicIndex = (TextView) finder.castView(view, R.id.tv_pic_index, "field 'mTvPicIndex'");
		view = (View) finder.findRequiredView(source, R.id.pager, "field 'mPager'");
		target.mPager = (JikeViewPager) finder.castView(view, R.id.pager, "field 'mPager'");
		view = (View) finder.findRequiredView(source, R.id.civ_animation, "field 'mAnimView'");
		target.mAnimView = (CropImageView) finder.castView(view, R.id.civ_animation, "field 'mAnimView'");
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);
		// Clearing the fields after unbinding stops the activity from holding on to the old views.
		target.mTvPicIndex = null;
		target.mPager = null;
		target.mAnimView = null;
	}
}
