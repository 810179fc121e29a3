package com.weltatix.jike.bu.login.ui;

import com.weltatix.jike.R;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class MenuFragment_ViewBinding implements Unbinder {

    public MenuFragment_ViewBinding(final MenuFragment menuFragment, View view) {
        // This is an untyped lookup; it fails only when the view is absent.
        menuFragment.tvTitle = Utils.findRequiredView(view, R.id.tvTitle, "field 'tvTitle'");
    }
}
