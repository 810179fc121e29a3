/*
 * Connects an AnnouncementViewHolder to its row. The constructor finds the avatar, name, time,
 * title, content and the username-and-time group by id and stores them in the holder, and unbind
 * drops them again. Each lookup throws if its view is missing or has another type, so the layout
 * must hold all six.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class AnnouncementViewHolder_ViewBinding implements Unbinder {
    private AnnouncementViewHolder target;

    public AnnouncementViewHolder_ViewBinding(AnnouncementViewHolder target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.layUsernameTime = Utils.findRequiredViewAsType(source, R.id.lay_username_time, "field 'layUsernameTime'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        AnnouncementViewHolder target = this.target;
        // Guards against a second unbind: the first call sets target to null, so a repeated call
        // throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.layUsernameTime = null;
    }
}
