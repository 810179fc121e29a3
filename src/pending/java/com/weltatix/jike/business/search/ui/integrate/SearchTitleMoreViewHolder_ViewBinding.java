/*
 * Looks up the holder's icon, arrow and text views by id in the given root view and stores them in
 * its fields; unbind sets all three back to null and throws if called twice.
 */
package com.weltatix.jike.business.search.ui.integrate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.weltatix.jike.R;

public class SearchTitleMoreViewHolder_ViewBinding implements Unbinder {
  private SearchTitleMoreViewHolder target;

  public SearchTitleMoreViewHolder_ViewBinding(SearchTitleMoreViewHolder target, View source) {
    this.target = target;

    target.mIvIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    // The arrow is found as a plain View with no type check, since the holder only changes its
    // visibility.
    target.mIvArrow = butterknife.internal.Utils.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mTvContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchTitleMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mIvArrow = null;
    target.mTvContent = null;
  }
}
