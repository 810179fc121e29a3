/*
 * Handles clicks on comment notifications by opening an options dialog whose entries depend on the
 * notification's state. Each choice leads to one action: replying through MyNotificationActivity,
 * reporting, blocking the commenter, toggling further notifications, or opening the source link.
 * The inherited picture span is built from the first picture of the action item.
 */
package com.weltatix.jike.business.notification.ui.viewholder.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.business.notification.model.NotificationReplyTarget;
import com.weltatix.jike.business.notification.ui.MyNotificationActivity;
import com.weltatix.jike.business.setting.ui.block.event.BlockUserEvent;
import com.weltatix.jike.core.callback.ActionCallback;
import com.weltatix.jike.core.toast.ToastUtils;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.ActivityUtils;
import com.weltatix.jike.dialog.ChatRouter;
import com.weltatix.jike.library.data.server.meta.type.notification.ActionItem;
import com.weltatix.jike.library.data.server.meta.type.notification.Notification;
import com.weltatix.jike.global.AccountManager;
import com.weltatix.jike.global.event.EventBusHelper;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.model.api.BlockApi;
import com.weltatix.jike.network.RequestBuilder;
import com.weltatix.jike.view.widget.colorclick.PictureClickSpan;

import java.util.ArrayList;

public class CommentNotificationViewHolder extends AbsActionNotificationViewHolder {

    public CommentNotificationViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // The click handler runs only for a valid item. The options list is rebuilt on every
        // click, so it reflects the current link, action and stopped flags.
        RxView.c(itemView)
                .a(o -> isItemValid())
                .b(o -> {
                    ActionItem actionItem = ((Notification) getItem()).actionItem;
                    Context context = ActivityUtils.findActivity(itemView.getContext());
                    ArrayList<String> list = new ArrayList<>();
                    // Replying needs both a valid action and a link.
                    if (((Notification) getItem()).isActionValid() && ((Notification) getItem()).hasLink()) {
                        list.add("回复");
                    }
                    // The source label has no case of its own in the switch below, so choosing it
                    // falls through to default and opens linkUrl.
                    if (((Notification) getItem()).hasLink()) {
                        list.add(((Notification) getItem()).getViewSourceString());
                    }
                    // Report and block are always offered.
                    list.add("举报");
                    list.add("加入黑名单");
                    // The toggle appears only for a valid, stoppable reference, and its label
                    // follows the stopped flag.
                    if (((Notification) getItem()).isReferenceValid() && ((Notification) getItem()).stoppable) {
                        if (((Notification) getItem()).stopped) {
                            list.add("恢复通知");
                        } else {
                            list.add("不再通知");
                        }
                    }

                    // The switch matches on the label text at the chosen index, so each label
                    // added above must equal its case string exactly.
                    ChatRouter.showOptions(itemView.getContext(), list, "", (dialog, i) -> {
                        String event = "";
                        switch (list.get(i)) {
                            case "回复":
                                // The reply is forwarded only when the host activity is
                                // MyNotificationActivity, but the "reply" event is still tracked
                                // otherwise.
                                if (context instanceof MyNotificationActivity) {
                                    NotificationReplyTarget target;
                                    // For an answer action, the first argument is null and the
                                    // action item's own id and type become the target. Otherwise
                                    // the action item id is passed first, with its targetId and
                                    // targetType. Both paths require at least one user in
                                    // actionItem.users.
                                    if (((Notification) getItem()).isAnswerAction()) {
                                        target = NotificationReplyTarget.create(null, actionItem.id, actionItem.type, actionItem.users.get(0).screenName(), actionItem.enablePictureComments);
                                    } else {
                                        target = NotificationReplyTarget.create(actionItem.id, actionItem.targetId, actionItem.targetType, actionItem.users.get(0).screenName(), actionItem.enablePictureComments);
                                    }
                                    ((MyNotificationActivity) context).replyTo(target);
                                }
                                event = "reply";
                                break;
                            case "举报":
                                // Report and toggle leave event empty, so neither is tracked by
                                // analytics.
                                ChatRouter.showReport(itemView.getContext(), actionItem.id, actionItem.type, RequestBuilder.create().put("commentTargetType", actionItem.targetType).put("readTrackInfo", actionItem.getTrackInfo()).build());
                                break;
                            case "不再通知":
                            case "恢复通知":
                                // The message describes the state after the toggle: if the item is
                                // stopped now, it tells the user that notifications will resume.
                                String content = ((Notification) getItem()).stopped ? "之后，来自未关注人的对此条的评论将继续通知你" : "之后，来自未关注人的对此条的评论将不再通知你";
                                ChatRouter.showStopNotification(itemView.getContext(), content, (Notification) getItem());
                                break;
                            case "加入黑名单":
                                // Guests are sent to login instead of the block confirmation.
                                if (AccountManager.getInstance().isLoggedIn()) {
                                    String username = actionItem.users.get(0).username;
                                    // The username is captured before the dialog opens. The block
                                    // request runs only when the user confirms, and the toast and
                                    // BlockUserEvent follow only if it succeeds.
                                    ActionCallback callback = () -> BlockApi.setBlocked(username, true).e(isSuccess -> {
                                        if (isSuccess) {
                                            ToastUtils.show(R.string.add_block_success);
                                            EventBusHelper.post(new BlockUserEvent(username, true));
                                        }
                                    });
                                    ChatRouter.showBlockConfirm(itemView.getContext(), callback);
                                } else {
                                    ChatRouter.showLogin(itemView.getContext());
                                }
                                break;
                            default:
                                Navigator.openUrl(itemView.getContext(), ((Notification) getItem()).linkUrl, ((Notification) getItem()).sourcePageName());
                                event = "view_detail";
                                break;
                        }
                        // Only the reply and default branches set event, so only those are
                        // recorded.
                        if (!TextUtils.isEmpty(event)) {
                            Analytics.trackAction((Notification) getItem(), event);
                        }

                    });
                })
                .g();
    }

    @Override
    protected PictureClickSpan getPictureSpan(Notification notification) {
        // Returns null when the action item has no pictures; otherwise the span is built from the
        // first picture.
        return notification.actionItem.hasPic() ? new PictureClickSpan(notification.actionItem.pictures.get(0)) : null;
    }
}
