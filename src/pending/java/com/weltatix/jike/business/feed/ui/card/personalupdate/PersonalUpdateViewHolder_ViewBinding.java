/*
 * Looks up the avatar, username and subtitle views in a card's root view, stores them in a
 * PersonalUpdateViewHolder, and nulls those fields in unbind. Subclass bindings call this
 * constructor first and this unbind last.
 */
package com.weltatix.jike.business.feed.ui.card.personalupdate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DaImageView;
import io.belvinor.android.widget.slicetext.SliceTextView;

public class PersonalUpdateViewHolder_ViewBinding implements Unbinder {
  private PersonalUpdateViewHolder target;

  public PersonalUpdateViewHolder_ViewBinding(PersonalUpdateViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so a
    // layout without one of these views fails at construction.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", DaImageView.class);
    target.stvUsername = Utils.findRequiredViewAsType(source, R.id.stv_username, "field 'stvUsername'", SliceTextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalUpdateViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivAvatar = null;
    target.stvUsername = null;
    target.tvSubtitle = null;
  }
}
