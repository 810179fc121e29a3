/*
 * A blocked-user list cell built on the user cell: shouldShowFollow returns false, and
 * bindListeners styles the remove label and hands shouldHandleClick and removeBlock to a click
 * chain on the remove area. removeBlock opens a confirm dialog whose callback posts a
 * RemoveBlockEvent for the user's id.
 */
package com.weltatix.jike.bu.setting.ui.block;

import android.view.View;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.setting.ui.block.event.RemoveBlockEvent;
import com.weltatix.jike.bu.user.ui.UserViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.global.event.EventBus;
import com.weltatix.jike.util.DialogUtils;
import com.weltatix.jike.widget.view.FollowActions;

import kotlin.Unit;

public class BlockListViewHolder extends UserViewHolder {

    @BindView(R.id.lay_remove_block)
    View mLayRemoveBlock;
    @BindView(R.id.tv_remove_block)
    View mTvRemoveBlock;

    public BlockListViewHolder(View itemView, RecyclerHost host) {
        super(itemView, host);
    }

    private boolean shouldHandleClick(Unit unit) throws Exception {
        return isClickable();
    }

    private void removeBlock(Unit unit) throws Exception {
        String userId = getUser().id();
        // userId is captured before the dialog opens, so the callback posts the id of the user
        // bound when the click happened.
        DialogUtils.showConfirmDialog(mLayRemoveBlock.getContext(), userId, null, () -> {
            EventBus.post(new RemoveBlockEvent(userId, false));
            return Unit.INSTANCE;
        });
    }

    @Override
    protected boolean shouldShowFollow() {
        return false;
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        FollowActions.getStyle(R.color.theme).apply(mTvRemoveBlock);
        f.g.a.c.a.b(mLayRemoveBlock)
                .Q(this::shouldHandleClick)
                .I(this::removeBlock)
                .a();
    }
}
