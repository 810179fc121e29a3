/*
 * Renders a personal update about followed topics by supplying only the verb; the topics base
 * class builds the action text and fills the topic list.
 */
package com.weltatix.jike.business.personalupdate.ui;

import android.view.View;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.view.widget.TopicsReferLayout;

public class PersonalUpdateSubscribeViewHolder extends PersonalUpdateTopicsViewHolder {

    @BindView(R.id.topics_refer)
    TopicsReferLayout mTopicsRefer;

    public PersonalUpdateSubscribeViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected String getVerb() {
        // Means "follow". One topic id gives "关注了提醒", and two give "关注了2个提醒".
        return "关注";
    }
}
