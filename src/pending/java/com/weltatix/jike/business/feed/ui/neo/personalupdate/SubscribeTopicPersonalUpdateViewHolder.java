/*
 * Adapts a topic-subscription update, which can carry several topics and several users, to the
 * topics row.
 */
package com.weltatix.jike.business.feed.ui.neo.personalupdate;

import android.view.View;

import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.library.data.server.meta.type.personalupdate.SubscribeTopicPersonalUpdate;
import com.weltatix.jike.lib.framework.ViewHolderHost;

import java.util.List;

public class SubscribeTopicPersonalUpdateViewHolder extends AbsTopicsPersonalUpdateViewHolder<SubscribeTopicPersonalUpdate> {
    public SubscribeTopicPersonalUpdateViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected List<Topic> getTopics(SubscribeTopicPersonalUpdate item) {
        // Lists are returned as the item holds them. The base calls size and isEmpty on them, so
        // none of them may be null.
        return item.topics;
    }

    @Override
    protected List<String> getTopicIds(SubscribeTopicPersonalUpdate item) {
        return item.topicIds;
    }

    @Override
    protected List<User> getUsers(SubscribeTopicPersonalUpdate item) {
        return item.users;
    }

    @Override
    protected List<String> getUsernames(SubscribeTopicPersonalUpdate item) {
        // The " 等人" suffix counts this list. A tap on a name opens a list of these names whenever
        // more than one user is held.
        return item.usernames;
    }

    @Override
    protected String getActionVerb() {
        return "关注";
    }
}
