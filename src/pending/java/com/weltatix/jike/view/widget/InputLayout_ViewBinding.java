/*
 * Connects an InputLayout to five views found under a source view: the constructor writes each one
 * into the target's field, and unbind sets those same fields back to null and forgets the target.
 * An instance binds once and unbinds once.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Binds InputLayout's views by id. Each lookup throws, naming the field, if the view is missing
 * or, for the typed fields, is not an ImageView or EditText.
 */
public class InputLayout_ViewBinding implements Unbinder {
    private InputLayout target;

    public InputLayout_ViewBinding(InputLayout target, View source) {
        this.target = target;

        target.inputShadow = Utils.findRequiredView(source, R.id.input_shadow, "field 'inputShadow'");
        target.layEditText = Utils.findRequiredView(source, R.id.lay_edit_text, "field 'layEditText'");
        target.ivSendPic = Utils.findRequiredViewAsType(source, R.id.iv_send_pic, "field 'ivSendPic'", ImageView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.laySend = Utils.findRequiredView(source, R.id.lay_send, "field 'laySend'");
    }

    @Override
    public void unbind() {
        InputLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind finds null and throws
        // instead of running again.
        this.target = null;

        // After this, the target holds no view references from this binding.
        target.inputShadow = null;
        target.layEditText = null;
        target.ivSendPic = null;
        target.etInput = null;
        target.laySend = null;
    }

}
