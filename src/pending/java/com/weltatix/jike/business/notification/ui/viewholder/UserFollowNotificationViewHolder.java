/*
 * Binds a new-follower notification. Only the first user of actionItem.users is shown: avatar,
 * name slices followed by " 关注了你", update time, brief intro and a follow button handed to
 * FollowPresenter. Tapping the row opens that user's page. A referral line, made of a label and
 * tvRef text, appears only when item.extra exists and reports available(), and tapping it opens
 * extra.refLink.
 */
package com.weltatix.jike.business.notification.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.BaseViewHolder;
import com.weltatix.jike.business.user.UserSliceBuilder;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.library.data.server.meta.type.notification.Notification;
import com.weltatix.jike.data.server.meta.type.notification.NotificationExtra;
import com.weltatix.jike.library.data.server.meta.user.User;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.ktx.common.ContextExtKt;
import com.weltatix.jike.ui.image.AvatarLoader;
import com.weltatix.jike.ui.presenter.FollowPresenter;
import com.weltatix.jike.view.widget.FollowButton;
import io.belvinor.android.widget.slicetext.SliceTextView;
import slicetext.TextSlice;

import java.util.List;

import kotlin.a.l;

/**
 * 用户被关注
 */
public class UserFollowNotificationViewHolder extends BaseViewHolder<Notification> {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.stv_username)
    SliceTextView stvUsername;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.btn_follow)
    FollowButton btnFollow;
    @BindView(R.id.tv_brief_intro)
    TextView tvBriefIntro;
    @BindView(R.id.tv_ref_label)
    TextView tvRefLabel;
    @BindView(R.id.tv_ref)
    TextView tvRef;

    public UserFollowNotificationViewHolder(View view, RecyclerHost host) {
        super(view, host);
    }

    @Override
    protected void bindItem(Notification oldItem, Notification item, int position) {
        // Index 0 is read directly, so the users list must hold at least one entry.
        User user = item.actionItem.users.get(0);
        AvatarLoader.loadAvatar(user, ivAvatar);
        stvUsername.setTag(R.id.slice_text_root_view, itemView);
        List<TextSlice> list = l.c();
        UserSliceBuilder sliceBuilder = new UserSliceBuilder(user);
        sliceBuilder.setTextColor(ContextExtKt.getColorCompat(getContext(), R.color.jike_text_dark_gray));
        list.addAll(sliceBuilder.build(stvUsername));
        list.add(new TextSlice(" 关注了你"));
        stvUsername.setSlices(list);
        tvUpdateTime.setText(item.updatedAt.toDisplayString());
        com.b.a.b.b_2.c(itemView)
                .b(o -> onUserClick(user, o))
                .m();
        new FollowPresenter(btnFollow, user, false);

        tvBriefIntro.setText(user.briefIntro);
        NotificationExtra extra = item.extra;
        // Both branches set the visibility of label and link on every bind, since a recycled row
        // may still carry the opposite state.
        if (extra == null || !extra.available()) {
            tvRefLabel.setVisibility(View.GONE);
            tvRef.setVisibility(View.GONE);
        } else {
            tvRefLabel.setVisibility(View.VISIBLE);
            tvRef.setVisibility(View.VISIBLE);
            tvRef.setText(extra.ref);
            // The tvRef click handler is attached only in this visible branch, so it always has a
            // non-null extra.
            com.b.a.b.b_2.c(tvRef)
                    .e(o -> onRefClick(extra, o));
        }
    }

    private void onUserClick(User user, Object o) throws Exception {
        Navigator.openUserPage(itemView.getContext(), user);
    }

    private void onRefClick(NotificationExtra extra, Object o) throws Exception {
        Navigator.openUrl(itemView.getContext(), extra.refLink);
    }
}
