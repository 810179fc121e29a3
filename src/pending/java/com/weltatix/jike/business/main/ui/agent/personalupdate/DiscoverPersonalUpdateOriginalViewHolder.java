/*
 * Original-post view holder extended with a PersonalUpdateCommentHelper. setupViews creates the
 * helper, onBindContent binds it to each update after the base binding, and onRecycle unbinds it
 * after the base cleanup.
 */
package com.weltatix.jike.business.main.ui.agent.personalupdate;

import android.view.View;

import com.weltatix.jike.business.personalupdate.ui.viewholder.PersonalUpdateOriginalPostViewHolder;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class DiscoverPersonalUpdateOriginalViewHolder extends PersonalUpdateOriginalPostViewHolder {

    /**
     * Created in setupViews and absent before then, which is why the uses below check it for null.
     */
    private PersonalUpdateCommentHelper commentHelper;

    public DiscoverPersonalUpdateOriginalViewHolder(View itemView, ViewHolderHost host) {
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
        // Unbinding is skipped when setupViews never ran.
        if (commentHelper != null)
            commentHelper.unbind();
    }
}
