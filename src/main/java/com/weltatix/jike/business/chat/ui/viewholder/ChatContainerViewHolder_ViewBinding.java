/*
 * Butter Knife binding that finds the debug TextView in the item view, stores it on the holder,
 * and clears it again on unbind.
 */
package com.weltatix.jike.business.chat.ui.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class ChatContainerViewHolder_ViewBinding implements Unbinder {
	private ChatContainerViewHolder target;

	public ChatContainerViewHolder_ViewBinding(ChatContainerViewHolder target, View source) {
		this.target = target;

		target.mTvDebugInfo = Utils.findRequiredViewAsType(source, R.id.tv_debug_info, "field 'mTvDebugInfo'", android.widget.TextView.class);
	}

	@Override
	public void unbind() {
		ChatContainerViewHolder target = this.target;
		// A second unbind fails here, because the first call already nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		this.target = null;

		target.mTvDebugInfo = null;
	}
}
