/*
 * Displays one blocked user in a list with a remove-block control, building on the shared user row
 * holder. Rows cannot be swiped. Clicking the control checks that an item is bound and then opens
 * a confirmation dialog for that user's username. Only the dialog's confirm callback posts a
 * RemoveBlockEvent, carrying the username and false.
 */
package com.weltatix.jike.business.setting.ui.block;

import android.view.View;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.business.setting.ui.block.event.RemoveBlockEvent;
import com.weltatix.jike.business.user.ui.AbsUserViewHolder2;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.library.data.server.meta.user.User;
import com.weltatix.jike.global.event.EventDispatcher;
import com.weltatix.jike.track.Tracker;
import com.weltatix.jike.util.ActivityUtils;
import com.weltatix.jike.widget.view.ViewStyler;

import io.reactivex.functions.Predicate;

import kotlin.Unit;

public class BlockListViewHolder extends AbsUserViewHolder2 {

    @BindView
    View mLayRemoveBlock;
    @BindView
    View mTvRemoveBlock;

    public BlockListViewHolder(View itemView, RecyclerHost host) {
        super(itemView, host);
    }

    @Override
    protected boolean isSwipeable() {
        // Returns false, so swiping is off for this row.
        return false;
    }

    @Override
    public void setupViews() {
        super.setupViews();

        // Applies the dark gray text color to the remove label each time the views are set up.
        ViewStyler.color(R.color.jike_text_dark_gray).apply(mTvRemoveBlock);
        RxView.clicks(mLayRemoveBlock)
                .a((Predicate<Object>) this::canRemoveBlock)
                .b(this::confirmRemoveBlock)
                .m();
    }

    /**
     * Returns false while no item is bound to the holder.
     */
    private boolean canRemoveBlock(Object any) throws Exception {
        return hasItem();
    }

    private void confirmRemoveBlock(Object any) throws Exception {
        // Casts the bound item to User, and uses its username as the target passed to both the
        // dialog and the event.
        String targetId = ((User) getItem()).username;
        ActivityUtils.showRemoveBlockDialog(mLayRemoveBlock.getContext(),
                targetId,
                Tracker.source(trackPage),
                null,
                () -> {
                    EventDispatcher.post(new RemoveBlockEvent(targetId, false));
                    return Unit.INSTANCE;
                });
    }
}
