/*
 * Binds the simple share card's title text, picture and description text by ID, casting each to
 * its expected widget class. unbind releases them again.
 */
package com.weltatix.jike.business.chat.sharecard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class SimpleCardPresenter_ViewBinding implements Unbinder {
  private SimpleCardPresenter target;

  public SimpleCardPresenter_ViewBinding(SimpleCardPresenter target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleCardPresenter target = this.target;
    // Throws on a second call. The local copy lets the fields be cleared after this.target has
    // been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivPic = null;
    target.tvDescription = null;
  }
}
