package com.weltatix.jike.business.personal.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.weltatix.jike.R;
import com.weltatix.jike.business.personal.widget.PersonalHeaderView;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;
import com.weltatix.jike.view.widget.PersonActionButton;
import com.weltatix.jike.view.widget.snake.SnakeRelativeLayout;

/**
 * Binds PersonalActivity's profile screen: the outer snake layout, app bar, three layered
 * background images, header, toolbar container and action button, tab area, status container and
 * loading view. The superclass bindings run first. This class assigns fields only and declares no
 * unbind of its own.
 */
public final class PersonalActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private PersonalActivity target;

    public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
        super(target, source);

        this.target = target;

        target.laySnake = Utils.findRequiredViewAsType(source, R.id.lay_snake, "field 'laySnake'", SnakeRelativeLayout.class);
        target.layAppBar = Utils.findRequiredViewAsType(source, R.id.lay_app_bar, "field 'layAppBar'", AppBarLayout.class);
        // The plain, blurred and shade backgrounds are separate ImageViews, bound from iv_bg,
        // iv_bg_blur and iv_bg_shade.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.ivBgBlur = Utils.findRequiredViewAsType(source, R.id.iv_bg_blur, "field 'ivBgBlur'", ImageView.class);
        target.ivBgShade = Utils.findRequiredViewAsType(source, R.id.iv_bg_shade, "field 'ivBgShade'", ImageView.class);
        // The header and the toolbar action button are custom view classes, so their typed lookups
        // throw if the layout supplies another class at those ids.
        target.layHeader = Utils.findRequiredViewAsType(source, R.id.lay_header, "field 'layHeader'", PersonalHeaderView.class);
        target.layToolbarContainer = Utils.findRequiredViewAsType(source, R.id.lay_toolbar_container, "field 'layToolbarContainer'", RelativeLayout.class);
        target.btnToolbarAction = Utils.findRequiredViewAsType(source, R.id.btn_toolbar_action, "field 'btnToolbarAction'", PersonActionButton.class);
        // The tab, status and loading areas are bound only as ViewGroup, so any container class at
        // those ids is accepted.
        target.layTab = Utils.findRequiredViewAsType(source, R.id.lay_tab, "field 'layTab'", ViewGroup.class);
        target.layStatusContainer = Utils.findRequiredViewAsType(source, R.id.lay_status_container, "field 'layStatusContainer'", ViewGroup.class);
        target.layLoading = Utils.findRequiredViewAsType(source, R.id.lay_loading, "field 'layLoading'", ViewGroup.class);
    }
}
