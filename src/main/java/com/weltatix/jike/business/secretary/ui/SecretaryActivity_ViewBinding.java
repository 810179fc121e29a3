/*
 * Binds the five @BindView fields of SecretaryActivity from the source view by id, after the base
 * class has done its own binding. Every lookup is required, and the quoted field name identifies
 * which view failed to resolve.
 */
package com.weltatix.jike.business.secretary.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.component.input.InputLayout;

public class SecretaryActivity_ViewBinding extends JActivity_ViewBinding {
	/**
	 * Kept so the binding holds the activity whose fields it filled.
	 */
	private SecretaryActivity target;

	public SecretaryActivity_ViewBinding(SecretaryActivity target, View source) {
		super(target, source);
		this.target = target;

		target.mLayMessages = Utils.findRequiredViewAsType(source, R.id.lay_messages, "field 'mLayMessages'", ViewGroup.class);
		target.mLayInput = Utils.findRequiredViewAsType(source, R.id.lay_input, "field 'mLayInput'", InputLayout.class);
		target.mTvProvideMsgHint = Utils.findRequiredViewAsType(source, R.id.tv_provide_msg_hint, "field 'mTvProvideMsgHint'", TextView.class);
		target.mIvProvideMsgHintClose = Utils.findRequiredViewAsType(source, R.id.iv_provide_msg_hint_close, "field 'mIvProvideMsgHintClose'", ImageView.class);
		// This field is a plain View, so no type check is made, unlike the four lookups above.
		target.mLayProvideMsgHint = Utils.findRequiredView(source, R.id.lay_provide_msg_hint, "field 'mLayProvideMsgHint'");
	}
}
