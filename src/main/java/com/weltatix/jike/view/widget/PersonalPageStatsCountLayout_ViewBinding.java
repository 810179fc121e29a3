/*
 * Assigns the number and label text views of a PersonalPageStatsCountLayout from its root on
 * construction, and nulls them again on unbind. ButterKnife.bind(this) in that view is what
 * creates this binding.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.weltatix.jike.R;

public class PersonalPageStatsCountLayout_ViewBinding implements Unbinder {
    private PersonalPageStatsCountLayout target;

    public PersonalPageStatsCountLayout_ViewBinding(PersonalPageStatsCountLayout target, View root) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view found is not a TextView.
        target.tvNumber = butterknife.internal.Utils.findRequiredViewAsType(root, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvLabel = butterknife.internal.Utils.findRequiredViewAsType(root, R.id.tv_label, "field 'tvLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        PersonalPageStatsCountLayout target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvNumber = null;
        target.tvLabel = null;

        this.target = null;
    }
}
