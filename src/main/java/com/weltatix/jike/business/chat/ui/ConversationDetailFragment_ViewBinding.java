/*
 * Binds six views of ConversationDetailFragment from a root view by id and releases them on
 * unbind. The constructor looks up each view with a required lookup, which throws when an id is
 * missing or, for the typed lookups, when the view has another type. unbind nulls the same fields
 * and works only once.
 */
package com.weltatix.jike.business.chat.ui;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.chat.ui.widget.ChatInputLayout;
import com.weltatix.jike.business.chat.ui.widget.ChatPanelLayout;
import com.weltatix.jike.business.chat.ui.widget.HeyLayout;

public final class ConversationDetailFragment_ViewBinding implements Unbinder {
    private ConversationDetailFragment target;

    public ConversationDetailFragment_ViewBinding(ConversationDetailFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // mLayoutContainer is looked up as a plain View, so its type is not checked.
        target.mLayoutContainer = Utils.findRequiredView(source, R.id.lay_container, "field 'mLayoutContainer'");
        target.mLayMessages = Utils.findRequiredViewAsType(source, R.id.lay_messages, "field 'mLayMessages'", FrameLayout.class);
        target.mLayHey = Utils.findRequiredViewAsType(source, R.id.lay_hey, "field 'mLayHey'", HeyLayout.class);
        target.mLayInput = Utils.findRequiredViewAsType(source, R.id.lay_input, "field 'mLayInput'", ChatInputLayout.class);
        target.mLayPanel = Utils.findRequiredViewAsType(source, R.id.lay_panel, "field 'mLayPanel'", ChatPanelLayout.class);
    }

    @Override
    public void unbind() {
        ConversationDetailFragment target = this.target;
        // target is cleared right after this check, so a second unbind throws instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mLayoutContainer = null;
        target.mLayMessages = null;
        target.mLayHey = null;
        target.mLayInput = null;
        target.mLayPanel = null;
    }
}
