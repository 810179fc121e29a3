/*
 * ButterKnife binding that fills DiscoverEntryAgent's four view fields from source and sets them
 * back to null on unbind. target is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package com.weltatix.jike.business.main.ui.agent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.VerticalIconTextItemLayout;

public class DiscoverEntryAgent_ViewBinding implements Unbinder {
    private DiscoverEntryAgent target;

    public DiscoverEntryAgent_ViewBinding(DiscoverEntryAgent target, View source) {
        this.target = target;

        // mLayHomeEntry is a plain View, so it is found without a type check, unlike the three
        // VerticalIconTextItemLayout fields below.
        target.mLayHomeEntry = Utils.findRequiredView(source, R.id.lay_home_entry, "field 'mLayHomeEntry'");
        target.mLayEntranceRankingList = Utils.findRequiredViewAsType(source, R.id.lay_entrance_ranking_list, "field 'mLayEntranceRankingList'", VerticalIconTextItemLayout.class);
        target.mLayEntranceDaily = Utils.findRequiredViewAsType(source, R.id.lay_entrance_daily, "field 'mLayEntranceDaily'", VerticalIconTextItemLayout.class);
        target.mLayEntranceAmusement = Utils.findRequiredViewAsType(source, R.id.lay_entrance_amusement, "field 'mLayEntranceAmusement'", VerticalIconTextItemLayout.class);
    }

    @Override
    public void unbind() {
        DiscoverEntryAgent target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every reference, so the agent no longer holds the inflated views.
        target.mLayHomeEntry = null;
        target.mLayEntranceRankingList = null;
        target.mLayEntranceDaily = null;
        target.mLayEntranceAmusement = null;
    }
}
