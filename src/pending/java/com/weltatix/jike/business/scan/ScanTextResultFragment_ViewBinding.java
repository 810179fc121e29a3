/*
 * Looks up a container ViewGroup and a result TextView in a ScanTextResultFragment's view and
 * stores them in the fragment's fields, and unbind later sets both to null so the fragment stops
 * holding them.
 */
package com.weltatix.jike.business.scan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class ScanTextResultFragment_ViewBinding implements Unbinder {
    private ScanTextResultFragment target;

    public ScanTextResultFragment_ViewBinding(ScanTextResultFragment target, View view) {
        this.target = target;

        // The ids lay_container and tv_result must both exist in the fragment's
        // view.
        target.layContainer = Utils.findRequiredViewAsType(view, R.id.lay_container, "field 'layContainer'", ViewGroup.class);
        target.tvResult = Utils.findRequiredViewAsType(view, R.id.tv_result, "field 'tvResult'", TextView.class);
    }

    @Override
    public void unbind() {
        ScanTextResultFragment target = this.target;
        // Calling unbind twice raises IllegalStateException because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layContainer = null;
        target.tvResult = null;
    }
}
