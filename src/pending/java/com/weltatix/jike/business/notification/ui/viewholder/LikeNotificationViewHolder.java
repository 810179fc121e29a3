/*
 * Binds a like notification into a list row: the liked item's image or text, up to three liker
 * avatars, a name line built from user slices plus the action text, and the update time. Clicks on
 * the row go through onContentClick. That method either opens the notification link or, for
 * stoppable items, shows a menu whose choice is handled by onActionMenuSelected. Clicks on the
 * user area open a single user's page, or the liked-user list built in openLikedUsers.
 */
package com.weltatix.jike.business.notification.ui.viewholder;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.BaseViewHolder;
import com.weltatix.jike.business.user.UserNameSlicer;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.library.data.server.meta.type.notification.Notification;
import com.weltatix.jike.library.data.server.meta.user.User;
import com.weltatix.jike.glide.request.j;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.ktx.common.ContextExtKt;
import com.weltatix.jike.network.ApiUrls;
import com.weltatix.jike.ui.image.AvatarLoader;
import com.weltatix.jike.util.ActivityUtils;
import io.belvinor.android.widget.slicetext.SliceTextView;
import slicetext.TextSlice;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.a.l;

import org.jetbrains.anko.b_2;

/**
 * 收到赞
 */
public class LikeNotificationViewHolder extends BaseViewHolder<Notification> {

    /**
     * Divider whose left inset is recomputed from the row's list position on every bind.
     */
    @BindView(R.id.divider_line)
    public View dividerLine;

    /**
     * Three avatar slots in fixed order; their count caps how many likers get an avatar and sets
     * the threshold for the "more" indicator.
     */
    @BindViews({R.id.iv_like_avatar_1, R.id.iv_like_avatar_2, R.id.iv_like_avatar_3})
    List<ImageView> ivLikeAvatars;
    @BindView(R.id.lay_like_avatar_more)
    View layLikeAvatarMore;
    @BindView(R.id.iv_refer)
    ImageView ivRefer;
    @BindView(R.id.stv_like_username)
    SliceTextView stvLikeUsername;
    @BindView(R.id.lay_users)
    View mLayUsers;
    @BindView(R.id.tv_like_time)
    TextView tvLikeTime;
    @BindView(R.id.tv_refer)
    TextView tvRefer;

    public LikeNotificationViewHolder(View view, RecyclerHost host) {
        super(view, host);
    }

    @Override
    protected void bindItem(Notification oldItem, Notification item, int position) {
        // Only the final row of a list with no further pages gets a zero left margin; every other
        // row keeps the inset.
        boolean isLastItem = position == getHost().getDataList().size() - 1;
        ((LinearLayout.LayoutParams) dividerLine.getLayoutParams()).leftMargin = !isLastItem || getHost().hasMore() ? b_2.a(itemView, 15) : 0;
        List<User> users = item.actionItem.users;
        // With no users, the method stops after the divider update, so every other view keeps what
        // an earlier bind set.
        if (users.isEmpty()) {
            return;
        }
        String refer = getReferenceImageUrl(item);
        // A null or empty URL counts as no image, and exactly one of ivRefer and tvRefer ends up
        // visible.
        boolean hasImage = !TextUtils.isEmpty(refer);
        // 没有图片时，显示回复文字
        ivRefer.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        tvRefer.setVisibility(hasImage ? View.GONE : View.VISIBLE);
        if (hasImage) {
            j.a(ivRefer.getContext()).a().c(refer)
                    .d(R.color.image_placeholder)
                    .a(ivRefer);
        } else {
            tvRefer.setText(getReferenceContent(item));
        }

        // 更新用户头像和名字
        String action = item.getActionString();
        int userCount = item.actionItem.usersCount;

        // 如果当前点赞过这个消息的人数超过两个，就显示“等 x 人”
        if (userCount > 2) {
            // Example: with usersCount 5, the text becomes "等5人" followed by the action string; a
            // count of 2 or fewer leaves the action unchanged.
            action = String.format(Locale.CHINA, "等%d人%s", userCount, action);
        }

        int size = users.size();

        List<TextSlice> sliceList = l.c();
        // Name slices come first, then a space and the action, so the line reads as names followed
        // by the action.
        sliceList.addAll(new UserNameSlicer(users, ContextExtKt.getColorCompat(getContext(), R.color.jike_text_dark_gray)).build(stvLikeUsername));
        sliceList.add(new TextSlice(" " + action));

        stvLikeUsername.setSlices(sliceList);

        // Example: two users and usersCount 5 show slots 0 and 1 and hide slot 2; the next step
        // also shows the more indicator, since 5 exceeds 3.
        for (int i = 0; i < ivLikeAvatars.size(); i++) {
            boolean visible = i < size;
            ivLikeAvatars.get(i).setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible) {
                AvatarLoader.loadAvatar(users.get(i), ivLikeAvatars.get(i));
            }
        }
        // This compares the server total usersCount, not the size of the users list, against the
        // slot count.
        layLikeAvatarMore.setVisibility(userCount > ivLikeAvatars.size() ? View.VISIBLE : View.GONE);
        tvLikeTime.setText(item.updatedAt.toDisplayString());

