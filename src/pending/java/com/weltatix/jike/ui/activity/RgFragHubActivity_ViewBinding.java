/*
 * Extends the base activity binding. The superclass binds the toolbar, and this constructor then
 * adds the content container and the toolbar action text view.
 */
package com.weltatix.jike.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltatix.jike.R;

public final class RgFragHubActivity_ViewBinding extends RgGenericActivity_ViewBinding {

    private RgFragHubActivity target;

    public RgFragHubActivity_ViewBinding(RgFragHubActivity target, View root) {
        // The super call binds the toolbar first. unbind is inherited, and it clears only the
        // toolbar.
        super(target, root);
        this.target = target;

        target.layContainer = butterknife.internal.Utils.findRequiredViewAsType(root, R.id.lay_container, "field 'layContainer'", ViewGroup.class);
        target.tvToolbarAction = butterknife.internal.Utils.findRequiredViewAsType(root, R.id.tv_toolbar_action, "field 'tvToolbarAction'", TextView.class);
    }
}
