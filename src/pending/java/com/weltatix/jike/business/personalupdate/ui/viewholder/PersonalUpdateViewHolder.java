/*
 * The base personal-update view holder. Its bindData is empty, so it shows nothing from the DTO,
 * and any rendering must come from overrides.
 */
package com.weltatix.jike.business.personalupdate.ui.viewholder;

import android.view.View;

import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class PersonalUpdateViewHolder extends JViewHolder<PersonalUpdateDto> {

    public PersonalUpdateViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindData(PersonalUpdateDto personalUpdateDto, int position) {
    }
}
