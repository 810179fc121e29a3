/*
 * Binds the views of one conversation row: divider, single and group avatar, name, time,
 * description, unread count and dot, no-disturb icon and a debug text. Custom widget classes are
 * checked at lookup. Every lookup is required, so the row layout must hold all ten IDs. unbind
 * clears target and then nulls the same ten fields.
 */
package com.weltatix.jike.business.chat.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.CircleTextView;
import com.weltatix.jike.widget.view.badge.BadgeImageView;

public final class ConversationViewHolder_ViewBinding implements Unbinder {
  private ConversationViewHolder target;

  public ConversationViewHolder_ViewBinding(ConversationViewHolder target, View source) {
    this.target = target;

    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // The two avatar lookups cast to BadgeImageView and GroupChatAvatarView. A view of any other
    // class under either ID throws here.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", BadgeImageView.class);
    target.groupAvatar = Utils.findRequiredViewAsType(source, R.id.group_avatar, "field 'groupAvatar'", GroupChatAvatarView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDatetime = Utils.findRequiredViewAsType(source, R.id.tv_datetime, "field 'tvDatetime'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // tv_unread_count is cast to ChatUnreadView, not TextView, despite the tv prefix on the field.
    target.tvUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_unread_count, "field 'tvUnreadCount'", ChatUnreadView.class);
    target.tvUnreadDot = Utils.findRequiredViewAsType(source, R.id.tv_unread_dot, "field 'tvUnreadDot'", CircleTextView.class);
    target.ivNoDisturb = Utils.findRequiredViewAsType(source, R.id.iv_no_disturb, "field 'ivNoDisturb'", ImageView.class);
    target.tvDebugInfo = Utils.findRequiredViewAsType(source, R.id.tv_debug_info, "field 'tvDebugInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    ConversationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.ivAvatar = null;
    target.groupAvatar = null;
    target.tvName = null;
    target.tvDatetime = null;
    target.tvDescription = null;
    target.tvUnreadCount = null;
    target.tvUnreadDot = null;
    target.ivNoDisturb = null;
    target.tvDebugInfo = null;
  }
}
