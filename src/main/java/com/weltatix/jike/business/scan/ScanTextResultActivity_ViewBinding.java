/*
 * Binds ScanTextResultActivity's container and result text view after the base binding has run.
 * Each view is looked up by id in the source view and assigned, typed, to the activity's field.
 */
package com.weltatix.jike.business.scan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class ScanTextResultActivity_ViewBinding extends JActivity_ViewBinding {
    private ScanTextResultActivity target;

    public ScanTextResultActivity_ViewBinding(ScanTextResultActivity target, View source) {
        super(target, source);
        this.target = target;

        // The description string names the field in ButterKnife's error when the view is missing
        // or of the wrong type.
        target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    }

}
