/*
 * Binds the fragment's container view from the inflated layout, then clears it on unbind, so each
 * binding object serves one bind and unbind cycle for one fragment.
 */
package com.weltatix.jike.business.debug.ui.jenkins;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class DebugJenkinsFragment_ViewBinding implements Unbinder {
    private DebugJenkinsFragment target;

    public DebugJenkinsFragment_ViewBinding(DebugJenkinsFragment target, View source) {
        this.target = target;

        target.layContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'layContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        DebugJenkinsFragment target = this.target;
        // Unbinding twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layContainer = null;
    }


}
