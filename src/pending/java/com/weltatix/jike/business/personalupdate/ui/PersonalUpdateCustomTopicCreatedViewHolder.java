/*
 * Renders a personal update about created topics. The topics base class draws the topic list and
 * builds the action text from the verb given here, and this subclass adds a menu button that
 * offers deletion only to the update's own user.
 */
package com.weltatix.jike.business.personalupdate.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.data.personalupdate.PersonalUpdateBean;
import com.weltatix.jike.global.AccountManager;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class PersonalUpdateCustomTopicCreatedViewHolder extends PersonalUpdateTopicsViewHolder {
    @BindView(R.id.iv_menu)
    ImageView ivMenu;

    public PersonalUpdateCustomTopicCreatedViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setLongPressMenu(ivMenu, "");
    }

    @Override
    protected String getVerb() {
        // Means "create". With three topic ids the base class builds "创建了3个提醒".
        return "创建";
    }

    @Override
    protected void bindContent(PersonalUpdateBean data) {
        super.bindContent(data);
        // super.bindContent runs first, so the topic list is filled whether or not the menu is
        // shown.
        ivMenu.setVisibility(!data.users.isEmpty() && AccountManager.getInstance().isSelf(data.users.get(0)) ? View.VISIBLE : View.GONE);
    }
}
