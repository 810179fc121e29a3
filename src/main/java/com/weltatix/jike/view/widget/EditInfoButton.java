/*
 * Holds a label, a description and an avatar image. Showing a description hides the avatar in its
 * place, and the text shown can be read back.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public class EditInfoButton extends GradualLinearLayout {
	@BindView(R.id.tv_label)
	TextView tvLabel;
	@BindView(R.id.tv_description)
	TextView tvDescription;
	@BindView(R.id.iv_avatar)
	ImageView ivAvatar;

	public void setDescription(String desc) {
		// The avatar is hidden and the description shown, so after this call the two are not
		// visible together.
		ivAvatar.setVisibility(View.GONE);
		tvDescription.setVisibility(View.VISIBLE);
		tvDescription.setText(desc);
	}

	public String getDescription() {
		return tvDescription.getText().toString();
	}

	protected EditInfoButton() {
		super(null);
	}
}
