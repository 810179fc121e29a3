/*
 * Repost view holder with an added PersonalUpdateCommentHelper on the item view. The helper
 * follows the holder's lifecycle: it is made in setupViews, bound after each base content bind,
 * and unbound after each base recycle.
 */
package com.weltatix.jike.business.main.ui.agent.personalupdate;

import android.view.View;

import com.weltatix.jike.business.personalupdate.ui.viewholder.PersonalUpdateRepostViewHolder;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class DiscoverPersonalUpdateRepostViewHolder extends PersonalUpdateRepostViewHolder {

    /**
     * Stays null until setupViews, so bind and recycle guard against that.
     */
    private PersonalUpdateCommentHelper commentHelper;

    public DiscoverPersonalUpdateRepostViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        commentHelper = new PersonalUpdateCommentHelper(itemView);
    }

    @Override
    protected void onBindContent(PersonalUpdateDto content) {
        super.onBindContent(content);
        // Binds the update after the base holder has bound it.
        if (commentHelper != null)
            commentHelper.bind(content);
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        if (commentHelper != null)
            commentHelper.unbind();
    }
}
