/*
 * Sets the activity's mLayContainer to the lay_container view after the parent binding has run;
 * findRequiredViewAsType throws, naming the field, if that view is missing or not a ViewGroup.
 */
package com.weltatix.jike.business.setting.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public class AccountSettingsActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private AccountSettingsActivity target;

    public AccountSettingsActivity_ViewBinding(AccountSettingsActivity accountSettingsActivity, View view) {
        super(accountSettingsActivity, view);
        this.target = accountSettingsActivity;
        accountSettingsActivity.mLayContainer = Utils.findRequiredViewAsType(view, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
    }
}
