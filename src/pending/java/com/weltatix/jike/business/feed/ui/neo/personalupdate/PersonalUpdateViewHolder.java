/*
 * Base view holder for personal-update rows: a header with the actors' avatar, a username line and
 * the action time, plus content that subclasses bind. bind fills the header from getUsers,
 * getUsernames and getExtraText, then calls bindContent. bindListeners wires the name spans, the
 * avatar and the whole row; a row click goes to onContentClick. The host may lock clicks, in which
 * case taps on the name and the avatar shake the avatar instead of navigating.
 */
package com.weltatix.jike.business.feed.ui.neo.personalupdate;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.ui.neo.TypeViewHolder;
import com.weltatix.jike.business.personalupdate.ui.PersonalUpdateHost;
import com.weltatix.jike.core.callback.BoolCallback;
import com.weltatix.jike.core.da.view.DaImageView;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.RxUtil;
import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.library.data.server.meta.type.personalupdate.PersonalUpdate;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.model.analytics.Analytics2;
import com.weltatix.jike.ui.image.AvatarLoader;
import com.weltatix.jike.view.widget.colorclick.ColorClickTextView;

import java.util.List;
import java.util.Locale;

public abstract class PersonalUpdateViewHolder<T extends PersonalUpdate> extends TypeViewHolder<T> {

    @BindView(R.id.iv_avatar)
    DaImageView ivAvatar;
    @BindView(R.id.tv_username)
    ColorClickTextView tvUsername;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;

    /**
     * Set only when the host implements PersonalUpdateHost; while it is null, clicks are never
     * locked.
     */
    protected PersonalUpdateHost personalUpdateHost;

    public PersonalUpdateViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
        if (host instanceof PersonalUpdateHost) {
            personalUpdateHost = (PersonalUpdateHost) host;
        }
    }

    @Override
    public void bindListeners() {
        super.bindListeners();

        // Shared by the two name spans. One user opens that profile, more users open a list built
        // from the usernames, and an empty user list does nothing.
        BoolCallback<View> clickCallback = view -> {
            if (personalUpdateHost != null && personalUpdateHost.isClickLocked()) {
                // clicks are locked by the host: shake the avatar instead of navigating
                ivAvatar.startAnimation(AnimationUtils.loadAnimation(ivAvatar.getContext(), R.anim.shake));
            } else if (hasItem() && !getUsers(getItem()).isEmpty()) {
                List<User> users = getUsers(getItem());
                if (1 == users.size()) {
                    IntentRouter.openUser(itemView.getContext(), users.get(0));
                } else {
                    IntentRouter.openUserList(itemView.getContext(), ResourceUtils.getString(R.string.user_list), getUsernames(getItem()));
                }
            }
        };

        tvUsername.setNightCallback(() -> {
            int darkSpanColor = ResourceUtils.getColor(R.color.jike_text_dark_gray);
            int lightSpanColor = ResourceUtils.getColor(R.color.jike_text_medium_gray);
            // Three spans match the three texts set in bind: two clickable names and a lighter
            // trailing phrase.
            tvUsername.setSpanInfoList(
                    new ColorClickTextView.SpanInfo(darkSpanColor, clickCallback),
                    new ColorClickTextView.SpanInfo(darkSpanColor, clickCallback),
                    new ColorClickTextView.SpanInfo(lightSpanColor)
            );
        });
        tvUsername.setTag(R.id.clickable_root_view, itemView);

        RxUtil.clicks(ivAvatar).b(object -> {
                    if (personalUpdateHost != null && personalUpdateHost.isClickLocked()) {
                        // clicks are locked by the host: shake the avatar instead of navigating
                        ivAvatar.startAnimation(AnimationUtils.loadAnimation(ivAvatar.getContext(), R.anim.shake));
                    } else if (hasItem()) {
                        // Unlike the name spans, the avatar opens only the first user, even when
                        // several users acted.
                        Analytics2.track(getItem(), "view_user");
                        List<User> users = getUsers(getItem());
                        if (!users.isEmpty()) {
                            IntentRouter.openUser(itemView.getContext(), users.get(0));
                        }
                    }
                }
        ).g();
        // The first lambda tests hasItem() and the second hands the bound item to the subclass.
        RxUtil.clicks(itemView).a(object -> hasItem())
                .e(object1 -> {
                    onContentClick(getItem());
                });
    }

    @Override
    public void bind(T item, int position) {
        List<User> users = getUsers(item);
        if (!users.isEmpty()) {
            List<String> usernames = getUsernames(item);
            int count = usernames.size();

            ivAvatar.setNightCallback(() -> AvatarLoader.loadAvatar(users.get(0), ivAvatar));

            // Only names beyond the first two are summed up by this suffix, since those two are
            // shown. With three usernames and extra 关注了3个主题 the phrase is " 等人 关注了3个主题". With one
            // username and extra 创建了主题 it is " 创建了主题", because the empty prefix leaves a leading
            // space.
            String phrase = (count > 2) ? " 等人" : "";
            String extra = getExtraText(item);
            if (!TextUtils.isEmpty(extra)) {
                phrase = String.format(Locale.CHINA, "%s %s", phrase, extra);
            }
            // users may hold fewer entries than there are usernames, so the second is read by its size.
            tvUsername.setTexts(users.get(0), (users.size() > 1) ? users.get(1) : "", phrase);
        }
        // Subtitle and content are bound even when there are no users, and item.actionTime must be
        // non-null.
        tvSubtitle.setText(item.actionTime.toDisplayText());
        bindContent(item);
    }

    protected String getExtraText(T item) {
        return "";
    }

    protected abstract void onContentClick(T feed);

    protected abstract void bindContent(T item);

    protected abstract List<String> getUsernames(T item);

    protected abstract List<User> getUsers(T item);
}
