/*
 * Deprecated row for an update that created a comment: the update is cast to
 * PersonalUpdateCreateCommentDto, its comment becomes the reference model and its message the
 * reference data, and the action bar stays hidden. Both casts assume only that type is bound here;
 * another update type throws ClassCastException.
 */
package com.weltatix.jike.business.personalupdate.ui.viewholder;

import android.view.View;

import com.weltatix.jike.business.personalupdate.refer.CommentReferData;
import com.weltatix.jike.data.ReferData;
import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.comment.MessageCommentDto;
import com.weltatix.jike.data.message.MessageDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateCreateCommentDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;

@Deprecated
public class PersonalUpdateCommentViewHolder extends PersonalUpdateReferViewHolder {
    public PersonalUpdateCommentViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected ReferData getReferModel(PersonalUpdateDto dto) {
        MessageCommentDto contentDto = ((PersonalUpdateCreateCommentDto) dto).comment;
        // referModel is cached and rebuilt only when missing or when its source no longer equals
        // this comment, so rebinding the same comment reuses the existing reference model.
        if (referModel == null || !referModel.getSource().equals(contentDto)) {
            referModel = new CommentReferData(contentDto);
        }
        return referModel;
    }

    @Override
    protected boolean isActionVisible() {
        return false;
    }

    protected MessageDto extractMessage(PersonalUpdateCreateCommentDto dto) {
        return dto.message;
    }

    @Override
    protected BaseDto getReferData(PersonalUpdateDto dto) {
        return extractMessage((PersonalUpdateCreateCommentDto) dto);
    }
}
