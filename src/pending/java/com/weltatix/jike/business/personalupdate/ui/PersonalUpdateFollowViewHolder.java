/*
 * Renders a personal update in which users followed other users, shown as one six-part name line.
 * setupViews registers six coloured spans: the first two open the acting users and the last three
 * open the followed users. bindContent fills the texts of those spans from a
 * PersonalUpdateFollowBean. bindContent runs after the base bindData has already set a three-part
 * name line, and it leaves that line in place when either following list is empty.
 */
package com.weltatix.jike.business.personalupdate.ui;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.data.personalupdate.PersonalUpdateBean;
import com.weltatix.jike.data.personalupdate.PersonalUpdateFollowBean;
import com.weltatix.jike.data.user.UserBean;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.view.widget.ColorClickTextView;

import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

/**
 * follow type
 */

public class PersonalUpdateFollowViewHolder extends PersonalUpdateViewHolder {

    public PersonalUpdateFollowViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Colours for the names and for the plain action text, read once per holder because they
        // depend only on the context.
        int accentColor = ContextCompat.getColor(itemView.getContext(), R.color.very_dark_gray_40);
        int colorAction = ContextCompat.getColor(itemView.getContext(), R.color.dark_gray_94);
        // Opens the followed users: one username opens that user, several open a list of their
        // usernames, and none does nothing. The instanceof check keeps a click from casting a bean
        // of another type.
        Action1<View> onFollowingClick = v -> {
            if (hasData() && getData() instanceof PersonalUpdateFollowBean) {
                PersonalUpdateFollowBean bean = (PersonalUpdateFollowBean) getData();
                final int size = bean.followingUsernames.size();
                if (size == 1) {
                    IntentRouter.openUser(itemView.getContext(), bean.followingUsers.get(0));
                } else if (size > 1) {
                    IntentRouter.openUserList(itemView.getContext(), itemView.getResources().getString(R.string.user_list), bean.followingUsernames);
                }
            }
        };
        Action1<View> onUserClick = v -> {
            // Opens the acting users: exactly one opens that user, and two or more open a list of
            // all usernames.
            if (hasData() && !getData().users.isEmpty()) {
                PersonalUpdateBean bean = getData();
                if (1 == bean.users.size()) {
                    IntentRouter.openUser(itemView.getContext(), bean.users.get(0));
                } else {
                    IntentRouter.openUserList(itemView.getContext(), itemView.getResources().getString(R.string.user_list), bean.usernames);
                }
            }
        };
        // The span order must match the six texts set in bindContent: two acting users, the action
        // text (not clickable), two followed names, and the extra-count text.
        mTvUsername.setSpanInfoList(
                new ColorClickTextView.SpanInfo(accentColor, onUserClick),
                new ColorClickTextView.SpanInfo(accentColor, onUserClick),
                new ColorClickTextView.SpanInfo(colorAction),
                new ColorClickTextView.SpanInfo(accentColor, onFollowingClick),
                new ColorClickTextView.SpanInfo(accentColor, onFollowingClick),
                new ColorClickTextView.SpanInfo(colorAction, onFollowingClick)
        );
    }

    @Override
    protected void bindContent(PersonalUpdateBean data) {
        List<UserBean> users = data.users;
        int usernameCount = data.usernames.size();

        // Three usernames give " 等3人 关注了 "; two or fewer give only " 关注了 ".
        String recentAction = usernameCount > 2 ? String.format(Locale.CHINA, " 等%d人%s", usernameCount, " 关注了 ")
                : " 关注了 ";

        PersonalUpdateFollowBean bean = ((PersonalUpdateFollowBean) data);
        List<UserBean> followingUsers = bean.followingUsers;
        List<String> followingUsernames = bean.followingUsernames;
        // Both lists must be non-empty, since the first followed user's screen name is read below.
        if (!followingUsers.isEmpty() && !followingUsernames.isEmpty()) {
            final int followingUserCount = followingUsernames.size();
            // The second followed name with a leading comma, such as ", B", is added only when at
            // least two user beans exist.
            String secondUsername = followingUsers.size() >= 2 ? String.format(Locale.CHINA, ", %s", followingUsers.get(1).getScreenName()) : "";
            // The count suffix comes from the username list. For example, five names give " 等5人",
            // and two or fewer give nothing.
            String otherFollowingCountInfo = followingUserCount > 2 ? String.format(Locale.CHINA, " 等%d人", followingUserCount) : "";
            // An empty or single-user list yields empty strings for the missing acting-user spans.
            mTvUsername.setSpanTexts(users.isEmpty() ? "" : users.get(0), users.size() > 1 ? users.get(1) : "", recentAction, followingUsers.get(0).getScreenName(), secondUsername, otherFollowingCountInfo);
        }
    }
}
