/*
 * Builds on the user view holder binding from the user package: after its super call, layRoot and
 * ivClose are bound as plain views with no type check.
 */
package com.weltatix.jike.bu.feed.ui.horizontal.item;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.user.ui.AbsUserViewHolder_ViewBinding;

public class UserCardRecommendViewHolder_ViewBinding extends AbsUserViewHolder_ViewBinding {

  private UserCardRecommendViewHolder target;

  public UserCardRecommendViewHolder_ViewBinding(UserCardRecommendViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.layRoot = Utils.findRequiredView(source, R.id.layRoot, "field 'layRoot'");
    target.ivClose = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
  }

}
