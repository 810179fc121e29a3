/*
 * Handles a repost of another personal update, so the embedded item is that update rather than a
 * message. Model caching and the source label follow the same rules as the single-repost holder.
 */
package com.weltatix.jike.business.personalupdate.ui.viewholder;

import android.view.View;

import com.weltatix.jike.business.personalupdate.model.SecondRepostContentModel;
import com.weltatix.jike.data.CollapsibleContent;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateSecondRepostDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;

/**
 * 转发的多次叠加
 */
public class PersonalUpdateSecondRepostViewHolder extends
        PersonalUpdateReferViewHolder<PersonalUpdateSecondRepostDto, PersonalUpdateDto> {

    public PersonalUpdateSecondRepostViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected String getSourceText(PersonalUpdateDto data) {
        return data.hasContent() ? "" : "分享了";
    }

    @Override
    protected CollapsibleContent buildMenuItems(PersonalUpdateDto data) {
        // No cast is needed because SecondRepostContentModel takes the base DTO; the cache is
        // replaced only when getUpdate no longer equals data.
        if (referModel == null || !referModel.getUpdate().equals(data)) {
            referModel = new SecondRepostContentModel(data);
        }

        return referModel;
    }

    @Override
    protected PersonalUpdateDto getReferData(PersonalUpdateSecondRepostDto data) {
        return data.repostPersonalUpdate;
    }
}
