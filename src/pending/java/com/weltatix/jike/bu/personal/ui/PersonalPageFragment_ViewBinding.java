/*
 * Binds the personal page fragment's views into its fields and later releases them. The
 * constructor looks up each view by id under the given root and writes it directly into a field of
 * the fragment, so the fragment can use the fields once the constructor returns. The binding holds
 * the fragment in target until unbind runs. Unbind then drops that reference and nulls every view
 * field. The expected order is one construction, after the layout containing these ids exists,
 * followed by at most one unbind.
 */
package com.weltatix.jike.bu.personal.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.weltatix.jike.R;
import com.weltatix.jike.bu.personal.widget.PersonalActionBarLayout;
import com.weltatix.jike.bu.personal.widget.PersonalHeaderBackgroundLayout;
import com.weltatix.jike.bu.personal.widget.PersonalHeaderView;
import com.weltatix.jike.bu.personal.widget.PersonalToolbarBgImageView;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;
import com.weltatix.jike.view.widget.nestedscroll.NestedAppBarLayout;
import com.weltatix.jike.view.widget.nestedscroll.NestedRefreshLayout;
import com.weltatix.jike.view.widget.snake.BaseSnakeRelativeLayout;

/**
 * Binds the personal page's header, app bar, toolbar, tab, pager, refresh and unavailable-user
 * views from the fragment's root view by id.
 */
public final class PersonalPageFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind. Its null value is the only record that
     * unbind has already run.
     */
    private PersonalPageFragment target;

    /**
     * Source must contain every id listed below. If an id is missing or a view has another class,
     * the lookup throws, and the fields assigned on earlier lines stay set on the fragment.
     */
    public PersonalPageFragment_ViewBinding(PersonalPageFragment target, View source) {
        this.target = target;

        // The quoted string only names the field in the exception message when a lookup fails. It
        // plays no part in finding the view.
        target.laySnake = Utils.findRequiredViewAsType(source, R.id.lay_snake, "field 'laySnake'", BaseSnakeRelativeLayout.class);
        target.layHeader = Utils.findRequiredViewAsType(source, R.id.lay_header, "field 'layHeader'", PersonalHeaderView.class);
        target.layFragAppBar = Utils.findRequiredViewAsType(source, R.id.lay_frag_app_bar, "field 'layFragAppBar'", NestedAppBarLayout.class);
        target.layPersonalActionBar = Utils.findRequiredViewAsType(source, R.id.lay_personal_action_bar, "field 'layPersonalActionBar'", PersonalActionBarLayout.class);
        target.ivToolbarBg = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_bg, "field 'ivToolbarBg'", PersonalToolbarBgImageView.class);
        target.ivToolbarShadow = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_shadow, "field 'ivToolbarShadow'", ImageView.class);
        target.layHeaderBg = Utils.findRequiredViewAsType(source, R.id.lay_header_bg, "field 'layHeaderBg'", PersonalHeaderBackgroundLayout.class);
        target.layStatusContainer = Utils.findRequiredViewAsType(source, R.id.lay_status_container, "field 'layStatusContainer'", ViewGroup.class);
        target.layNestedRefresh = Utils.findRequiredViewAsType(source, R.id.lay_nested_refresh, "field 'layNestedRefresh'", NestedRefreshLayout.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.layCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.lay_collapsing_toolbar, "field 'layCollapsingToolbar'", CollapsingToolbarLayout.class);
        target.layTab = Utils.findRequiredViewAsType(source, R.id.lay_tab, "field 'layTab'", ViewGroup.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", RgViewPager.class);
        target.layUnavailableUser = Utils.findRequiredViewAsType(source, R.id.lay_unavailable_user, "field 'layUnavailableUser'", ViewGroup.class);
        target.tvUnavailableReason = Utils.findRequiredViewAsType(source, R.id.tv_unavailable_reason, "field 'tvUnavailableReason'", TextView.class);
        // These two fields are declared as plain View, so they are looked up without a type to
        // check against.
        target.touchConsumerView = Utils.findRequiredView(source, R.id.touch_consumer_view, "field 'touchConsumerView'");
        target.layRoot = Utils.findRequiredView(source, R.id.lay_root, "field 'layRoot'");
    }

    @Override
    public void unbind() {
        // The reference is copied to a local so the fields can still be cleared after this.target
        // is set to null.
        PersonalPageFragment target = this.target;
        // Unbind may run once per binding. A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the field writes means any later call fails the check
        // above, even though the writes below have not run yet.
        this.target = null;

        // Every field bound in the constructor is nulled here, so the fragment holds none of these
        // views after unbind. A field added to the constructor needs a matching line here.
        target.laySnake = null;
        // Each line sets only the fragment's field to null and leaves the view itself untouched.
        // Nulling these fields while the fragment still uses them would give a
        // NullPointerException on its next access.
        target.layHeader = null;
        target.layFragAppBar = null;
        target.layPersonalActionBar = null;
        target.ivToolbarBg = null;
        target.ivToolbarShadow = null;
        target.layHeaderBg = null;
        target.layStatusContainer = null;
        target.layNestedRefresh = null;
        target.ivSearch = null;
        target.layCollapsingToolbar = null;
        target.layTab = null;
        target.viewPager = null;
        target.layUnavailableUser = null;
        target.tvUnavailableReason = null;
        target.touchConsumerView = null;
        target.layRoot = null;
    }
}
