/*
 * View binding for NotificationFragment: after the JListFragment binding runs, it finds
 * R.id.lay_input in the source view and assigns it to mLayInput as an InputLayout. Because the
 * view is required, a missing one makes the lookup throw.
 */
package com.weltatix.jike.business.notification.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.fragment.JListFragment_ViewBinding;
import com.weltatix.jike.view.widget.InputLayout;

public class NotificationFragment_ViewBinding extends JListFragment_ViewBinding {
    private NotificationFragment target;

    public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mLayInput = Utils.findRequiredViewAsType(source, R.id.lay_input, "field 'mLayInput'", InputLayout.class);
    }
}
