/*
 * Fills the seven view fields of a UserHeaderLayout from ids under a source view, and unbind sets
 * them all back to null. Six lookups also check the view's class, so the layout must supply
 * DaImageView, DaTextView, TextView and GradualLinearLayout views at those ids, or construction
 * fails before the binding can be used.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DaImageView;
import com.weltatix.jike.core.da.view.DaTextView;

public final class UserHeaderLayout_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind. Null afterwards marks the binding as
   * spent.
   */
  private UserHeaderLayout target;

  /**
   * Every lookup is required: a missing id or a wrong view type throws, and the quoted field name
   * appears in that error.
   */
  public UserHeaderLayout_ViewBinding(UserHeaderLayout target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", DaImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", DaTextView.class);
    target.tvLeadToLogin = Utils.findRequiredViewAsType(source, R.id.tv_lead_to_login, "field 'tvLeadToLogin'", TextView.class);
    // GradualLinearLayout is in this widget package, so no import is needed.
    target.layUserInfo = Utils.findRequiredViewAsType(source, R.id.lay_user_info, "field 'layUserInfo'", GradualLinearLayout.class);
    // layProfileDesc is bound as a plain View, so no type check applies to it.
    target.layProfileDesc = Utils.findRequiredView(source, R.id.lay_profile_desc, "field 'layProfileDesc'");
    target.ivProfileDesc = Utils.findRequiredViewAsType(source, R.id.iv_profile_desc, "field 'ivProfileDesc'", DaImageView.class);
    target.tvProfileDesc = Utils.findRequiredViewAsType(source, R.id.tv_profile_desc, "field 'tvProfileDesc'", DaTextView.class);
  }

  @Override
  public void unbind() {
    UserHeaderLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because the reference is dropped before the fields are cleared, a second unbind throws
    // rather than nulling the fields again.
    this.target = null;

    // The fields are cleared in the order they were set, leaving the target with no views from
    // this binding.
    target.ivAvatar = null;
    target.tvUsername = null;
    target.tvLeadToLogin = null;
    target.layUserInfo = null;
    target.layProfileDesc = null;
    target.ivProfileDesc = null;
    target.tvProfileDesc = null;
  }
}
