/*
 * Binds the three TextViews of a CountryCodeViewHolder (title, name and code) from its item view
 * and releases them in unbind.
 */
package com.weltatix.jike.bu.login.domain;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class CountryCodeViewHolder_ViewBinding implements Unbinder {
    private CountryCodeViewHolder target;

    @UiThread
    public CountryCodeViewHolder_ViewBinding(CountryCodeViewHolder target, View source) {
        this.target = target;

        // Each lookup casts to TextView and throws with the quoted field name if the id is missing
        // or holds a different view type.
        target.tvCountryTitle = Utils.findRequiredViewAsType(source, R.id.tv_country_title, "field 'tvCountryTitle'", TextView.class);
        target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
        target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountryCodeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first turns any repeated unbind into an IllegalStateException instead of
        // a silent second pass.
        this.target = null;

        target.tvCountryTitle = null;
        target.tvCountryName = null;
        target.tvCountryCode = null;
    }
}
