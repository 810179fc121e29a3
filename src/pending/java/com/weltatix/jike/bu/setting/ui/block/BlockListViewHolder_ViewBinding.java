/*
 * Adds the remove-block area and label to the user cell binding; the parent binds first, and
 * unbind clears these two fields before delegating to the parent's unbind.
 */
package com.weltatix.jike.bu.setting.ui.block;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.user.ui.UserViewHolder_ViewBinding;

public class BlockListViewHolder_ViewBinding extends UserViewHolder_ViewBinding {
    private BlockListViewHolder target;

    public BlockListViewHolder_ViewBinding(BlockListViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // Both are bound as plain Views and are required, so the block list layout must contain
        // both ids.
        target.mLayRemoveBlock = Utils.findRequiredView(source, R.id.lay_remove_block, "field 'mLayRemoveBlock'");
        target.mTvRemoveBlock = Utils.findRequiredView(source, R.id.tv_remove_block, "field 'mTvRemoveBlock'");
    }

    @Override
    public void unbind() {
        BlockListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayRemoveBlock = null;
        target.mTvRemoveBlock = null;

        super.unbind();
    }
}
