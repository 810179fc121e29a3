/*
 * Answer card for front-page slots: after the normal answer bind, it fills a title from the parent
 * data when that is a SingleFrontPage. For any other parent the title view is left untouched and
 * may keep text from an earlier bind.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.data.neo.server.meta.recommend.SingleFrontPage;
import com.weltatix.jike.data.neo.server.meta.type.message.Answer;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class FrontPageAnswerViewHolder extends TopicMessageAnswerViewHolder {

    public FrontPageAnswerViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @BindView
    TextView tvFrontPageTitle;

    @Override
    public void bind(Answer answer, int position) {
        super.bind(answer, position);

        Object data = getParentData();
        if (data instanceof SingleFrontPage) {
            tvFrontPageTitle.setText(((SingleFrontPage) data).frontPageTitle);
        }
    }
}
