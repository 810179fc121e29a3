/*
 * View holder built on the comment view holder that adds a PersonalUpdateCommentHelper over the
 * item view. The helper is created in setupViews, bound after the base holder binds content, and
 * unbound after the base recycles.
 */
package com.weltatix.jike.business.main.ui.agent.personalupdate;

import android.view.View;

import com.weltatix.jike.business.personalupdate.ui.viewholder.PersonalUpdateCommentViewHolder;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;

@Deprecated
public class DiscoverPersonalUpdateCreateCommentViewHolder extends PersonalUpdateCommentViewHolder {

    /**
     * Null until setupViews runs; the checks below skip the helper before then.
     */
    private PersonalUpdateCommentHelper commentHelper;

    public DiscoverPersonalUpdateCreateCommentViewHolder(View itemView, ViewHolderHost host) {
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
        // Binding happens only if setupViews has already created the helper.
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
