/*
 * Topic row variant that supplies its own action text and turns on the action bar, which the base
 * holder hides by default.
 */
package com.weltatix.jike.business.personalupdate.ui.viewholder;

import android.view.View;

import com.weltatix.jike.lib.framework.ViewHolderHost;

public class PersonalUpdateCustomTopicCreatedViewHolder extends PersonalUpdateTopicsViewHolder {
    public PersonalUpdateCustomTopicCreatedViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected String getActionText() {
        return "创建";
    }

    @Override
    protected boolean isActionVisible() {
        return true;
    }
}
