/*
 * Binds a reduced conversation row with only the avatar, group avatar, name and divider. It uses
 * the same IDs and widget classes for those four views as ConversationViewHolder_ViewBinding.
 */
package com.weltatix.jike.business.chat.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.badge.BadgeImageView;

public class SimpleConversationViewHolder_ViewBinding implements Unbinder {
    private SimpleConversationViewHolder target;

    public SimpleConversationViewHolder_ViewBinding(SimpleConversationViewHolder target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", BadgeImageView.class);
        target.groupAvatar = Utils.findRequiredViewAsType(source, R.id.group_avatar, "field 'groupAvatar'", GroupChatAvatarView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        SimpleConversationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw rather than silently succeed.
        this.target = null;

        target.ivAvatar = null;
        target.groupAvatar = null;
        target.tvName = null;
        target.divider = null;
    }
}
