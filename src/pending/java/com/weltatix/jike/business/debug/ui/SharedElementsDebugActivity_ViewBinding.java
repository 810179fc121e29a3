/*
 * Binds the two views of SharedElementsDebugActivity by resource ID into the target's fields after
 * the parent binding runs; ButterKnife's required lookups throw, naming the quoted field, if the
 * layout lacks an ID.
 */
package com.weltatix.jike.business.debug.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.view.widget.ExpandView;

public class SharedElementsDebugActivity_ViewBinding extends JActivity_ViewBinding {
    private SharedElementsDebugActivity target;

    public SharedElementsDebugActivity_ViewBinding(SharedElementsDebugActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mBtnSharedElement = Utils.findRequiredView(source, R.id.btn_shared_element, "field 'mBtnSharedElement'");
        target.mExpandView = Utils.findRequiredViewAsType(source, R.id.debug_expand_view, "field 'mExpandView'", ExpandView.class);
    }
}
