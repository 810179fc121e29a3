/*
 * Generated binder that, after the parent binder runs, looks up the splash image view and assigns
 * it to the activity's field, then clears that field again on unbind.
 */
package com.weltatix.jike.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.JikeActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> extends JikeActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The optional lookup leaves the field null when the layout has no such view, which is why
    // WelcomeActivity checks it before animating.
    view = finder.findOptionalView(source, R.id.iv_splash, null);
    target.mIvSplash = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mIvSplash = null;
  }
}
