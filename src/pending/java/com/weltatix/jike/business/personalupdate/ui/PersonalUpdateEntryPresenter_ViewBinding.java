package com.weltatix.jike.business.personalupdate.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.weltatix.jike.R;

/**
 * Binds PersonalUpdateEntryPresenter's fields; all but loadingView are passed an expected class.
 */
public final class PersonalUpdateEntryPresenter_ViewBinding implements Unbinder {
    private PersonalUpdateEntryPresenter target;

    public PersonalUpdateEntryPresenter_ViewBinding(PersonalUpdateEntryPresenter target, View source) {
        this.target = target;

        target.ivAvatar = b_2.b(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvInfo = b_2.b(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvIndicator = b_2.b(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
        target.ivRefresh = b_2.b(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        // Here R.id.iv_close is expected to be an ImageView, while VideoPickerLayout binds the
        // same id with no class.
        target.ivClose = b_2.b(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.loadingView = b_2.a(source, R.id.loading, "field 'loadingView'");
    }
}
