/*
 * Fills the activity's container field from the inflated layout after the base binding has done
 * its own work. The lookup fails, with a message naming the field, if lay_container is missing or
 * is not a ViewGroup.
 */
package com.weltatix.jike.business.debug.ui.jenkins;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public final class DebugJenkinsActivity_ViewBinding extends JActivity_ViewBinding {
    private DebugJenkinsActivity target;

    public DebugJenkinsActivity_ViewBinding(DebugJenkinsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
    }
}
