/*
 * Finds each view a BulletinViewHolder needs by id in the source view and stores it in the
 * matching holder field. The holder is kept so that unbind can later set those fields back to
 * null. A required view that is missing or of the wrong type makes the lookup fail instead of
 * leaving a null field.
 */
package com.weltatix.jike.business.feed.ui.bulletin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.RatioImageView;

public class BulletinViewHolder_ViewBinding implements Unbinder {
  private BulletinViewHolder target;

  public BulletinViewHolder_ViewBinding(BulletinViewHolder target, View source) {
    this.target = target;

    // The picture must be a RatioImageView, because the holder calls setRatio on it.
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", RatioImageView.class);
    // Bound as a plain View because the holder only sets its visibility and listens for taps.
    target.mIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'mTvButton'", TextView.class);
  }

  @Override
  public void unbind() {
    BulletinViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPicture = null;
    target.mIvClose = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvButton = null;
  }

}
