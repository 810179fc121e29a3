/*
 * After the parent binding runs, finds the toolbar action text and the sw_anonymous view and
 * stores them in the activity.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public final class CustomTopicAdvanceSettingActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private CustomTopicAdvanceSettingActivity target;

    public CustomTopicAdvanceSettingActivity_ViewBinding(CustomTopicAdvanceSettingActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tvToolbarAction = Utils.findRequiredViewAsType(source, R.id.tvToolbarAction, "field 'tvToolbarAction'", TextView.class);
        // This view is typed only as Checkable, so the layout may use any view that implements
        // that interface.
        target.swAnonymous = Utils.findRequiredViewAsType(source, R.id.sw_anonymous, "field 'swAnonymous'", Checkable.class);
    }
}
