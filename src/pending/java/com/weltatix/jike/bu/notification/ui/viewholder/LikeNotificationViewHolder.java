/*
 * Renders one like notification row and routes its taps. bindItem shows the reference as an image
 * or, lacking one, as its text, binds the action layout, and sets up the row tap through
 * onReferenceClick. That tap either opens the notification's link or, for stoppable notifications,
 * opens a list dialog whose entries come from showMoreMenu and are handled in onMenuItemSelected.
 * initViews sets the action layout's user callback to openLikedUsers, which picks the liked-users
 * path from the reference type.
 */
package com.weltatix.jike.bu.notification.ui.viewholder;

import com.weltatix.jike.R;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrero.jike.proto.PageName;
import com.weltatix.jike.base.list.viewholder.BaseViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.library.data.server.meta.type.notification.Notification;
import com.weltatix.jike.glide.request.GlideRequests;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.helper.ContentUtils;
import com.weltatix.jike.network.ReferenceApi;
import com.weltatix.jike.util.DialogUtils;
import com.weltatix.jike.view.widget.NotificationActionLayout;

import f.g.a.c.a;

import io.belvinor.android.sdk.ktx.dimen.ContextSizeKt;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public class LikeNotificationViewHolder extends BaseViewHolder<Notification> {
    @BindView(R.id.dividerLine)
    public View dividerLine;
    @BindView(R.id.ivRefer)
    ImageView ivRefer;
    @BindView(R.id.layNotificationAction)
    NotificationActionLayout layNotificationAction;
    @BindView(R.id.tvRefer)
    TextView tvRefer;

    public LikeNotificationViewHolder(View itemView, RecyclerHost host) {
        super(itemView, host);
    }

    /**
     * Neither helper checks referenceItem for null, so every notification bound here must carry a
     * reference item.
     */
    private String getContentText(Notification item) {
        return item.referenceItem.content;
    }

    private String getReferenceImageUrl(Notification item) {
        return item.referenceItem.referenceImageUrl;
    }

    private Unit openLikedUsers(Notification item) {
        Context context = itemView.getContext();
        String likeUrl;
        Bundle bundle = new Bundle();
        // Comments send id and targetType to /comments/listLikedUsers; stories send only id to
        // /stories/listLikedUsers; any other type sends only id to the path from
        // ReferenceApi.likedUsersPath.
        if ("COMMENT".equals(item.referenceItem.type())) {
            bundle.putString("id", item.referenceItem.id);
            bundle.putString("targetType", item.referenceItem.targetType);
            likeUrl = "/comments/listLikedUsers";
        } else {
            bundle.putString("id", item.referenceItem.id);
            likeUrl = "STORY".equals(item.referenceItem.type()) ? "/stories/listLikedUsers" : ReferenceApi.likedUsersPath(item.referenceItem.type());
        }
        Navigator.openUserList(context, likeUrl, 2131886333, bundle, PageName.NOTIFICATIONS_LIKE_LIST);
        return Unit.INSTANCE;
    }

    private Unit onMenuItemSelected(List items, Notification item, DialogInterface dialog, Integer index) {
        // items is the label list built in showMoreMenu, so index maps straight back to the chosen
        // label; the two toggle labels match the cases below, and anything else, the view-source
        // entry, opens linkUrl.
        String item2 = (String) items.get(index);
        ContentUtils.recordMenuOption(getItem(), item2);
        switch (item2) {
            case "恢复通知":
            case "不再通知":
                String msg;
                // The message text is picked from the stopped flag of getItem() before
                // DialogUtils.toggleNotificationStopped runs.
                if (((Notification) getItem()).stopped) {
                    msg = "对这条的点赞将继续通知你";
                } else {
                    msg = "对这条的点赞将不再通知你";
                }
                DialogUtils.toggleNotificationStopped(itemView.getContext(), msg, getItem());
                break;
            default:
                Navigator.openUrl(itemView.getContext(), item.linkUrl);
                break;
        }
        return Unit.INSTANCE;
    }

    private void onReferenceClick(Notification item, Unit it) throws Exception {
        // Non-stoppable notifications skip the menu and open linkUrl at once.
        if (item.stoppable) {
            showMoreMenu(item);
        } else {
            Navigator.openUrl(itemView.getContext(), item.linkUrl);
        }
    }

    private void showMoreMenu(Notification item) {
        // Example: a notification with a link and a valid, not-stopped reference gets two entries,
        // the view-source string then the stop label; with no link and an invalid reference the
        // list is empty but the dialog is still shown.
        List items = new ArrayList();
        if (item.hasLink()) {
            items.add(getItem().getViewSourceString());
        }
        if (item.isReferenceValid() && item.stoppable) {
            if (item.stopped) {
                items.add("恢复通知");
            } else {
                items.add("不再通知");
            }
        }
        DialogUtils.showListDialog(itemView.getContext(), items, "", (dialog, index) -> onMenuItemSelected(items, item, dialog, index));
    }

    @Override
    protected void bindItem(Notification meta, Notification item, int position) {
        // Same divider rule as the greet row: margin 0 only for the last item when no more pages
        // remain, else 15 dp.
        boolean isLastItem = position == getAdapter().getItems().size() - 1;
        ((LinearLayout.LayoutParams) dividerLine.getLayoutParams()).leftMargin = (isLastItem && !getAdapter().hasMore()) ? 0 : ContextSizeKt.dip(itemView, 15);
        if (item.actionItem.users.isEmpty()) {
            return;
        }
        String imageUrl = getReferenceImageUrl(item);
        boolean hasImage = !TextUtils.isEmpty(imageUrl);
        ivRefer.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        // Exactly one of ivRefer and tvRefer is visible: a null or empty URL shows the reference
        // text instead of the image.
        tvRefer.setVisibility(hasImage ? View.GONE : View.VISIBLE);
        if (hasImage) {
            GlideRequests.with(ivRefer).b().O0(imageUrl).d0(2131099794).J0(ivRefer);
        } else {
            tvRefer.setText(getContentText(item));
        }
        layNotificationAction.bind(item);
        // The lambdas capture this bind's item: the first returns whether its reference is valid,
        // the second forwards to onReferenceClick.
        a.b(itemView).Q(it -> {
            return item.referenceItem.isValid();
        }).I(it -> {
            onReferenceClick(item, it);
        }).a();
    }

    @Override
    public void initViews() {
        super.initViews();
        layNotificationAction.setViewUserCallback(notification -> openLikedUsers(notification));
    }
}
