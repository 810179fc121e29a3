/*
 * Second-level repost view holder that adds a PersonalUpdateCommentHelper to its item view.
 * setupViews creates the helper, onBindContent binds each update after the base bind, and
 * onRecycle releases it after the base recycle.
 */
package com.weltatix.jike.business.main.ui.agent.personalupdate;

import android.view.View;

import com.weltatix.jike.business.personalupdate.ui.viewholder.PersonalUpdateSecondRepostViewHolder;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class DiscoverPersonalUpdateSecondRepostViewHolder extends PersonalUpdateSecondRepostViewHolder {

    /**
     * Null before setupViews runs, so each use below is guarded.
     */
    private PersonalUpdateCommentHelper commentHelper;

    public DiscoverPersonalUpdateSecondRepostViewHolder(View itemView, ViewHolderHost host) {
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
        if (commentHelper != null)
            commentHelper.bind(content);
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // Releases the helper's binding once the base holder has recycled.
        if (commentHelper != null)
            commentHelper.unbind();
    }
}
