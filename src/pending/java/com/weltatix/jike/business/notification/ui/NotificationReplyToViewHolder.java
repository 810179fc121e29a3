/*
 * Binds one reply notification row: the divider margin, the quoted comment, the replier's avatar
 * and name with profile links, and the reply text styled by validity and its time. An item-level
 * handler opens an options dialog. The options are built on each bind from isValid, and the chosen
 * label is matched back to an action by its text, so the labels in the list and the switch cases
 * must stay identical. Replying goes through NotificationActivity.replyToComment, so it only works
 * when the row is shown inside that activity.
 */
package com.weltatix.jike.business.notification.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.subscriber.DefaultSubscriber;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.data.notification.ReplyToNotificationBean;
import com.weltatix.jike.data.user.UserBean;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.lib.util.ContextUtil;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.util.ViewRemover;
import com.weltatix.jike.lib.util.ViewUtils;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.ui.avatar.AvatarLoader;
import com.weltatix.jike.util.ActivityUtil;
import com.weltatix.jike.util.ImageSaver;
import com.weltatix.jike.view.widget.ColorClickTextView;

import java.util.ArrayList;
import java.util.List;

public class NotificationReplyToViewHolder extends JViewHolder<ReplyToNotificationBean> {

    @BindView
    public View dividerLine;
    @BindView
    ImageView ivCommentAvatar;
    @BindView
    TextView tvCommentTime;
    @BindView
    TextView tvReply;
    @BindView
    ColorClickTextView tvCommentUsername;
    @BindView
    TextView tvCommentContent;

    public NotificationReplyToViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        int textColor = ContextCompat.c(itemView.getContext(), R.color.notification_username);
        int linkColor = ContextCompat.c(itemView.getContext(), R.color.notification_action);
        tvCommentUsername.setColorList(textColor, linkColor);
    }

    @Override
    public void bind(ReplyToNotificationBean data, int position) {
        // The left margin is 15dp except on the final row when the host has no more pages, which
        // gets 0. For example, with 10 items and hasMore false, position 9 gets 0.
        boolean isLast = position == getHost().getItems().size() - 1;
        int margin = isLast && !getHost().hasMore() ? 0 : DensityUtil.dp(15.0F);
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) dividerLine.getLayoutParams());
        layoutParams.leftMargin = margin;

        // A null comment ends binding after the divider margin, and no other view is updated.
        if (data.comment == null) {
            return;
        }

        //回复引用
        if (data.comment.replyToComment != null) {
            tvReply.setText(data.comment.replyToComment.getContent());
        } else {
            // Reset to empty text when there is no quoted comment, so no earlier text stays in the
            // view.
            tvReply.setText("");
        }

        UserBean user = data.comment.user;
        if (null != user) {
            AvatarLoader.load(user, ivCommentAvatar);
            // Two-part text: the screen name followed by a fixed suffix, shown with the colors
            // from onInitView.
            tvCommentUsername.setText(user.getScreenName(), " 回复了你");
            // The avatar and the username are both wired to open the same user's profile.
            com.d.a.b.a_2.d(ivCommentAvatar)
                    .b(aVoid -> IntentRouter.openUserProfile(ivCommentAvatar.getContext(), user))
                    .b(new DefaultSubscriber());
            com.d.a.b.a_2.d(tvCommentUsername)
                    .b(aVoid -> IntentRouter.openUserProfile(tvCommentUsername.getContext(), user))
                    .b(new DefaultSubscriber());
        } else {
            // Without a user, the image, the name and both listeners are cleared, so nothing from
            // an earlier bind remains.
            ivCommentAvatar.setImageDrawable(null);
            tvCommentUsername.setText("");
            ivCommentAvatar.setOnClickListener(null);
            tvCommentUsername.setOnClickListener(null);
        }

        // Computed once per bind and captured by the handler, so the options reflect validity at
        // bind time; the reply case checks isValid again when it is chosen.
        final boolean isValid = data.comment.isValid();
        // Invalid comments get the deleted style.
        applyTextStyle(tvCommentContent, !isValid);

        tvCommentContent.setText(data.comment.getContent());
        tvCommentTime.setText(data.getPrettyUpdatedAt());

        com.d.a.b.a_2.d(itemView)
                .b(aVoid -> {
                    Context unwrap = ContextUtil.unwrap(itemView.getContext());
                    // If the unwrapped context is an Activity that is already destroyed, the row
                    // view is removed instead of showing a dialog.
                    if (unwrap instanceof Activity && ActivityUtil.isDestroyed((Activity) unwrap)) {
                        ViewRemover.remove(itemView);
                    } else {
                        // A valid comment gets reply, view original and report; an invalid one
                        // gets only view original. Since which indexes this list, which 2 means
                        // report for a valid comment, and which 0 means view original for an
                        // invalid one.
                        List<String> list = new ArrayList<>();
                        if (isValid) {
                            list.add("回复");
                        }
                        list.add("查看原消息");
                        if (isValid) {
                            list.add("举报");
                        }
                        ImageSaver.showListDialog(itemView.getContext(), list, "", (dialog, which) -> {
                            String action = list.get(which);
                            switch (action) {
                                case "回复":
                                    // Replying needs the row's activity to be
                                    // NotificationActivity; in any other activity this option does
                                    // nothing.
                                    if (unwrap instanceof NotificationActivity && data.comment.isValid()) {
                                        NotificationActivity activity = (NotificationActivity) unwrap;
                                        activity.replyToComment(data.comment);
                                    }
                                    break;
                                case "查看原消息":
                                    // Opens the message the comment belongs to, by its messageId,
                                    // with the flag set to false.
                                    IntentRouter.openMessage(itemView.getContext(), data.comment.messageId, false);
                                    break;
                                case "举报":
                                    ImageSaver.report(itemView, data.comment);
                                    break;
                                default:
                                    break;
                            }
                        });
                    }
                })
                .b(new DefaultSubscriber());

    }

    /**
     * Each branch sets padding, text color, text size and background, so switching styles on the
     * same view leaves nothing from the other style. Deleted text gets dimension-based padding,
     * white text and a gray rounded background with 4dp corners.
     */
    private void applyTextStyle(TextView textView, boolean isDeleted) {
        if (isDeleted) {
            int deletePadding = (int) textView.getResources().getDimension(R.dimen.delete_text_padding_left_right);
            int deleteTopPadding = (int) textView.getResources().getDimension(R.dimen.delete_text_padding_top_bottom);
            textView.setPadding(deletePadding, deleteTopPadding, deletePadding, deleteTopPadding);
            textView.setTextColor(ContextCompat.c(textView.getContext(), R.color.white));
            // The size is given in pixels because getDimension already returns the resource value
            // converted to px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimension(R.dimen.list_item_notification_delete_text_size));
            ViewUtils.setRoundBackground(textView, ContextCompat.c(textView.getContext(), R.color.gray_bf), DensityUtil.dp(4.0F));
        } else {
            textView.setPadding(0, 0, 0, 0);
            textView.setTextColor(ContextCompat.c(textView.getContext(), R.color.notification_comment_color));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimension(R.dimen.list_item_notification_text_size));
            ViewCompat.setBackground(textView, null);
        }
    }
}
