/*
 * Binds the medal widget's two image views on construction and nulls them in unbind, which throws
 * if called again after the binding is cleared.
 */
package com.weltatix.jike.business.personal.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class MedalView_ViewBinding implements Unbinder {
  private MedalView target;

  public MedalView_ViewBinding(MedalView target, View source) {
    this.target = target;

    target.ivMedalPic = Utils.findRequiredViewAsType(source, R.id.iv_medal_pic, "field 'ivMedalPic'", ImageView.class);
    target.ivTopicPic = Utils.findRequiredViewAsType(source, R.id.iv_topic_pic, "field 'ivTopicPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    MedalView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes a later unbind call hit the exception
    // above.
    this.target = null;

    target.ivMedalPic = null;
    target.ivTopicPic = null;
  }
}
