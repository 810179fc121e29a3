/*
 * Shared base for personal updates that refer to topics. Subclasses name the verb, and this class
 * turns it into the action text and fills the topic reference list from a
 * PersonalUpdateTopicsBean.
 */
package com.weltatix.jike.business.personalupdate.ui;

import android.view.View;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.data.personalupdate.PersonalUpdateBean;
import com.weltatix.jike.data.personalupdate.PersonalUpdateTopicsBean;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.view.widget.TopicsReferLayout;

import java.util.Locale;

/**
 * refer topics
 */

public abstract class PersonalUpdateTopicsViewHolder extends PersonalUpdateViewHolder {
    @BindView(R.id.topics_refer)
    TopicsReferLayout mTopicsRefer;

    public PersonalUpdateTopicsViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected final String getActionText(PersonalUpdateBean data) {
        PersonalUpdateTopicsBean bean = ((PersonalUpdateTopicsBean) data);
        return String.format(Locale.CHINA, "%s了%s提醒", getVerb(), bean.topicIds.size() > 1 ? String.format(Locale.CHINA, "%d个", bean.topicIds.size()) : "");
    }

    protected abstract String getVerb();

    @Override
    protected void bindContent(PersonalUpdateBean data) {
        PersonalUpdateTopicsBean bean = ((PersonalUpdateTopicsBean) data);
        // Passes both the topic beans and the ids; the cast throws if the update is not a topics
        // bean.
        mTopicsRefer.setTopics(bean.topics, bean.topicIds);
    }
}
