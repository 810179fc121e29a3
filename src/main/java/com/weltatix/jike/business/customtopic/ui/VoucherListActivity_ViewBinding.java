/*
 * After the base binding runs, this looks up the required lay_container view in the source, casts
 * it to ViewGroup and assigns it to the activity's mLayContainer field.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class VoucherListActivity_ViewBinding<T extends VoucherListActivity> extends JActivity_ViewBinding<T> {

    public VoucherListActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
    }

}
