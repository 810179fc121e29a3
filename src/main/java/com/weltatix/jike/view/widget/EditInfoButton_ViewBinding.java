/*
 * Fills EditInfoButton's label, description and avatar fields from views found by id in the source
 * view, and nulls them on unbind.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class EditInfoButton_ViewBinding implements Unbinder {
	private EditInfoButton target;

	public EditInfoButton_ViewBinding(EditInfoButton target, View source) {
		this.target = target;

		// A missing view, or one of another type, makes the lookup fail with a message naming the
		// field.
		target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
		target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
		target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
	}

	@Override
	public void unbind() {
		EditInfoButton target = this.target;
		// Calling unbind twice throws, since the first call clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvLabel = null;
		target.tvDescription = null;
		target.ivAvatar = null;
	}
}