        // The lambdas here route row clicks to onContentClick, with item.referenceItem.isValid()
        // supplied alongside, and user-area clicks to onUsersClick.
        com.b.a.b.b_2.c(itemView)
                .a(o -> item.referenceItem.isValid())
                .b(o -> onContentClick(item, o))
                .m();
        // size and users are captured from this bind, so the click acts on the data currently
        // shown.
        com.b.a.b.b_2.c(mLayUsers)
                .b(o -> onUsersClick(size, users, item, o))
                .m();
    }

    /**
     * A stoppable notification gets the option menu instead of direct navigation; any other
     * notification opens linkUrl with its source page name.
     */
    private void onContentClick(Notification item, Object o) throws Exception {
        if (item.stoppable) {
            showActionMenu(item);
        } else {
            Navigator.openLink(itemView.getContext(), item.linkUrl, item.sourcePageName());
        }
    }

    private void onUsersClick(int size, List<User> users, Notification item, Object o) throws Exception {
        Context context = itemView.getContext();
        if (size == 1) {
            Navigator.openUserPage(context, users.get(0));
        } else {
            openLikedUsers(item);
        }
    }

    /**
     * The labels built here are matched as strings in onActionMenuSelected, so both places must
     * change together. The stop or resume entry appears only when the reference is valid and the
     * item is stoppable, and its wording follows the current stopped flag. The list is empty when
     * neither condition holds.
     */
    private void showActionMenu(Notification item) {
        List<String> list = new ArrayList<>();
        if (item.hasLink()) {
            list.add(getItem().getViewSourceString());
        }
        if (item.isReferenceValid() && item.stoppable) {
            if (item.stopped) {
                list.add("恢复通知");
            } else {
                list.add("不再通知");
            }
        }

        ActivityUtils.showOptionDialog(itemView.getContext(), list, "", (dialogInterface, i) -> onActionMenuSelected(list, item, dialogInterface, i));
    }

    /**
     * Both stop labels lead to the same toggle call, with a title chosen from getItem().stopped.
     * Any other label, which can only be the view-source entry, opens linkUrl.
     */
    private void onActionMenuSelected(List<String> list, Notification item, DialogInterface dialogInterface, int index) {
        String str = list.get(index);
        switch (str) {
            case "恢复通知":
            case "不再通知":
                String title = getItem().stopped ? "对这条的点赞将继续通知你" : "对这条的点赞将不再通知你";
                ActivityUtils.switchNotificationStop(itemView.getContext(), title, getItem());
                break;
            default:
                Navigator.openLink(itemView.getContext(), item.linkUrl, item.sourcePageName());
                break;
        }
    }

    private String getReferenceContent(Notification notification) {
        return notification.referenceItem.content;
    }

    private String getReferenceImageUrl(Notification notification) {
        return notification.referenceItem.referenceImageUrl;
    }

    /**
     * Comment likes use a fixed endpoint and also pass the reference's targetType. Other types get
     * their endpoint from ApiUrls by type and pass only the id.
     */
    private void openLikedUsers(Notification likeItem) {
        Context c = itemView.getContext();
        Bundle bundle = new Bundle();
        String targetType = likeItem.referenceItem.type;
        if ("COMMENT".equals(targetType)) {
            // 评论的喜欢用户用特殊接口
            bundle.putString("id", likeItem.referenceItem.id);
            bundle.putString("targetType", likeItem.referenceItem.targetType);
            Navigator.openUserList(c, ResourceUtils.getString(R.string.like_users), "/comments/listLikedUsers", bundle);
        } else {
            bundle.putString("id", likeItem.referenceItem.id);
            Navigator.openUserList(c, ResourceUtils.getString(R.string.like_users), ApiUrls.getLikedUsersUrl(likeItem.referenceItem.type), bundle);
        }
    }
}
