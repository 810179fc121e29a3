/*
 * Binds the coordinate fields, radio group, both radio buttons and the city spinner of
 * DebugLocationActivity to their views, after JActivity_ViewBinding binds the base activity's
 * views.
 */
package com.weltatix.jike.business.debug.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class DebugLocationActivity_ViewBinding extends JActivity_ViewBinding {
    private DebugLocationActivity target;

    public DebugLocationActivity_ViewBinding(DebugLocationActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if its id is missing from source, and casts the view to the given
        // class. A layout change that drops or retypes one of these views therefore fails here,
        // during binding.
        target.mEditLongitude = Utils.findRequiredViewAsType(source, R.id.edit_longitude, "field 'mEditLongitude'", EditText.class);
        target.mEditLatitude = Utils.findRequiredViewAsType(source, R.id.edit_latitude, "field 'mEditLatitude'", EditText.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'mRadioGroup'", RadioGroup.class);
        target.mRbGcj = Utils.findRequiredViewAsType(source, R.id.rb_gcj, "field 'mRbGcj'", RadioButton.class);
        target.mRbWgs = Utils.findRequiredViewAsType(source, R.id.rb_wgs, "field 'mRbWgs'", RadioButton.class);
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.sp_cities, "field 'mSpinner'", Spinner.class);
    }
}
