/*
 * Looks up eleven child views of a MeFragment's root by id and stores them in the fragment's
 * fields, then nulls the same fields on unbind. The constructor fills the target and its fields in
 * one pass. Unbind reads the target, clears it first, and then resets each field, so the fragment
 * stops holding the views after teardown. Calling unbind twice throws IllegalStateException.
 */
package com.weltatix.jike.business.main.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.main.ui.mine.UserHeaderLayout;
import com.weltatix.jike.view.widget.RgSettingTab;
import com.weltatix.jike.view.widget.UserPageItem;

public final class MeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Its null value is the only record that
     * unbinding has happened.
     */
    private MeFragment target;

    /**
     * There are eleven required lookups, and any absent id or mismatched type stops binding. Every
     * one of these views must exist in the layout, including layDebug.
     */
    public MeFragment_ViewBinding(MeFragment target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        // layMyTopics, layMyCollects and ivToolbarShadow are kept as plain View, so their layout
        // types can change freely. The typed fields cannot.
        target.layMyTopics = Utils.findRequiredView(source, R.id.lay_my_topics, "field 'layMyTopics'");
        target.layMyCollects = Utils.findRequiredView(source, R.id.lay_my_collects, "field 'layMyCollects'");
        target.laySupportCenter = Utils.findRequiredViewAsType(source, R.id.lay_support_center, "field 'laySupportCenter'", UserPageItem.class);
        target.layNotification = Utils.findRequiredViewAsType(source, R.id.lay_notification, "field 'layNotification'", UserPageItem.class);
        target.layUserHeader = Utils.findRequiredViewAsType(source, R.id.lay_user_header, "field 'layUserHeader'", UserHeaderLayout.class);
        // toolBar is checked against the androidx appcompat Toolbar, so a framework
        // android.widget.Toolbar at this id fails the type check.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.ivToolbarShadow = Utils.findRequiredView(source, R.id.iv_toolbar_shadow, "field 'ivToolbarShadow'");
        target.layNight = Utils.findRequiredViewAsType(source, R.id.lay_night, "field 'layNight'", RgSettingTab.class);
        target.layDynamicEntries = Utils.findRequiredViewAsType(source, R.id.lay_dynamic_entries, "field 'layDynamicEntries'", LinearLayout.class);
        target.layDebug = Utils.findRequiredViewAsType(source, R.id.lay_debug, "field 'layDebug'", UserPageItem.class);
    }

    @Override
    public void unbind() {
        MeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the guard above trips on any later call.
        this.target = null;

        target.scrollView = null;
        target.layMyTopics = null;
        target.layMyCollects = null;
        target.laySupportCenter = null;
        target.layNotification = null;
        target.layUserHeader = null;
        target.toolBar = null;
        target.ivToolbarShadow = null;
        target.layNight = null;
        target.layDynamicEntries = null;
        // These resets run in the same order as the lookups, but each one is independent and none
        // relies on another.
        target.layDebug = null;
    }
}
