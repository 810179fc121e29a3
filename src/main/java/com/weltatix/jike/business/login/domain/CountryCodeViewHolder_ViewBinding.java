/*
 * Connects the three text fields of a CountryCodeViewHolder to views in its item layout and
 * releases them again. The constructor looks up each view by id and fails if one is missing or has
 * the wrong type, and unbind clears the fields.
 */
package com.weltatix.jike.business.login.domain;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class CountryCodeViewHolder_ViewBinding implements Unbinder {
    private CountryCodeViewHolder target;

    public CountryCodeViewHolder_ViewBinding(CountryCodeViewHolder target, View source) {
        this.target = target;

        target.tvCountryTitle = Utils.findRequiredViewAsType(source, R.id.tv_country_title, "field 'tvCountryTitle'", TextView.class);
        target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
        target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    }

    @Override
    public void unbind() {
        CountryCodeViewHolder target = this.target;
        // A second unbind call finds target already null and returns, so releasing twice is
        // harmless.
        if (target == null) {
            return;
        }
        this.target = null;

        target.tvCountryTitle = null;
        target.tvCountryName = null;
        target.tvCountryCode = null;
    }
}
