/*
 * Looks up four header views in a source view, stores them on a HomeHeaderPresenter, and clears
 * them again in unbind. The constructor must run before the presenter touches these fields, and
 * unbind may run at most once per binding.
 */
package com.weltatix.jike.business.main.ui.shortcuts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.main.ui.widget.OverScrollView;
import com.weltatix.jike.view.widget.HorizontalOverScrollLayout;

public final class HomeHeaderPresenter_ViewBinding implements Unbinder {
    private HomeHeaderPresenter target;

    public HomeHeaderPresenter_ViewBinding(HomeHeaderPresenter target, View source) {
        this.target = target;

        // This is a plain View lookup with no cast, so any view type with this id is accepted.
        target.layShortcuts = Utils.findRequiredView(source, R.id.lay_shortcuts, "field 'layShortcuts'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.layContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'layContainer'", HorizontalOverScrollLayout.class);
        target.overScrollView = Utils.findRequiredViewAsType(source, R.id.over_scroll_view, "field 'overScrollView'", OverScrollView.class);
    }

    @Override
    public void unbind() {
        HomeHeaderPresenter target = this.target;
        // A second unbind finds target null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layShortcuts = null;
        target.tvTitle = null;
        target.layContainer = null;
        target.overScrollView = null;
    }
}
