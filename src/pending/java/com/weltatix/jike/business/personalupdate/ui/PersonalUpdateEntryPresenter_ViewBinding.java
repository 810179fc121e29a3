/*
 * Looks up six of PersonalUpdateEntryPresenter's views under one source view and stores them in
 * its fields, then undoes that in unbind. The constructor must run first. Afterwards, unbind reads
 * the stored target, throws IllegalStateException if it was already cleared, and sets each field
 * back to null so the presenter no longer holds the views.
 */
package com.weltatix.jike.business.personalupdate.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Binds PersonalUpdateEntryPresenter's fields; all but loadingView are passed an expected class.
 */
public final class PersonalUpdateEntryPresenter_ViewBinding implements Unbinder {
    private PersonalUpdateEntryPresenter target;

    public PersonalUpdateEntryPresenter_ViewBinding(PersonalUpdateEntryPresenter target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        // Here R.id.iv_close is expected to be an ImageView, while VideoPickerLayout binds the
        // same id with no class.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        // loadingView gets no expected class, so whatever view type sits at R.id.loading is
        // accepted.
        target.loadingView = Utils.findRequiredView(source, R.id.loading, "field 'loadingView'");
    }

    @Override
    public void unbind() {
        PersonalUpdateEntryPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each of the six fields set in the constructor is nulled here, so a field added there
        // needs a matching line here.
        target.ivAvatar = null;
        target.tvInfo = null;
        target.tvIndicator = null;
        target.ivRefresh = null;
        target.ivClose = null;
        target.loadingView = null;
    }
}
