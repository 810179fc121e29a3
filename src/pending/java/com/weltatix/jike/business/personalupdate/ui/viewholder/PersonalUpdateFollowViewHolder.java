/*
 * Renders a follow update as one line of styled spans in tvUsername: who followed, a connecting
 * label, then whom they followed. setupViews fixes six span styles, the first two clickable. On
 * each bind, onBindContent fills the same six slots in the same order, so the two lists must stay
 * aligned. Tapping an initiator name opens one profile or a user list, and openDetail does the
 * same for the followed side.
 */
package com.weltatix.jike.business.personalupdate.ui.viewholder;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.core.function.ClickAction;
import com.weltatix.jike.data.personalupdate.PersonalUpdateDto;
import com.weltatix.jike.data.personalupdate.PersonalUpdateFollowDto;
import com.weltatix.jike.data.user.UserDto;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.view.widget.ColorClickTextView;

import java.util.List;
import java.util.Locale;

public class PersonalUpdateFollowViewHolder extends PersonalUpdateBaseViewHolder {
    public PersonalUpdateFollowViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void setupViews() {
        super.setupViews();

        // Tint marks names and the default colour marks connecting text; both are resolved here
        // rather than on every bind.
        int tintColor = ContextCompat.getColor(itemView.getContext(), R.color.very_dark_gray_40);
        int defaultColor = ContextCompat.getColor(itemView.getContext(), R.color.dark_gray_94);
        // 点击发起人的名字：只有一人时打开其主页，否则打开用户列表
        ClickAction consumer = view -> {
            // The item is read when the tap happens, so the action follows whatever is bound now;
            // an unbound row or one with no users ignores the tap.
            if (hasItem() && !getItem().users.isEmpty()) {
                PersonalUpdateDto dto = getItem();
                // Exactly one initiator opens that profile; two or more open a list built from
                // usernames, titled by the user_list string.
                if (1 == dto.users.size()) {
                    Navigator.openUser(itemView.getContext(), dto.users.get(0));
                } else {
                    Navigator.openUserList(itemView.getContext(),
                            itemView.getResources().getString(R.string.user_list), dto.usernames);
                }
            }
        };
        // One style per text that setSpanTexts passes in onBindContent. Both initiator slots share
        // the same click action, and the two default-coloured slots hold the connecting label and
        // the count suffix.
        tvUsername.setSpanInfoList(
                // 前两个是发起人的名字，可点击
                new ColorClickTextView.SpanInfo(tintColor, consumer),
                new ColorClickTextView.SpanInfo(tintColor, consumer),
                new ColorClickTextView.SpanInfo(defaultColor),

                // 被关注的人的名字
                new ColorClickTextView.SpanInfo(tintColor),

                new ColorClickTextView.SpanInfo(tintColor), new ColorClickTextView.SpanInfo(defaultColor));
    }

    @Override
    protected void openDetail(PersonalUpdateDto data) {
        PersonalUpdateFollowDto followDto = (PersonalUpdateFollowDto) data;
        // One followed user opens that profile. Otherwise the username list must hold more than
        // one entry for a list to open; when it holds one or none, the tap does nothing.
        if (followDto.followingUsers.size() == 1) {
            Navigator.openUser(itemView.getContext(), followDto.followingUsers.get(0));
        } else if (followDto.followingUsernames.size() > 1) {
            Navigator.openUserList(itemView.getContext(), itemView.getContext().getResources().getString(R.string.user_list), followDto.followingUsernames);
        }
    }

    @Override
    protected void onBindContent(PersonalUpdateDto data) {
        // tvUsername 依次显示：发起人的名字、关注了、被关注的人的名字
        List<String> users = data.users;
        // The count comes from usernames, not from users, so it can exceed the two names actually
        // shown.
        int user_size = data.usernames.size();
        String tmpUserName = "";
        // More than two initiators put a count before the connecting label, so 3 usernames format
        // 3 into the string; with 1 or 2 only the plain label is used.
        if (user_size > 2) {
            tmpUserName = String.format(Locale.CHINA, " 等%d人%s", user_size, " 关注了 ");
        } else {
            tmpUserName = " 关注了 ";
        }

        PersonalUpdateFollowDto followDto = (PersonalUpdateFollowDto) data;
        List<UserDto> followingUsers = followDto.followingUsers;
        List<String> followingUsersname = followDto.followingUsernames;
        // With no followed user to name, the bind stops here and tvUsername receives no new texts
        // for this item.
        if (followingUsers.isEmpty() || followingUsersname.isEmpty()) {
            return;
        }
        String moreUser = "";
        int moreUserNum = followingUsersname.size();
        // From two followed users up, the second one's screen name follows a comma, taken from
        // followingUsers index 1.
        if (followingUsers.size() >= 2) {
            moreUser = String.format(Locale.CHINA, ", %s", followingUsers.get(1).screenName());
        }
        String moreUserTimes = "";
        // The count suffix appears only past two followed usernames, the same threshold as for
        // initiators; 5 usernames put 5 into it.
        if (moreUserNum > 2) {
            moreUserTimes = String.format(Locale.CHINA, " 等%d人", moreUserNum);
        }

        // A missing initiator becomes an empty string, so the six texts keep their positions
        // against the six span styles.
        tvUsername.setSpanTexts(
                users.isEmpty() ? "" : users.get(0), users.size() > 1 ? users.get(1) : "", tmpUserName,
                followingUsers.get(0).screenName(), moreUser, moreUserTimes);
    }

    @Override
    protected boolean canCollect() {
        return false;
    }
}
