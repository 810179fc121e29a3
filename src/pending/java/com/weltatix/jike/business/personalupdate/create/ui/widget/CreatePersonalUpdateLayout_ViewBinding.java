/*
 * Finds the layout's child views in the given source view by resource id, stores them in the
 * target layout's fields, and clears those fields on unbind. The constructor must run first.
 * Unbind works only once per binding: it nulls its own target reference, so a second call throws
 * IllegalStateException.
 */
package com.weltatix.jike.business.personalupdate.create.ui.widget;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class CreatePersonalUpdateLayout_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks a binding that has already
     * been released.
     */
    private CreatePersonalUpdateLayout target;

    public CreatePersonalUpdateLayout_ViewBinding(CreatePersonalUpdateLayout target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the source view, so a layout
        // lacking any of these views fails here rather than later.
        target.layBar = Utils.findRequiredView(source, R.id.lay_bar, "field 'layBar'");
        target.layOptionContainer = Utils.findRequiredViewAsType(source, R.id.lay_bar_option_container, "field 'layOptionContainer'", FrameLayout.class);
        target.layContent = Utils.findRequiredView(source, R.id.lay_content, "field 'layContent'");
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.layExtraContainer = Utils.findRequiredViewAsType(source, R.id.lay_extra_container, "field 'layExtraContainer'", FrameLayout.class);
        target.scrollView = Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.viewStubAboveBar = Utils.findRequiredViewAsType(source, R.id.view_stub_above_bar, "field 'viewStubAboveBar'", ViewStub.class);
    }

    @Override
    public void unbind() {
        CreatePersonalUpdateLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layBar = null;
        target.layOptionContainer = null;
        target.layContent = null;
        target.etInput = null;
        target.layExtraContainer = null;
        target.scrollView = null;
        target.viewStubAboveBar = null;
    }
}
