/*
 * Adapts a created-topic update to the topics row: one topic, one creator and a fixed verb.
 */
package com.weltatix.jike.business.feed.ui.neo.personalupdate;

import android.view.View;

import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.data.neo.server.meta.type.personalupdate.CustomTopicCreatedPersonalUpdate;
import com.weltatix.jike.lib.framework.ViewHolderHost;

import java.util.Collections;
import java.util.List;

public class CustomTopicCreatedPersonalUpdateViewHolder extends AbsTopicsPersonalUpdateViewHolder<CustomTopicCreatedPersonalUpdate> {

    public CustomTopicCreatedPersonalUpdateViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected List<Topic> getTopics(CustomTopicCreatedPersonalUpdate item) {
        // Both topic lists hold one entry, so getExtraText drops the count and a row click opens
        // this topic directly.
        return Collections.singletonList(item.topic);
    }

    @Override
    protected List<String> getTopicIds(CustomTopicCreatedPersonalUpdate item) {
        // item.topic is dereferenced here and item.user below, so both must be non-null when the
        // row is bound.
        return Collections.singletonList(item.topic.id);
    }

    @Override
    protected List<User> getUsers(CustomTopicCreatedPersonalUpdate item) {
        // With a single user, a tap on the name opens that user's page rather than a list.
        return Collections.singletonList(item.user);
    }

    @Override
    protected List<String> getUsernames(CustomTopicCreatedPersonalUpdate item) {
        return Collections.singletonList(item.user.username);
    }

    @Override
    protected String getActionVerb() {
        return "创建";
    }
}
