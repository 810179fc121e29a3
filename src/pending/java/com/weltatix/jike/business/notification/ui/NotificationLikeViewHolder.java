/*
 * Base row for like-style notifications from one or more users. bind sets the divider margin and
 * returns early when there are no users. Otherwise it shows the referenced item as an image or as
 * text, a name line with up to two names plus the action, up to three avatars, a "more" marker and
 * the update time. Tapping the row opens the notification link only when the referenced item is
 * valid; tapping the user area opens the single user's profile or hands off to onShowAllUsers.
 * Subclasses provide the action text and the all-users behavior, and they may override how the
 * reference is read.
 */
package com.weltatix.jike.business.notification.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.weltatix.fastglide.request.FastGlide;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.data.notification.base.AbsLikeNotificationDto;
import com.weltatix.jike.data.user.UserDto;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.core.rx.RxViews;
import com.weltatix.jike.ui.image.AvatarLoader;
import com.weltatix.jike.view.widget.ColorClickTextView;

import java.util.List;
import java.util.Locale;

public abstract class NotificationLikeViewHolder<T extends AbsLikeNotificationDto> extends JViewHolder<T> {
    @BindView(R.id.tv_like_time)
    TextView tvLikeTime;
    @BindView(R.id.tv_like_username)
    ColorClickTextView tvLikeUsername;
    @BindView(R.id.tv_refer)
    TextView tvRefer;
    @BindView(R.id.iv_refer)
    ImageView ivRefer;
    @BindView(R.id.lay_like_avatar_more)
    View layLikeAvatarMore;
    @BindViews({R.id.iv_like_avatar1, R.id.iv_like_avatar2, R.id.iv_like_avatar3})
    List<ImageView> ivLikeAvatars;
    @BindView(R.id.divider_line)
    public View dividerLine;
    @BindView(R.id.lay_user)
    View mLayUsers;

    public NotificationLikeViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void initColors() {
        super.initColors();
        int usernameColor = ContextCompat.getColor(itemView.getContext(), R.color.notification_username);
        int actionColor = ContextCompat.getColor(itemView.getContext(), R.color.notification_action);

        // Two username spans come before the action span, matching the first user, the second user
        // or empty string, and the action text that bind passes to setItems.
        tvLikeUsername.setSpanInfoList(
                new ColorClickTextView.SpanInfo(usernameColor, true),
                new ColorClickTextView.SpanInfo(usernameColor, true),
                new ColorClickTextView.SpanInfo(actionColor));
    }

    @Override
    public void bind(T dto, int position) {
        //最后一项且无 footer 时分隔线不缩进
        ((LinearLayout.LayoutParams) dividerLine.getLayoutParams()).leftMargin = (position == getHost().getDataList().size() - 1) && !getHost().hasFooter() ?
                0 : DensityUtil.dp2px(15.0F);

        // With no users, only the divider margin is updated before returning.
        if (dto.isUsersEmpty()) {
            return;
        }

        //图片或文本
        String referImageUrl = getReferImageUrl(dto);
        boolean hasReferImage = !TextUtils.isEmpty(referImageUrl);
        ivRefer.setVisibility(hasReferImage ? View.VISIBLE : View.GONE);
        tvRefer.setVisibility(hasReferImage ? View.GONE : View.VISIBLE);
        if (hasReferImage) {
            FastGlide.with(ivRefer.getContext()).newRequest()
                    .url(referImageUrl).placeholder(R.color.image_placeholder).into(ivRefer);
        } else {
            tvRefer.setText(getReferContent(dto));
        }

        String actionName = getActionText(dto);
        // usersCount comes from getUsersCount, while the names and avatars below use the size of
        // getUsers. The action gets the 等N人 prefix only above two, since up to two names are
        // already shown: with 5 users and action A it reads 等5人A, and with 2 users it is just A.
        int usersCount = dto.getUsersCount();
        //用户行为的描述 在userName后面加几等人【几等人赞了你】
        String action = usersCount > 2 ? String.format(Locale.CHINA, "等%d人%s", usersCount, actionName) : actionName;

        List<UserDto> users = dto.getUsers();
        int userCount = users.size();
        // A lone user gets an empty second item, so the second username span has no text.
        tvLikeUsername.setItems(users.get(0), userCount > 1 ? users.get(1) : "", " " + action);

        // Slot i is shown and loaded only while i is below the list size; with two users, slots 0
        // and 1 show and slot 2 is hidden.
        for (int i = 0; i < ivLikeAvatars.size(); i++) {
            boolean show = i < userCount;
            ivLikeAvatars.get(i).setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) AvatarLoader.load(users.get(i), ivLikeAvatars.get(i));
        }

        // The "more" marker appears when the count exceeds the three avatar slots, so 4 users
        // shows it and 3 users does not.
        layLikeAvatarMore.setVisibility(usersCount > ivLikeAvatars.size() ? View.VISIBLE : View.GONE);

        tvLikeTime.setText(dto.updatedAt.toDisplayText());

        // Clicks pass the filter only while referenceItem is valid, and then the notification's
        // linkUrl is opened.
        RxViews.clicks(itemView)
                .a(o -> dto.referenceItem.isValid())
                .b(o ->
                        Navigator.openUrl(itemView.getContext(), dto.linkUrl)
                ).e();

        // userCount is captured at bind time; with one user the tap opens that profile, and with
        // more it goes to onShowAllUsers.
        RxViews.clicks(mLayUsers).b(o -> {
            Context context = itemView.getContext();
            if (userCount == 1) {
                Navigator.openUser(context, users.get(0));
            } else {
                onShowAllUsers(dto);
            }
        }).e();
    }


    /**
     * Overridable, so subclasses can read the reference text and image from elsewhere; both
     * defaults need a non-null referenceItem.
     */
    protected String getReferContent(T dto) {
        return dto.referenceItem.content;
    }

    protected String getReferImageUrl(T dto) {
        return dto.referenceItem.referenceImageUrl;
    }

    protected abstract String getActionText(T dto);

    /**
     * Called when the user area is tapped while more than one user is listed.
     */
    protected abstract void onShowAllUsers(T dto);

}
