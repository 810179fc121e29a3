package com.weltatix.jike.business.notification.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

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
        target.layRoot = b_2.b(source, R.id.lay_root, "field 'layRoot'", GradualRelativeLayout.class);
        target.tvTitle = b_2.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDescription = b_2.b(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.ivImage = b_2.b(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvTimestamp = b_2.b(source, R.id.tv_timestamp, "field 'tvTimestamp'", TextView.class);
        target.tvAction = b_2.b(source, R.id.tv_action, "field 'tvAction'", TextView.class);
        target.divider = b_2.a(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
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
