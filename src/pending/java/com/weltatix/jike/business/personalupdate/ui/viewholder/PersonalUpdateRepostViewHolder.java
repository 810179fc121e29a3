/*
 * Repost variant of the refer holder: the embedded item is the reposted message, and the comment
 * model is built from the repost DTO. The cached model is recreated only when it wraps a different
 * update.
 */
package com.weltatix.jike.business.personalupdate.ui.viewholder;

import android.view.View;

import com.weltatix.jike.business.personalupdate.model.RepostContentModel;
import com.weltatix.jike.data.CollapsibleContent;
import com.weltatix.jike.data.message.MessageDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateRepostDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class PersonalUpdateRepostViewHolder extends
        PersonalUpdateReferViewHolder<PersonalUpdateRepostDto, MessageDto> {

    public PersonalUpdateRepostViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected String getSourceText(PersonalUpdateDto data) {
        return data.hasContent() ? "" : "分享了";
    }

    @Override
    protected CollapsibleContent buildMenuItems(PersonalUpdateDto data) {
        PersonalUpdateRepostDto postDto = (PersonalUpdateRepostDto) data;

        // Compared with equals, so rebinding an equal update keeps the model and any state it
        // holds; a different update gets a new model.
        if (referModel == null || !referModel.getUpdate().equals(postDto)) {
            referModel = new RepostContentModel(postDto);
        }
        return referModel;
    }

    @Override
    protected MessageDto getReferData(PersonalUpdateRepostDto data) {
        return data.message;
    }

}
