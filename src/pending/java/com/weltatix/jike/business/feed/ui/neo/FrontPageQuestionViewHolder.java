/*
 * Question card for front-page slots: after the normal topic question bind, it sets the title from
 * a SingleFrontPage parent. When the parent data is anything else, the title view keeps whatever
 * it showed before.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.data.neo.server.meta.recommend.SingleFrontPage;
import com.weltatix.jike.data.neo.server.meta.type.message.Question;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class FrontPageQuestionViewHolder extends TopicMessageQuestionViewHolder {

    public FrontPageQuestionViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @BindView
    TextView tvFrontPageTitle;

    @Override
    public void bind(Question question, int position) {
        super.bind(question, position);

        Object data = getParentData();
        if (data instanceof SingleFrontPage) {
            tvFrontPageTitle.setText(((SingleFrontPage) data).frontPageTitle);
        }
    }
}
