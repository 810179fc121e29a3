/*
 * Shows a follow update: one or more actors followed one or more target users. The base bind first
 * sets a three-part header, then bindContent rewrites it with six parts naming actors and targets,
 * matched by six spans set in bindListeners. A row click opens the targets, while a tap on an
 * actor name opens the actors.
 */
package com.weltatix.jike.business.feed.ui.neo.personalupdate;

import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.core.callback.BoolCallback;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.library.data.server.meta.type.personalupdate.UserFollowPersonalUpdate;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.view.widget.colorclick.ColorClickTextView;

import java.util.List;
import java.util.Locale;

public class UserFollowPersonalUpdateViewHolder extends PersonalUpdateViewHolder<UserFollowPersonalUpdate> {

    public UserFollowPersonalUpdateViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();

        // Acts on actors only, like the base callback, but without the click-lock check.
        BoolCallback<View> clickCallback = view -> {
            if (!hasItem() || getItem().users.isEmpty()) {
                return;
            }
            UserFollowPersonalUpdate personalUpdate = getItem();
            if (1 == personalUpdate.users.size()) {
                IntentRouter.openUser(itemView.getContext(), personalUpdate.users.get(0));
            } else {
                IntentRouter.openUserList(itemView.getContext(), ResourceUtils.getString(R.string.user_list), personalUpdate.usernames);
            }
        };

        tvUsername.setNightCallback(() -> {
            int darkSpanColor = ResourceUtils.getColor(R.color.jike_text_dark_gray);
            int lightSpanColor = ResourceUtils.getColor(R.color.jike_text_medium_gray);
            // Six spans for the six texts of bindFollowText: two clickable actor names, the light
            // verb phrase, two dark target names that do not navigate, and the light count suffix.
            tvUsername.setSpanInfoList(
                    new ColorClickTextView.SpanInfo(darkSpanColor, clickCallback),
                    new ColorClickTextView.SpanInfo(darkSpanColor, clickCallback),
                    new ColorClickTextView.SpanInfo(lightSpanColor),
                    new ColorClickTextView.SpanInfo(darkSpanColor),
                    new ColorClickTextView.SpanInfo(darkSpanColor),
                    new ColorClickTextView.SpanInfo(lightSpanColor)
            );
        });
    }

    @Override
    protected void onContentClick(UserFollowPersonalUpdate feed) {
        openTargetUsers(feed);
    }

    @Override
    protected void bindContent(UserFollowPersonalUpdate item) {
        bindFollowText(item);
    }

    protected void openTargetUsers(UserFollowPersonalUpdate feed) {
        // One target user opens that profile. The list branch counts usernames, so when there is
        // not exactly one target user and at most one target username, nothing opens.
        if (feed.targetUsers.size() == 1) {
            IntentRouter.openUser(itemView.getContext(), feed.targetUsers.get(0));
        } else if (feed.targetUsernames.size() > 1) {
            IntentRouter.openUserList(itemView.getContext(), ResourceUtils.getString(R.string.user_list), feed.targetUsernames);
        }
    }

    @Override
    protected List<User> getUsers(UserFollowPersonalUpdate item) {
        return item.users;
    }

    @Override
    protected List<String> getUsernames(UserFollowPersonalUpdate item) {
        return item.usernames;
    }

    protected void bindFollowText(UserFollowPersonalUpdate feed) {
        List<User> users = feed.users;
        // Counts usernames rather than users, both for the suffix and for the choice of a second
        // actor below.
        int count = feed.usernames.size();
        String phrase = " 关注了 ";
        // Four actors give " 等4人 关注了 ", while two or fewer keep " 关注了 ".
        if (count > 2) {
            phrase = String.format(Locale.CHINA, " 等%d人%s", count, phrase);
        }

        List<User> targetUsers = feed.targetUsers;
        List<String> targetUsernames = feed.targetUsernames;
        // With no targets or no actors this returns early, and the base header text stays.
        if (targetUsers.isEmpty() || targetUsernames.isEmpty() || users.isEmpty()) {
            return;
        }

        int targetCount = targetUsernames.size();
        // With five target users and usernames this gives ", B" (B being the second target's
        // screen name) and " 等5人". With one target both parts are empty.
        String second = (targetUsers.size() >= 2) ? String.format(Locale.CHINA, ", %s", targetUsers.get(1).screenName()) : "";
        String end = (targetCount > 2) ? String.format(Locale.CHINA, " 等%d人", targetCount) : "";

        // This runs after the base bind, so these six texts replace the three set there.
        tvUsername.setTexts(
                users.get(0),
                (count > 1) ? users.get(1) : "",
                phrase,
                targetUsers.get(0).screenName(), second, end
        );
    }
}
