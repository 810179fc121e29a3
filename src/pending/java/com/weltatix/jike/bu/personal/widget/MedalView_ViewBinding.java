/*
 * Butter Knife binding that finds two ImageViews by id in the source view and assigns them to the
 * MedalView's fields, then clears them on unbind.
 */
package com.weltatix.jike.bu.personal.widget;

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
    // There is no null check here, so unbind must be called at most once: a second call would read
    // a null target.
    MedalView target = this.target;
    target.ivMedalPic = null;
    target.ivTopicPic = null;
    this.target = null;
  }
}
