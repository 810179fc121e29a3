/*
 * Wires a system notification row's seven view fields to the views under a source view, and later
 * clears them. The constructor keeps the holder and looks up each field by resource id. unbind
 * nulls its own reference before nulling every field, so each binding pairs with one successful
 * unbind.
 */
package com.weltatix.jike.business.notification.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.GradualRelativeLayout;

/**
 * Fills the system notification holder's view fields from source by id. unbind reverses this
 * exactly once.
 */
public final class SystemNotificationViewHolder_ViewBinding implements Unbinder {
    private SystemNotificationViewHolder target;

    public SystemNotificationViewHolder_ViewBinding(SystemNotificationViewHolder target, View source) {
        this.target = target;

        // layRoot is bound with its concrete GradualRelativeLayout type, while divider stays a
        // plain View.
        target.layRoot = Utils.findRequiredViewAsType(source, R.id.lay_root, "field 'layRoot'", GradualRelativeLayout.class);
        // The quoted field name is what the lookup reports if the id is absent or the view has
        // another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tvTimestamp'", TextView.class);
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
        // divider is looked up without a type check, so any view with that id is accepted.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        // Reading into a local first lets this.target be cleared while the holder's fields are
        // still reachable.
        SystemNotificationViewHolder target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.layRoot = null;
        target.tvTitle = null;
        target.tvDescription = null;
        target.ivImage = null;
        target.tvTimestamp = null;
        target.tvAction = null;
        target.divider = null;
    }
}
