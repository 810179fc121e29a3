/*
 * After the base activity binding, looks up lay_container in the source view and stores it as
 * mLayContainer, the container that receives the activity's recycler view; the lookup throws if
 * the view is missing.
 */
package com.weltatix.jike.business.login.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class CountryCodeActivity_ViewBinding extends JActivity_ViewBinding {
    private CountryCodeActivity target;

    public CountryCodeActivity_ViewBinding(CountryCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
    }
}
