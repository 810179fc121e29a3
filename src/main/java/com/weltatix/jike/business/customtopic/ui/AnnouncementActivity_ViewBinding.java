/*
 * Looks up the announcement screen's container, quick-reply area and input layout by id after the
 * parent binding has run, and stores them in the activity's fields. Each lookup throws if its view
 * is absent, and the typed lookups also throw if the view has another type.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;
import com.weltatix.jike.component.input.InputLayout;

public final class AnnouncementActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private AnnouncementActivity target;

    public AnnouncementActivity_ViewBinding(AnnouncementActivity target, View source) {
        super(target, source);
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.layContainer, "field 'container'", ViewGroup.class);
        // layQuickReply is bound as a plain View, so no cast is checked.
        target.layQuickReply = Utils.findRequiredView(source, R.id.lay_quick_reply, "field 'layQuickReply'");
        target.layInput = Utils.findRequiredViewAsType(source, R.id.lay_input, "field 'layInput'", InputLayout.class);
    }
}
