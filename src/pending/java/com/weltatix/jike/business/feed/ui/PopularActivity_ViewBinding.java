/*
 * Looks up the fake status bar and the app bar in source by id and assigns them to
 * PopularActivity's fields. The findRequired lookups throw if a view is missing, and the typed
 * lookup also throws if the view is not an AppBarLayout.
 */
package com.weltatix.jike.business.feed.ui;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class PopularActivity_ViewBinding extends JActivity_ViewBinding {
    private PopularActivity target;

    public PopularActivity_ViewBinding(PopularActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field \'mFakeStatusBar\'");
        target.mLayAppBar = Utils.findRequiredViewAsType(source, R.id.lay_app_bar, "field \'mLayAppBar\'", AppBarLayout.class);
    }
}
