/*
 * Fills the remove-block layout field and its label field from the row's view, after the base
 * user-row binding has run; both lookups are required plain Views.
 */
package com.weltatix.jike.business.setting.ui.block;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.user.ui.AbsUserViewHolder_ViewBinding;

public class BlockListViewHolder_ViewBinding extends AbsUserViewHolder_ViewBinding {
  private BlockListViewHolder target;

  public BlockListViewHolder_ViewBinding(BlockListViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mLayRemoveBlock = Utils.findRequiredView(source, R.id.lay_remove_block, "field 'mLayRemoveBlock'");
    target.mTvRemoveBlock = Utils.findRequiredView(source, R.id.tv_remove_block, "field 'mTvRemoveBlock'");
  }
}
