/*
 * Binds MyNotificationFragment's views: after the parent binding runs, it finds R.id.lay_input in
 * the source view and stores it, cast to InputLayout, in mLayInput, failing if that view is
 * absent.
 */
package com.weltatix.jike.business.notification.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.fragment.JListFragment_ViewBinding;
import com.weltatix.jike.view.widget.input.InputLayout;

public class MyNotificationFragment_ViewBinding extends JListFragment_ViewBinding {
    private MyNotificationFragment target;

    public MyNotificationFragment_ViewBinding(MyNotificationFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mLayInput = Utils.findRequiredViewAsType(source, R.id.lay_input, "field 'mLayInput'", InputLayout.class);
    }
}
