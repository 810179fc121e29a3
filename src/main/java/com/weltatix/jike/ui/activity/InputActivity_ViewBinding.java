/*
 * Finds the three views by id inside the given source view and assigns them to the activity's
 * fields, after the parent binding has run. A required lookup that finds no view makes ButterKnife
 * throw during construction.
 */
package com.weltatix.jike.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class InputActivity_ViewBinding extends JActivity_ViewBinding {
    private InputActivity activity;

    public InputActivity_ViewBinding(InputActivity activity, View source) {
        super(activity, source);

        this.activity = activity;

        activity.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        activity.mTvRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_remain_count, "field 'mTvRemainCount'", TextView.class);
        // The save control is bound as a plain View, so no type check applies to it.
        activity.mTvSave = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
    }

}
