/*
 * ButterKnife binding for JActivity: the constructor assigns the view with id toolbar to mToolbar,
 * and unbind clears it.
 */
package com.weltatix.jike.ui.activity;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class JActivity_ViewBinding<T extends JActivity> implements Unbinder {
    private T target;

    public JActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
	public void unbind() {
        JActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
