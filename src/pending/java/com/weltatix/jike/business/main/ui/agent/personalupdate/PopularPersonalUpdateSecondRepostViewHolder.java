/*
 * Shows a second-level repost from a personal update in the popular feed. The inherited holder
 * renders it, then a PopularPersonalUpdateHelper sharing the item view binds the same update on
 * top.
 */
package com.weltatix.jike.business.main.ui.agent.personalupdate;

import android.view.View;

import com.weltatix.jike.business.personalupdate.ui.viewholder.PersonalUpdateSecondRepostViewHolder;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class PopularPersonalUpdateSecondRepostViewHolder extends PersonalUpdateSecondRepostViewHolder {


    private PopularPersonalUpdateHelper popularHelper;

    public PopularPersonalUpdateSecondRepostViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void onInit() {
        super.onInit();
        // Created after the parent's init; bind relies on a null check until this point.
        popularHelper = new PopularPersonalUpdateHelper(itemView);
    }

    @Override
    protected void bind(PersonalUpdateDto personalUpdate) {
        super.bind(personalUpdate);
        // Guards against bind arriving before onInit, when the helper is still null.
        if (popularHelper != null) {
            popularHelper.bind(personalUpdate);
        }
    }
}
