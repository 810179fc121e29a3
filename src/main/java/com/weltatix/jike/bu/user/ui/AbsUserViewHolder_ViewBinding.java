/*
 * Fills an AbsUserViewHolder's view fields from views found by id under a root view, and nulls
 * them again on unbind. Unbind works once: it drops its target before clearing, so a second call
 * throws.
 */
package com.weltatix.jike.bu.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.component.user.follow.FollowButton;

public class AbsUserViewHolder_ViewBinding implements Unbinder {
  private AbsUserViewHolder target;

  public AbsUserViewHolder_ViewBinding(AbsUserViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    // Bio and follow button are optional lookups, so a layout without them leaves these fields
    // null, while avatar and username are required.
    target.tvBio = Utils.findOptionalViewAsType(source, R.id.tvBio, "field 'tvBio'", TextView.class);
    target.btnFollow = Utils.findOptionalViewAsType(source, R.id.btnFollow, "field 'btnFollow'", FollowButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbsUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUsername = null;
    target.tvBio = null;
    target.btnFollow = null;
  }
}
