/*
 * Assigns the view with id lay_container from the source to DailyListActivity.mContainer after the
 * parent binding runs; a missing view makes findRequiredViewAsType fail.
 */
package com.weltatix.jike.business.daily.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class DailyListActivity_ViewBinding extends JActivity_ViewBinding {
    private DailyListActivity target;

    public DailyListActivity_ViewBinding(DailyListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mContainer'", ViewGroup.class);
    }
}
