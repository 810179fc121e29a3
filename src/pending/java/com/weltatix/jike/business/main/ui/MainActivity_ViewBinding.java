/*
 * Runs the parent activity binding first, then binds lay_fragment_container to
 * mLayFragmentContainer as a FrameLayout, failing if the view is missing or has another type.
 */
package com.weltatix.jike.business.main.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class MainActivity_ViewBinding extends JActivity_ViewBinding {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLayFragmentContainer = Utils.findRequiredViewAsType(source, R.id.lay_fragment_container, "field 'mLayFragmentContainer'", FrameLayout.class);
    }
}
