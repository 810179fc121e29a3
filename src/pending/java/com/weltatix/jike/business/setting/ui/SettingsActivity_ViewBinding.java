/*
 * Butter Knife binding that sets SettingsActivity's toolbar action text view after the parent
 * binding has filled its own fields.
 */
package com.weltatix.jike.business.setting.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends JActivity_ViewBinding {
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        // The parent binding runs first; after it, the source must hold tv_toolbar_action as a
        // TextView, or the lookup fails.
        super(target, source);
        this.target = target;

        target.mTvToolbarAction = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_action, "field 'mTvToolbarAction'", TextView.class);
    }
}
