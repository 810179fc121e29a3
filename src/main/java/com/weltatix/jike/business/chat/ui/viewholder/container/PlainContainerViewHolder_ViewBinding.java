/*
 * Extends the base container binding. The superclass binds the debug TextView, and then this
 * constructor adds the required lay_container FrameLayout to the plain container holder.
 */
package com.weltatix.jike.business.chat.ui.viewholder.container;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.chat.ui.viewholder.ChatContainerViewHolder_ViewBinding;

public class PlainContainerViewHolder_ViewBinding extends ChatContainerViewHolder_ViewBinding {
	private PlainContainerViewHolder target;

	public PlainContainerViewHolder_ViewBinding(PlainContainerViewHolder target, View source) {
		super(target, source);

		this.target = target;

		target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", android.widget.FrameLayout.class);
	}
}
