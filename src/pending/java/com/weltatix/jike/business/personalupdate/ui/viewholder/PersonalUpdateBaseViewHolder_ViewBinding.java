/*
 * Butter Knife binder for the base row holder: the constructor looks up each view by id in the
 * given source and stores it in the holder's fields, and unbind clears them again. Five views are
 * required, so a missing id makes construction fail, while the collect view uses the optional
 * lookup and may stay null, which the holder checks before use. unbind works once; a second call
 * finds target already null and throws IllegalStateException.
 */
package com.weltatix.jike.business.personalupdate.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.ColorClickTextView;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;
import com.weltatix.jike.widget.view.ConvertView;

public class PersonalUpdateBaseViewHolder_ViewBinding implements Unbinder {
  private PersonalUpdateBaseViewHolder target;

  public PersonalUpdateBaseViewHolder_ViewBinding(PersonalUpdateBaseViewHolder target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", ColorClickTextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvCreateTime'", TextView.class);
    target.layAction = Utils.findRequiredViewAsType(source, R.id.lay_personal_update_action, "field 'layAction'", ActionLayoutStub.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.ivCollect = Utils.findOptionalViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ConvertView.class);
  }

  @Override
  public void unbind() {
    PersonalUpdateBaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a repeated unbind throw instead of
    // silently passing.
    this.target = null;

    target.ivAvatar = null;
    target.tvUsername = null;
    target.tvCreateTime = null;
    target.layAction = null;
    target.ivMenu = null;
    target.ivCollect = null;
  }
}
