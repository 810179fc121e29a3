package com.weltatix.jike.bu.personal.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;

import com.weltatix.jike.R;

/**
 * Binds the dialog's background, title, tip, input, error, progress and button views by id.
 */
public final class ScreenNameEditDialog_ViewBinding implements Unbinder {
    private ScreenNameEditDialog target;

    public ScreenNameEditDialog_ViewBinding(ScreenNameEditDialog target, View source) {
        this.target = target;

        target.ivBg = b_2.e(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        // layContent, layInput and ivClose are plain View fields and are looked up without a class
        // check.
        target.layContent = b_2.d(source, R.id.lay_content, "field 'layContent'");
        target.tvTitle = b_2.e(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTip = b_2.e(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.layInput = b_2.d(source, R.id.lay_input, "field 'layInput'");
        target.etInput = b_2.e(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.ivClose = b_2.d(source, R.id.iv_close, "field 'ivClose'");
        target.tvError = b_2.e(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.progressBar = b_2.e(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.btnCancel = b_2.e(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        target.btnOk = b_2.e(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
    }

    @Override
    public void unbind() {
        ScreenNameEditDialog target = this.target;
        // Throws on a second unbind. The first call nulls every field below, so none of the
        // dialog's views stay referenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
