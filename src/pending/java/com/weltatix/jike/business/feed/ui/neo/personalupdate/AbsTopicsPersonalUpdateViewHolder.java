/*
 * Shows personal updates whose content is a set of topics. bindContent hands the topics and their
 * ids to the topics view, and the header's extra text names the action and the topic count. A row
 * click opens either one topic or a topic list. Subclasses only say where the topics, the ids and
 * the verb come from.
 */
package com.weltatix.jike.business.feed.ui.neo.personalupdate;

import android.view.View;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.library.data.server.meta.type.personalupdate.PersonalUpdate;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.model.analytics.Analytics2;
import com.weltatix.jike.view.topic.TopicsReferView;

import java.util.List;
import java.util.Locale;

public abstract class AbsTopicsPersonalUpdateViewHolder<T extends PersonalUpdate> extends PersonalUpdateViewHolder<T> {

    @BindView(R.id.topics_refer)
    TopicsReferView topicsRefer;

    public AbsTopicsPersonalUpdateViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // This action only records the view_topic event, and it does so only when an item is
        // bound.
        topicsRefer.setClickAction(() -> {
            if (hasItem()) {
                Analytics2.track(getItem(), "view_topic");
            }
        });
    }

    @Override
    protected void onContentClick(T feed) {
        List<Topic> topics = getTopics(feed);
        List<String> topicIds = getTopicIds(feed);
        // A single topic object opens that topic's page. The list branch counts ids instead, so
        // with no topics and at most one id the click does nothing.
        if (topics.size() == 1) {
            IntentRouter.openTopic(itemView.getContext(), topics.get(0));
        } else if (topicIds.size() > 1) {
            IntentRouter.openTopicList(itemView.getContext(), topicIds);
        }
    }

    @Override
    protected void bindContent(T item) {
        topicsRefer.setTopics(getTopics(item), getTopicIds(item));
    }

    @Override
    protected String getExtraText(T item) {
        int count = getTopicIds(item).size();
        // With verb 关注 and three ids this yields 关注了3个主题. With one id the count is dropped, giving
        // 关注了主题.
        return String.format(Locale.CHINA, "%s了%s主题", getActionVerb(), (count > 1) ? String.format(Locale.CHINA, "%d个", count) : "");
    }

    protected abstract List<Topic> getTopics(T item);

    protected abstract List<String> getTopicIds(T item);

    protected abstract String getActionVerb();
}
