/*
 * A fallback holder for unrecognised personal-update types that adds nothing to its parent class.
 */
package com.weltatix.jike.business.personalupdate.ui.viewholder;

import android.view.View;

import com.weltatix.jike.lib.framework.ViewHolderHost;

public class PersonalUpdateUnknownViewHolder extends PersonalUpdateViewHolder {

    public PersonalUpdateUnknownViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindClickActions() {
        super.bindClickActions();
    }
}
