/*
 * After the base binding runs, this fills the four view fields of LabActivity from the source
 * view. The back, lab label and input views are looked up and cast to ImageView, TextView and
 * EditText, while the enter view is assigned as a plain View.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class LabActivity_ViewBinding<T extends LabActivity> extends JActivity_ViewBinding {

    public LabActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvLab = Utils.findRequiredViewAsType(source, R.id.tv_lab, "field 'mTvLab'", TextView.class);
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        target.mIvEnter = Utils.findRequiredView(source, R.id.iv_enter, "field 'mIvEnter'");
    }

}
