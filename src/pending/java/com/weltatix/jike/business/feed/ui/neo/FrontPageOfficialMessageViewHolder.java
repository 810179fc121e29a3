/*
 * Official-message card for front-page slots. It binds like the recommended-topic official card,
 * then copies the front-page title when the parent is a SingleFrontPage, leaving the title view
 * unchanged otherwise.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.data.neo.server.meta.recommend.SingleFrontPage;
import com.weltatix.jike.data.neo.server.meta.type.message.OfficialMessage;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class FrontPageOfficialMessageViewHolder extends RecommendTopicOfficialMessageViewHolder {

    public FrontPageOfficialMessageViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @BindView
    TextView tvFrontPageTitle;

    @Override
    public void bind(OfficialMessage officialMessage, int position) {
        super.bind(officialMessage, position);

        Object data = getParentData();
        if (data instanceof SingleFrontPage) {
            tvFrontPageTitle.setText(((SingleFrontPage) data).frontPageTitle);
        }
    }

    /**
     * Returning false means this card is never treated as sitting at a section edge, whatever its
     * position in the list.
     */
    @Override
    protected boolean isAtSectionEdge() {
        return false;
    }

}
