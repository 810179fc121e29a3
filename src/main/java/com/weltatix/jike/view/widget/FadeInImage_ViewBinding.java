/*
 * Binds FadeInImage's two image fields to the views with ids iv_1 and iv_2 in the source, and
 * clears them on unbind. A missing or wrongly typed view fails the lookup, and a second unbind
 * throws.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class FadeInImage_ViewBinding implements Unbinder {
	private FadeInImage target;

	public FadeInImage_ViewBinding(FadeInImage target, View source) {
		this.target = target;

		target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'ivOne'", ImageView.class);
		target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'ivTwo'", ImageView.class);
	}

	@Override
	public void unbind() {
		FadeInImage target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivOne = null;
		target.ivTwo = null;
	}
}
