/*
 * Binds one notification row as either a comment reply or a like summary by switching between two
 * layouts. Comment rows open an action menu with reply, view and report. Like rows show up to four
 * liker avatars and open the message on tap. The divider's left margin depends on whether this is
 * the host's last row and whether more rows are loading.
 */
package com.weltatix.jike.view.holder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.weltatix.jike.R;
import com.weltatix.jike.global.Router;
import com.weltatix.jike.lib.core.EmptySubscriber;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.util.DensityUtils;
import com.weltatix.jike.lib.util.InputUtils;
import com.weltatix.jike.lib.util.UiHandler;
import com.weltatix.jike.model.bean.UserBean;
import com.weltatix.jike.model.bean.notification.CommentNotificationBean;
import com.weltatix.jike.model.bean.notification.LikeNotificationBean;
import com.weltatix.jike.model.bean.notification.NotificationBean;
import com.weltatix.jike.ui.activity.NotificationActivity;
import com.weltatix.jike.util.ShareTracker;
import com.weltatix.jike.util.StringEllipsizer;
import com.weltatix.jike.view.holder.comment.BaseCommentViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NotificationViewHolder extends JikeViewHolder<NotificationBean> {

    @BindView(R.id.lay_type_comment)
    View layTypeComment;
    @BindView(R.id.lay_type_like)
    View layTypeLike;
    @BindView(R.id.iv_comment_avatar)
    ImageView ivCommentAvatar;
    @BindView(R.id.tv_comment_username)
    TextView tvCommentUsername;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.tv_like_username)
    TextView tvLikeUsername;
    /**
     * Four avatar slots. bindLikeNotification fills one per liker and shows the more indicator
     * when usersCount is above four.
     */
    @BindViews({R.id.iv_like_avatar_1, R.id.iv_like_avatar_2, R.id.iv_like_avatar_3, R.id.iv_like_avatar_4})
    List<ImageView> ivLikeAvatars;
    @BindView(R.id.lay_like_avatar_more)
    View layLikeAvatarMore;
    @BindView(R.id.tv_like_time)
    TextView tvLikeTime;
    @BindView(R.id.tv_replay)
    TextView tvReplay;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.divider_line)
    public View dividerLine;

    public NotificationViewHolder(View itemView, ViewHolderHost host){
        super(itemView, host);
    }

    @Override
    public void updateView(NotificationBean item, int position) {
        // Anything that is not a comment notification is cast to LikeNotificationBean, so only
        // these two kinds may be bound.
        boolean isCommentNotification = item instanceof CommentNotificationBean;
        layTypeComment.setVisibility(isCommentNotification ? View.VISIBLE : View.GONE);
        layTypeLike.setVisibility(isCommentNotification ? View.GONE : View.VISIBLE);
        if (isCommentNotification) {
            bindCommentNotification(((CommentNotificationBean) item));
        } else {
            bindLikeNotification(((LikeNotificationBean) item));
        }
        // The last row gets a zero left margin only when the host is not loading more. With 10
        // items at position 9 and no load pending the margin is 0; otherwise it is 15dp.
        boolean isLastItem = position == getHost().getData().size() - 1;
        LinearLayout.LayoutParams dividerLineParams = (LinearLayout.LayoutParams) dividerLine.getLayoutParams();
        dividerLineParams.leftMargin = isLastItem && !getHost().isLoadMore() ? 0 : DensityUtils.dp(15);
    }

    private void bindCommentNotification(CommentNotificationBean item) {
        // Without a comment, no fields are set and no click chain is attached.
        if (item.comment != null) {
            if (item.comment.replyToComment != null) {
                tvReplay.setText(item.comment.replyToComment.content);
            }
            UserBean user = item.comment.user;
            if (user != null) {
                BaseCommentViewHolder.setAvatar(ivCommentAvatar, user);
                tvCommentUsername.setText(String.format(Locale.US, "%s 回复了你", user.screenName));
            }
            tvCommentContent.setText(item.comment.content);
            tvCommentTime.setText(item.prettyUpdatedAt);

            com.c.a.b.a_2.c(itemView)
                    .b(event -> onCommentClick(item, event))
                    .b(new EmptySubscriber());
        }
    }

    /**
     * These labels are both the menu entries and the switch cases. onCommentActionSelected maps
     * the chosen index back through the same list.
     */
    public static final String REPLY = "回复";
    public static final String VIEW_MESSAGE = "查看原消息";
    public static final String REPORT = "举报";

    private void onCommentClick(CommentNotificationBean item, Void aVoid) {
        // 点击时隐藏键盘
        Context context = UiHandler.getBaseContext(itemView.getContext());
        // A tap while the keyboard is shown only hides the keyboard. A context that is not an
        // Activity always leads to the action menu.
        if (context instanceof Activity && InputUtils.isKeyboardShown((Activity) context)) {
            InputUtils.hideKeyboard(itemView);
        } else {
            List<String> actions = new ArrayList<>();
            actions.add(REPLY);
            actions.add(VIEW_MESSAGE);
            actions.add(REPORT);
            ShareTracker.showActions(itemView, actions, "", (dialog, which) -> onCommentActionSelected(actions, context, item, dialog, which));
        }
    }

    final void onCommentActionSelected(List<String> actions, Context context, CommentNotificationBean item, DialogInterface dialog, int which) {
        switch (actions.get(which)) {
            case REPLY:
                // Reply acts only inside NotificationActivity; from any other context this choice
                // does nothing.
                if (context instanceof NotificationActivity) {
                    ((NotificationActivity) context).showComment(item.comment);
                }
                break;
            case VIEW_MESSAGE:
                Router.openMessage(itemView.getContext(), item.comment.messageId);
                break;
            case REPORT:
                ShareTracker.reportComment(itemView, item.comment);
                break;
        }
    }

    private void bindLikeNotification(LikeNotificationBean item) {
        // Returns before binding when there are no likers or no comment, so users.get(0) below
        // always has an element.
        if (item.users.isEmpty() || item.comment == null) {
            return;
        }
        tvReplay.setText(item.comment.content);

        List<UserBean> users = item.users;
        String likeUsername = StringEllipsizer.ellipsize(users.get(0).screenName, 20, 12);
        // Exactly two likers are joined with '、'. With three or more, only the first name is
        // shown.
        if (users.size() == 2) {
            likeUsername = String.format(Locale.US, "%s、%s", likeUsername, StringEllipsizer.ellipsize(users.get(1).screenName, 20, 12));
        }
        String likeCount;
        // Beyond two users the text uses usersCount rather than the list size, so 3 listed users
        // with usersCount 15 shows 15.
        if (users.size() > 2) {
            likeCount = String.format(Locale.US, " 等%d人赞了你的评论", item.usersCount);
        } else {
            likeCount = " 赞了你的评论";
        }
        String likeUsernameStr = String.format(Locale.US, "%s %s", likeUsername, likeCount);
        tvLikeUsername.setText(likeUsernameStr);
        // Slot i is shown only when an i-th user exists: 2 users show slots 0 and 1 and hide slots
        // 2 and 3.
        for (int i = 0; i < ivLikeAvatars.size(); i++) {
            ivLikeAvatars.get(i).setVisibility(i < users.size() ? View.VISIBLE : View.GONE);
            if (i < users.size()) {
                BaseCommentViewHolder.setAvatar(ivLikeAvatars.get(i), item.users.get(i));
            }
        }
        // The more indicator appears when usersCount is above the slot count, for example 6 likers
        // over 4 slots.
        layLikeAvatarMore.setVisibility(item.usersCount <= ivLikeAvatars.size() ? View.GONE : View.VISIBLE);
        tvLikeTime.setText(item.prettyUpdatedAt);

        com.c.a.b.a_2.c(itemView)
                .b(event -> onLikeClick(item, event))
                .b(new EmptySubscriber());
    }

    private void onLikeClick(LikeNotificationBean item, Void aVoid) {
        // 点击时隐藏键盘
        InputUtils.hideKeyboard(itemView);
        // Unlike a comment tap, a like tap hides the keyboard and then always opens the message.
        Router.openMessage(itemView.getContext(), item.comment.messageId);
    }
}
