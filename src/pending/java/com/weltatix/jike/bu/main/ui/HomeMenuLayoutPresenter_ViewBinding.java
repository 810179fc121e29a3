/*
 * Fills seven view fields of a HomeMenuLayoutPresenter from a root view at construction and keeps
 * the presenter in target; unbind nulls those fields and forgets the presenter. unbind may run
 * only once, because a second call finds target null and throws IllegalStateException. Every
 * lookup is required, so a missing or wrongly typed view makes the constructor throw.
 */
package com.weltatix.jike.bu.main.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.view.widget.UserPageItem;

public final class HomeMenuLayoutPresenter_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private HomeMenuLayoutPresenter target;

    public HomeMenuLayoutPresenter_ViewBinding(final HomeMenuLayoutPresenter homeMenuLayoutPresenter, View view) {
        this.target = homeMenuLayoutPresenter;

        // Ids here are literal integers rather than R.id constants. The string names the field in
        // the error message if the lookup fails.
        homeMenuLayoutPresenter.layDrawerContent = Utils.findRequiredViewAsType(view, 2131296900, "field 'layDrawerContent'", ViewGroup.class);
        // tvTitle, laySetting and layShareApp use findRequiredView, so they are typed only as
        // View.
        homeMenuLayoutPresenter.tvTitle = Utils.findRequiredView(view, 2131297434, "field 'tvTitle'");
        homeMenuLayoutPresenter.layMyCollects = Utils.findRequiredViewAsType(view, 2131296937, "field 'layMyCollects'", UserPageItem.class);
        homeMenuLayoutPresenter.laySupportCenter = Utils.findRequiredViewAsType(view, 2131296972, "field 'laySupportCenter'", UserPageItem.class);
        homeMenuLayoutPresenter.layDynamicEntries = Utils.findRequiredViewAsType(view, 2131296901, "field 'layDynamicEntries'", LinearLayout.class);
        homeMenuLayoutPresenter.laySetting = Utils.findRequiredView(view, 2131296962, "field 'laySetting'");
        homeMenuLayoutPresenter.layShareApp = Utils.findRequiredView(view, 2131296965, "field 'layShareApp'");
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the holder's fields are nulled.
        HomeMenuLayoutPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layDrawerContent = null;
        target.tvTitle = null;
        target.layMyCollects = null;
        target.laySupportCenter = null;
        target.layDynamicEntries = null;
        target.laySetting = null;
        target.layShareApp = null;
    }
}
