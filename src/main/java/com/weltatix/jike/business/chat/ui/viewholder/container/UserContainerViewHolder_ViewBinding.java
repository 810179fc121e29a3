/*
 * Extends the base container binding. After the superclass binds the debug TextView, it binds the
 * left and right frame roots and the timestamp TextView, which UserContainerViewHolder uses to
 * build its two frames.
 */
package com.weltatix.jike.business.chat.ui.viewholder.container;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.chat.ui.viewholder.ChatContainerViewHolder_ViewBinding;

public class UserContainerViewHolder_ViewBinding extends ChatContainerViewHolder_ViewBinding {
	private UserContainerViewHolder target;

	public UserContainerViewHolder_ViewBinding(UserContainerViewHolder target, View source) {
		super(target, source);

		this.target = target;

		// Both frame roots are plain Views, so only their presence is checked, not their type.
		target.mLayLeft = Utils.findRequiredView(source, R.id.lay_left, "field 'mLayLeft'");
		target.mLayRight = Utils.findRequiredView(source, R.id.lay_right, "field 'mLayRight'");
		target.mTvTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'mTvTimestamp'", android.widget.TextView.class);
	}
}
