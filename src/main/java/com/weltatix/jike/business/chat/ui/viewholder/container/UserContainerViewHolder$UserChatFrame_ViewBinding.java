/*
 * Binding for the UserChatFrame helper object rather than a view holder. ButterKnife.bind creates
 * it from UserChatFrame's constructor with that side's frame view. It finds the avatar, the
 * content container and the message status indicator inside the frame, and unbind clears those
 * three fields.
 */
package com.weltatix.jike.business.chat.ui.viewholder.container;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class UserContainerViewHolder$UserChatFrame_ViewBinding implements Unbinder {
	private UserContainerViewHolder.UserChatFrame target;

	public UserContainerViewHolder$UserChatFrame_ViewBinding(UserContainerViewHolder.UserChatFrame target, View source) {
		this.target = target;

		// Ids are looked up inside the given frame view, so the left and right frames each get
		// their own avatar, container and indicator even though the ids repeat.
		target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", com.weltatix.jike.widget.view.badge.BadgeImageView.class);
		target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", android.widget.FrameLayout.class);
		target.mStatusIndicator = Utils.findRequiredViewAsType(source, R.id.status_indicator, "field 'mStatusIndicator'", com.weltatix.jike.business.chat.ui.widget.MessageStatusIndicator.class);
	}

	@Override
	public void unbind() {
		UserContainerViewHolder.UserChatFrame target = this.target;
		// Guards against a second unbind; the target reference is dropped before the fields are
		// cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.mIvAvatar = null;
		target.mLayContainer = null;
		target.mStatusIndicator = null;
	}
}
