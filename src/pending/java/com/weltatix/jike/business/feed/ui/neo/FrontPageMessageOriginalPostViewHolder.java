/*
 * Original-post card for front-page slots. It binds like the recommended-topic post card, then
 * sets the front-page title when the parent data is a SingleFrontPage. For any other parent the
 * title is left unchanged.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.data.neo.server.meta.recommend.SingleFrontPage;
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class FrontPageMessageOriginalPostViewHolder extends RecommendTopicMessageOriginalPostViewHolder {

    public FrontPageMessageOriginalPostViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @BindView
    TextView tvFrontPageTitle;

    @Override
    public void bind(OriginalPost post, int position) {
        super.bind(post, position);

        Object data = getParentData();
        if (data instanceof SingleFrontPage) {
            tvFrontPageTitle.setText(((SingleFrontPage) data).frontPageTitle);
        }
    }

    /**
     * Returning false hides the time on this card.
     */
    @Override
    protected boolean shouldShowTime() {
        return false;
    }
}
