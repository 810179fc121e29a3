/*
 * Binds EditBioActivity's input field, remaining-count label, save action and tips view, after the
 * superclass constructor has bound the shared activity views.
 */
package com.weltatix.jike.business.personal.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public final class EditBioActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private EditBioActivity target;

    public EditBioActivity_ViewBinding(EditBioActivity target, View source) {
        super(target, source);

        this.target = target;

        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.tvRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_remain_count, "field 'tvRemainCount'", TextView.class);
        // The save control is the shared toolbar action view, tv_toolbar_action, not a
        // bio-specific id.
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_action, "field 'tvSave'", TextView.class);
        target.tvBioTips = Utils.findRequiredViewAsType(source, R.id.tv_bio_tips, "field 'tvBioTips'", TextView.class);
    }
}
