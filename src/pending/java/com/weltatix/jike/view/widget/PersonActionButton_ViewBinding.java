/*
 * Looks up the ivMore image view in a root view, assigns it to a PersonActionButton, and unbind
 * later clears that field again.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.weltatix.jike.R;

public class PersonActionButton_ViewBinding implements Unbinder {


    private PersonActionButton target;

    public PersonActionButton_ViewBinding(PersonActionButton target, View root) {
        this.target = target;

        // ivMore must exist in the button_person_action layout inflated before binding.
        target.ivMore = butterknife.internal.Utils.findRequiredViewAsType(root, R.id.iv_more, "field 'ivMore'", ImageView.class);
    }

    @Override
    public void unbind() {
        PersonActionButton target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here makes any second unbind throw at the check above instead of running
        // again.
        this.target = null;

        target.ivMore = null;
    }
}
