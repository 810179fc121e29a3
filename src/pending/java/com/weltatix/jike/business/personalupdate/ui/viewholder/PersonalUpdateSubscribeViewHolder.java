/*
 * Reuses the topics holder and only replaces the action label returned by getActionText.
 */
package com.weltatix.jike.business.personalupdate.ui.viewholder;

import android.view.View;

import com.weltatix.jike.lib.framework.ViewHolderHost;

public class PersonalUpdateSubscribeViewHolder extends PersonalUpdateTopicsViewHolder {
    public PersonalUpdateSubscribeViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected String getActionText() {
        return "关注";
    }
}
