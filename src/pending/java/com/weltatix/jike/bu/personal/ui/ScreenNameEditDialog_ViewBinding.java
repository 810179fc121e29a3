/*
 * Binds eleven views of a ScreenNameEditDialog from a source view: background image, content and
 * input containers, title, tip, the edit field, close control, error text, progress bar and the
 * cancel and OK buttons. unbind nulls each of them and the target, and a repeat call throws.
 */
package com.weltatix.jike.bu.personal.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class ScreenNameEditDialog_ViewBinding implements Unbinder {
    private ScreenNameEditDialog target;

    public ScreenNameEditDialog_ViewBinding(ScreenNameEditDialog target, View source) {
        this.target = target;

        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        // layContent, layInput and ivClose are taken as plain Views with no class check, while the
        // others must match the class given, for example EditText for etInput.
        target.layContent = Utils.findRequiredView(source, R.id.lay_content, "field 'layContent'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.layInput = Utils.findRequiredView(source, R.id.lay_input, "field 'layInput'");
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.ivClose = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
    }

    @Override
    public void unbind() {
        ScreenNameEditDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once target is null, any later unbind fails immediately with IllegalStateException.
        this.target = null;

        target.ivBg = null;
        target.layContent = null;
        target.tvTitle = null;
        target.tvTip = null;
        target.layInput = null;
        target.etInput = null;
        target.ivClose = null;
        target.tvError = null;
        target.progressBar = null;
        target.btnCancel = null;
        target.btnOk = null;
    }
}
