/*
 * Shows one like notification for a comment: the comment text, up to two liker names with an
 * action phrase, up to three avatars, a more indicator and the time. bindData first sets the
 * divider inset. It then either clears the row, when there are no likers or no comment, or fills
 * it and attaches two chains. The chain on a opens the comment's message; the one on the users
 * area opens the single liker or the full liker list.
 */
package com.weltatix.jike.business.notification.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.jakewharton.rxbinding.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.rx.EmptySubscriber;
import com.weltatix.jike.data.notification.LikeNotificationBean;
import com.weltatix.jike.data.user.UserBean;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.util.DensityUtils;
import com.weltatix.jike.lib.util.ViewUtils;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.ui.image.AvatarLoader;
import com.weltatix.jike.view.widget.ColorClickTextView;

import java.util.List;
import java.util.Locale;

public class LikeNotificationViewHolder extends JViewHolder<LikeNotificationBean> {
    @BindView(R.id.tv_like_username)
    ColorClickTextView tvLikeUsername;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.lay_like_avatar_more)
    View layLikeAvatarMore;
    @BindView(R.id.tv_like_time)
    TextView tvLikeTime;
    /**
     * Three avatar slots; bindData fills them in list order, one per listed user, up to this size.
     */
    @BindViews({R.id.iv_like_avatar_1, R.id.iv_like_avatar_2, R.id.iv_like_avatar_3})
    List<ImageView> ivLikeAvatars;
    @BindView(R.id.lay_users)
    View mLayUsers;
    @BindView(R.id.divider_line)
    public View dividerLine;

    public LikeNotificationViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        int usernameColor = ContextCompat.c(a.getContext(), R.color.notification_username);
        int actionColor = ContextCompat.c(a.getContext(), R.color.notification_action);
        // Three span styles in order: two in the username color with the true flag, then one in
        // the action color, matching the two-user-plus-action call in bindData.
        tvLikeUsername.setSpanInfoList(
                new ColorClickTextView.SpanInfo(usernameColor, true),
                new ColorClickTextView.SpanInfo(usernameColor, true),
                new ColorClickTextView.SpanInfo(actionColor));
    }

    @Override
    public void bindData(LikeNotificationBean item, int position) {
        // The divider is flush (margin 0) only on the last row while hasMore is false; every other
        // row gets a 15dp left inset.
        boolean isLastItem = position == getHost().getDataList().size() - 1;
        LinearLayout.LayoutParams dividerLineParams = (LinearLayout.LayoutParams) dividerLine.getLayoutParams();
        dividerLineParams.leftMargin = isLastItem && !getHost().hasMore() ? 0 : DensityUtils.dp2px(15.0F);

        // Rows with no likers or no comment get the divider update and a cleared row; users.get(0)
        // below needs a non-empty list.
        if (item.users.isEmpty() || item.comment == null) {
            tvReply.setText("");
            tvLikeUsername.setText("");
            tvLikeTime.setText("");
            for (ImageView ivLikeAvatar : ivLikeAvatars) {
                ivLikeAvatar.setVisibility(View.GONE);
            }
            layLikeAvatarMore.setVisibility(View.GONE);
            a.setOnClickListener(null);
            mLayUsers.setOnClickListener(null);
            return;
        }

        // 内容
        tvReply.setText(item.comment.getContent());
        // 点赞全部用户
        int totalLikeCount = item.usersCount;
        // Example: usersCount 5 gives the counted phrase with 5 in it; a count of 1 or 2 gives the
        // plain phrase.
        String action = totalLikeCount > 2 ?
                String.format(Locale.CHINA, " 等%d人赞了你的评论", totalLikeCount)
                : " 赞了你的评论";
        List<UserBean> userList = item.users;
        int userCount = userList.size();
        // 点赞用户
        tvLikeUsername.setUsersAction(
                userList.get(0),
                userCount > 1 ? userList.get(1) : "",
                action);
        // 几个头像
        for (int i = 0; i < ivLikeAvatars.size(); i++) {
            boolean visible = i < userCount;
            ivLikeAvatars.get(i).setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                AvatarLoader.load(userList.get(i), ivLikeAvatars.get(i));
            }
        }
        // 更多头像
        layLikeAvatarMore.setVisibility(totalLikeCount > ivLikeAvatars.size() ? View.VISIBLE : View.GONE);
        // 时间
        tvLikeTime.setText(item.getPrettyUpdatedAt());

        // Both chains are rebuilt on every bind so they capture this item, along with userCount
        // and userList as they were at bind time.
        RxView.c(a)
                .b(v -> onCommentClick(item, v))
                .b(new EmptySubscriber());

        RxView.c(mLayUsers)
                .b(v -> onLikeUsersClick(userCount, userList, item, v))
                .b(new EmptySubscriber());
    }

    void onCommentClick(LikeNotificationBean item, Void aVoid) {
        ViewUtils.hideKeyboard(a);
        Navigator.openMessage(a.getContext(), item.comment.messageId, false);
    }

    void onLikeUsersClick(int userCount,
                          List<UserBean> userList,
                          LikeNotificationBean item, Void aVoid) {
        Context context = a.getContext();
        // The branch uses the listed user count, not usersCount: one listed liker opens that
        // profile, while any other count records an analytics event and opens the liked-users list
        // built from the comment id.
        if (userCount == 1) {
            Navigator.openUser(context, userList.get(0));
        } else {
            Analytics.trackEvent("LIKE_USERS_ENTRY");
            Navigator.openUserList(context, context.getString(R.string.comment_like_users),
                    String.format("/messageComments/%s/listLikedUsers", item.comment.commentId));
        }
    }
}
