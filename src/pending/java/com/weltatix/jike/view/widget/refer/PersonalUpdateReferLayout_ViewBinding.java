/*
 * Connects PersonalUpdateReferLayout's view fields to its inflated layout and later clears them.
 * The constructor looks up each of the seven ids under the source view and stores it in the
 * matching field of the target; ButterKnife's lookup fails if a view is missing or has the wrong
 * type. unbind nulls those same fields, so the target's bindData can only run between the two.
 */
package com.weltatix.jike.view.widget.refer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;
import com.weltatix.jike.view.widget.SingleMultiMediaLayout;

public class PersonalUpdateReferLayout_ViewBinding implements Unbinder {
  /**
   * Set until unbind, which uses null here to detect a repeated call.
   */
  private PersonalUpdateReferLayout target;

  public PersonalUpdateReferLayout_ViewBinding(PersonalUpdateReferLayout target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when this id is absent or its view has
    // another type.
    target.layGradual = Utils.findRequiredViewAsType(source, R.id.lay_gradual, "field 'layGradual'", GradualLinearLayout.class);
    target.layDeleted = Utils.findRequiredView(source, R.id.lay_deleted, "field 'layDeleted'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.layTopicContent = Utils.findRequiredView(source, R.id.lay_topic_content, "field 'layTopicContent'");
    target.tvTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'tvTopicContent'", TextView.class);
    target.layMedia = Utils.findRequiredViewAsType(source, R.id.lay_media, "field 'layMedia'", SingleMultiMediaLayout.class);
  }

  @Override
  public void unbind() {
    PersonalUpdateReferLayout target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding holds no target and the target holds no views, so neither can be
    // reused.
    this.target = null;

    // Once these are null, a later bindData on the target fails on its first view access.
    target.layGradual = null;
    target.layDeleted = null;
    target.tvContent = null;
    target.ivPic = null;
    target.layTopicContent = null;
    target.tvTopicContent = null;
    target.layMedia = null;
  }
}
