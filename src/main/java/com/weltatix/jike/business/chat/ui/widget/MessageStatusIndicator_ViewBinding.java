/*
 * Looks up the loading spinner and status icon of a MessageStatusIndicator by id when constructed,
 * and clears both fields on unbind, which throws if called a second time.
 */
package com.weltatix.jike.business.chat.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class MessageStatusIndicator_ViewBinding implements Unbinder {
    private MessageStatusIndicator target;

    public MessageStatusIndicator_ViewBinding(MessageStatusIndicator target, View source) {
        this.target = target;

        // Both views are required; a missing id or a view of another type fails at construction.
        target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
        target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    }

    @Override
    public void unbind() {
        MessageStatusIndicator target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPbLoading = null;
        target.mIvStatus = null;
    }
}
