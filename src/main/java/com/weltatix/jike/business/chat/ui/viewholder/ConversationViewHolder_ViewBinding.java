/*
 * Butter Knife binding for the conversation row. The constructor finds seven views by id in the
 * item view and assigns them to the holder's fields, failing if any view is missing or has the
 * wrong type. unbind nulls all seven fields and can run only once.
 */
package com.weltatix.jike.business.chat.ui.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class ConversationViewHolder_ViewBinding implements Unbinder {
	private ConversationViewHolder target;

	public ConversationViewHolder_ViewBinding(ConversationViewHolder target, View source) {
		this.target = target;

		// topDivider is a plain View, so only its presence is checked, not its type.
		target.topDivider = Utils.findRequiredView(source, R.id.divider_top, "field 'topDivider'");
		target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", com.weltatix.jike.widget.view.badge.BadgeImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", android.widget.TextView.class);
		target.tvDatetime = Utils.findRequiredViewAsType(source, R.id.tv_datetime, "field 'tvDatetime'", android.widget.TextView.class);
		target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", android.widget.TextView.class);
		target.tvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'tvDot'", com.weltatix.jike.library.widget.view.CircleTextView.class);
		target.tvDebugInfo = Utils.findRequiredViewAsType(source, R.id.tv_debug_info, "field 'tvDebugInfo'", android.widget.TextView.class);
	}

	@Override
	public void unbind() {
		ConversationViewHolder target = this.target;
		// Guards against a second unbind; the target reference is dropped before the fields are
		// cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.topDivider = null;
		target.ivAvatar = null;
		target.tvName = null;
		target.tvDatetime = null;
		target.tvDescription = null;
		target.tvDot = null;
		target.tvDebugInfo = null;
	}
}
