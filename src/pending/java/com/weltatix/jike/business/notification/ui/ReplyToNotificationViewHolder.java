/*
 * Shows one reply notification: the replier's avatar and name with a fixed action phrase, the
 * replied-to comment, the reply text styled by whether the comment is valid, and the time. When
 * the bean has no comment, bindData only sets the divider inset; when the comment has no user, it
 * clears the user views. Chains attached on each bind open the user from the avatar or the name.
 * The chain on a hides the keyboard if it is shown, or else offers an action list;
 * onActionSelected maps the chosen label back to reply, open message or report.
 */
package com.weltatix.jike.business.notification.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.rx.EmptySubscriber;
import com.weltatix.jike.data.notification.ReplyToNotificationBean;
import com.weltatix.jike.data.user.UserBean;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.util.BackgroundHelper;
import com.weltatix.jike.lib.util.ContextUtils;
import com.weltatix.jike.lib.util.DensityUtils;
import com.weltatix.jike.lib.util.ViewStyler;
import com.weltatix.jike.lib.util.ViewUtils;
import com.weltatix.jike.ui.image.AvatarLoader;
import com.weltatix.jike.util.ActivityUtils;
import com.weltatix.jike.util.MoreActionUtils;
import com.weltatix.jike.view.widget.ColorClickTextView;

import java.util.ArrayList;
import java.util.List;

public class ReplyToNotificationViewHolder extends JViewHolder<ReplyToNotificationBean> {
    @BindView(R.id.iv_comment_avatar)
    ImageView ivCommentAvatar;
    @BindView(R.id.tv_comment_username)
    ColorClickTextView tvCommentUsername;
    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.divider_line)
    public View dividerLine;

    public ReplyToNotificationViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        tvCommentUsername.setColorList(
                ContextCompat.c(a.getContext(), R.color.notification_username),
                ContextCompat.c(a.getContext(), R.color.notification_action));
    }

    @Override
    public void bindData(ReplyToNotificationBean item, int position) {
        // Same divider rule as the like row: margin 0 only on the last row while hasMore is false,
        // otherwise a 15dp inset.
        boolean isLastItem = position == getHost().getDataList().size() - 1;
        LinearLayout.LayoutParams dividerLineParams = (LinearLayout.LayoutParams) dividerLine.getLayoutParams();
        dividerLineParams.leftMargin = isLastItem && !getHost().hasMore() ? 0 : DensityUtils.dp2px(15.0F);

        if (item.comment != null) {
            // The replied-to text is cleared when absent so a reused row does not show an earlier
            // comment.
            if (item.comment.replyToComment != null) {
                tvReply.setText(item.comment.replyToComment.getContent());
            } else {
                tvReply.setText("");
            }

            UserBean user = item.comment.user;
            if (user != null) {
                AvatarLoader.load(user, ivCommentAvatar);
                tvCommentUsername.setNameAction(user.getScreenName(), " 回复了你");

                RxView.c(ivCommentAvatar)
                        .b(v -> onAvatarClick(user, v))
                        .b(new EmptySubscriber());

                RxView.c(tvCommentUsername)
                        .b(v -> onUsernameClick(user, v))
                        .b(new EmptySubscriber());
            } else {
                // With no user, the avatar, name and listeners are cleared so a reused row shows
                // no earlier user and cannot open one.
                ivCommentAvatar.setImageDrawable(null);
                tvCommentUsername.setText("");
                ivCommentAvatar.setOnClickListener(null);
                tvCommentUsername.setOnClickListener(null);
            }

            // isInvalid controls both the styling below and the menu choices; the chain passes its
            // negation to onItemLongClick as isValid.
            boolean isInvalid = !item.comment.isValid();
            applyCommentStyle(tvCommentContent, isInvalid);
            tvCommentContent.setText(item.comment.getContent());
            tvCommentTime.setText(item.getPrettyUpdatedAt());

            RxView.c(a)
                    .b(v -> onItemLongClick(!isInvalid, item, v))
                    .b(new EmptySubscriber());
        }
    }

    void onAvatarClick(UserBean user, Void aVoid) {
        Navigator.openUser(ivCommentAvatar.getContext(), user);
    }

    void onUsernameClick(UserBean user, Void aVoid) {
        Navigator.openUser(tvCommentUsername.getContext(), user);
    }

    void onItemLongClick(boolean isValid, ReplyToNotificationBean item, Void aVoid) {
        Context context = ContextUtils.unwrap(a.getContext());
        // When the keyboard is up, the first gesture only hides it and no menu is shown.
        if (context instanceof Activity && ActivityUtils.isKeyboardShown((Activity) context)) {
            ViewUtils.hideKeyboard(a);
        } else {
            List<String> actions = new ArrayList<>();
            // Invalid comments get only the view-message label; valid ones get reply, view-message
            // and report in that order, and the dialog's which indexes this same list.
            if (isValid) actions.add("回复");
            actions.add("查看原消息");
            if (isValid) actions.add("举报");

            MoreActionUtils.showActions(a, actions, "",
                    (dialog, which) -> onActionSelected(actions, context, item, dialog, which));
        }
    }

    void onActionSelected(List<String> actions, Context context, ReplyToNotificationBean item,
                          DialogInterface dialog, int which) {
        // The label picks the branch, not the position, so these case strings must match the ones
        // added in onItemLongClick.
        String action = actions.get(which);
        switch (action) {
            case "回复":
                // Validity is checked again here because isValid was captured at bind time;
                // replying also needs the context to be a NotificationActivity, or the choice does
                // nothing.
                if (context instanceof NotificationActivity && item.comment.isValid()) {
                    ((NotificationActivity) context).replyComment(item.comment);
                }
                break;
            case "查看原消息":
                Navigator.openMessage(a.getContext(), item.comment.messageId, false);
                break;
            case "举报":
                MoreActionUtils.report(a, item.comment);
                break;
        }
    }

    /**
     * Invalid comments show as a padded white label on a gray_bf rounded background with 4dp
     * corners. Valid ones reset padding, color, size and background, which matters because view
     * holders are reused across rows.
     */
    private void applyCommentStyle(TextView view, boolean isInvalidComment) {
        if (isInvalidComment) {
            int paddingLeftRight = (int) view.getResources().getDimension(R.dimen.delete_text_padding_left_right);
            int paddingTopBottom = (int) view.getResources().getDimension(R.dimen.delete_text_padding_top_bottom);
            view.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
            view.setTextColor(ContextCompat.c(view.getContext(), R.color.white));
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimension(R.dimen.list_item_notification_delete_text_size));
            ViewStyler.setRoundBackground(view, ContextCompat.c(view.getContext(), R.color.gray_bf), DensityUtils.dp2px(4.0F));
        } else {
            view.setPadding(0, 0, 0, 0);
            view.setTextColor(ContextCompat.c(view.getContext(), R.color.notification_comment_color));
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimension(R.dimen.list_item_notification_text_size));
            BackgroundHelper.setBackground(view, null);
        }
    }
}
