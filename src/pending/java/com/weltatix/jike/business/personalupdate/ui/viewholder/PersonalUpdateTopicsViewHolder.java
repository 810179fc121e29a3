/*
 * An abstract view holder for personal-update items that refer to topics. It renders them through
 * a TopicsReferView and opens one topic or a topic list when the item is opened. Subclasses supply
 * only the verb placed in the header text. Each method casts the generic DTO to
 * PersonalUpdateTopicsDto, so only that type may be bound here.
 */
package com.weltatix.jike.business.personalupdate.ui.viewholder;

import android.view.View;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.analytics.event.EventTracker;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateTopicsDto;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.view.widget.TopicsReferView;

import java.util.Locale;

public abstract class PersonalUpdateTopicsViewHolder extends PersonalUpdateBaseViewHolder {

    @BindView(R.id.topics_refer)
    TopicsReferView topicsRefer;

    public PersonalUpdateTopicsViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindClickActions() {
        super.bindClickActions();
        // The click action only records "view_topic" when shouldTrack allows it.
        topicsRefer.setClickAction(() -> {
            if (shouldTrack()) {
                EventTracker.track(getTrackContext(), "view_topic", new Object[0]);
            }
        });
    }

    @Override
    protected void openDetail(PersonalUpdateDto personalUpdateDto) {
        PersonalUpdateTopicsDto topicsDto = (PersonalUpdateTopicsDto) personalUpdateDto;
        // The single-topic case checks the topics list, but the multi-topic case checks topicIds.
        // If neither holds, for example with no ids, nothing opens.
        if (topicsDto.topics.size() == 1) {
            Navigator.openTopic(itemView.getContext(), topicsDto.topics.get(0));
        } else if (topicsDto.topicIds.size() > 1) {
            Navigator.openTopics(itemView.getContext(), topicsDto.topicIds);
        }
    }

    @Override
    protected void onBindContent(PersonalUpdateDto personalUpdateDto) {
        PersonalUpdateTopicsDto topicsDto = (PersonalUpdateTopicsDto) personalUpdateDto;
        topicsRefer.setTopics(topicsDto.topics, topicsDto.topicIds);
    }

    @Override
    protected final String getSourceText(PersonalUpdateDto personalUpdateDto) {
        PersonalUpdateTopicsDto topicsDto = (PersonalUpdateTopicsDto) personalUpdateDto;
        // The header uses the subclass verb V. With three topic ids it reads "V了3个主题", and with
        // one or none it reads "V了主题".
        return String.format(Locale.CHINA, "%s了%s主题", bindMenuClick(),
                topicsDto.topicIds.size() > 1 ? String.format(Locale.CHINA, "%d个", topicsDto.topicIds.size()) : "");
    }

    protected abstract String bindMenuClick();

    @Override
    protected boolean canCollect() {
        // Topic updates never offer collecting.
        return false;
    }
}
