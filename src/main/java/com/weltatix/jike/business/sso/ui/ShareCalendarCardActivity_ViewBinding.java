/*
 * Binds the calendar card's one extra view: the base binding fills the shared card views first,
 * then layCalendar is looked up in the same source view and must exist.
 */
package com.weltatix.jike.business.sso.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class ShareCalendarCardActivity_ViewBinding extends ShareCardActivity_ViewBinding {
    private ShareCalendarCardActivity target;

    public ShareCalendarCardActivity_ViewBinding(ShareCalendarCardActivity target, View source) {
        super(target, source);

        this.target = target;

        target.layCalendar = Utils.findRequiredView(source, R.id.lay_calendar, "field 'layCalendar'");
    }
}
