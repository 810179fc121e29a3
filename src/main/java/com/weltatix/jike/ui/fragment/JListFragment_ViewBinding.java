/*
 * ButterKnife binding for JListFragment: the constructor finds the required view with id
 * lay_container as a ViewGroup and assigns it to mContainer, and unbind clears it, throwing if
 * called a second time.
 */
package com.weltatix.jike.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class JListFragment_ViewBinding implements Unbinder {
    private JListFragment target;

    public JListFragment_ViewBinding(JListFragment target, View source) {
        this.target = target;
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mContainer'", ViewGroup.class);
    }

    @Override
	public void unbind() {
        JListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
    }
}
