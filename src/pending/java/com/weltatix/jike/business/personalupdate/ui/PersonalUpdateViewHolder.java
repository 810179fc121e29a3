/*
 * Shared row for the personal update list. It binds the first user's avatar, a three-part name and
 * action line, and the time, then hands the update to bindContent for subclass content. Subclasses
 * customise the row through getActionText and bindContent, and can attach a delete menu with
 * setLongPressMenu. Name and avatar clicks open users only when the host implements ServiceContext
 * and reports canNavigate; otherwise the avatar shakes. Click handlers are set once in setupViews
 * and read whatever data is bound at click time.
 */
package com.weltatix.jike.business.personalupdate.ui;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.business.personalupdate.event.PersonalUpdateDeletedEvent;
import com.weltatix.jike.common.rx.DefaultSubscriber;
import com.weltatix.jike.data.personalupdate.PersonalUpdateBean;
import com.weltatix.jike.data.user.UserBean;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.popup.PopupMenuHelper;
import com.weltatix.jike.model.api.EventTracker;
import com.weltatix.jike.model.api.PersonalUpdateApi;
import com.weltatix.jike.ui.image.AvatarLoader;
import com.weltatix.jike.view.widget.ColorClickTextView;

import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

/**
 * base view holder for personal update
 */

public class PersonalUpdateViewHolder extends JViewHolder<PersonalUpdateBean> {
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_username)
    ColorClickTextView mTvUsername;
    @BindView(R.id.tv_update_time)
    TextView mTvCreateTime;
    //由宿主决定点击是否可以跳转，否则头像抖动
    private ServiceContext actionHost;

    /**
     * A host that is not a ServiceContext leaves actionHost null, which turns every name and
     * avatar click into the shake animation.
     */
    protected PersonalUpdateViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
        if (host instanceof ServiceContext) {
            this.actionHost = (ServiceContext) host;
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Both colours are resolved once; the name line uses three spans, matching the three texts
        // set in bindData.
        final int nameColor = ContextCompat.getColor(itemView.getContext(), R.color.personal_update_username);
        int actionColor = ContextCompat.getColor(itemView.getContext(), R.color.personal_update_action);
        // One handler serves all three spans. When navigation is allowed, one user opens that
        // profile and several open a list of usernames; a holder without data or users does
        // nothing.
        Action1<View> onNameClick = view -> {
            if (actionHost != null && actionHost.canNavigate()) {
                if (!hasData() || getData().users.isEmpty()) return;
                List<UserBean> users = getData().users;
                if (1 == users.size()) {
                    IntentRouter.openUser(itemView.getContext(), users.get(0));
                } else {
                    IntentRouter.openUserList(itemView.getContext(), itemView.getResources().getString(R.string.user_list), getData().usernames);
                }
            } else {
                mIvAvatar.startAnimation(AnimationUtils.loadAnimation(mIvAvatar.getContext(), R.anim.shake));
            }
        };
        // A subclass can replace this list after calling super.setupViews, as the follow row does
        // with six spans.
        mTvUsername.setSpanInfoList(
                new ColorClickTextView.SpanInfo(nameColor, onNameClick),
                new ColorClickTextView.SpanInfo(nameColor, onNameClick),
                new ColorClickTextView.SpanInfo(actionColor, onNameClick)
        );
        // Opens only the first user, even when several users acted.
        RxView.clicks(mIvAvatar).doOnNext(v -> {
            if (actionHost != null && actionHost.canNavigate()) {
                if (!hasData()) return;
                List<UserBean> users = getData().users;
                if (!users.isEmpty()) {
                    IntentRouter.openUser(itemView.getContext(), users.get(0));
                }
            } else {
                mIvAvatar.startAnimation(AnimationUtils.loadAnimation(mIvAvatar.getContext(), R.anim.shake));
            }
        }).subscribe(new DefaultSubscriber());
    }

    @Override
    public void bindData(PersonalUpdateBean data, int position) {
        // With no users, the avatar and name line are left as they are, but the time and
        // bindContent still run.
        if (!data.users.isEmpty()) {
            List<UserBean> users = data.users;
            int usernamesCount = data.usernames.size();
            AvatarLoader.load(users.get(0), mIvAvatar);
            String recentAction = getActionText(data);
            // Example: the action "评论了" becomes " 评论了", and an empty action stays empty, so no
            // stray space is added.
            recentAction = !TextUtils.isEmpty(recentAction) ? String.format(Locale.CHINA, " %s", recentAction) : recentAction;
            // More than two usernames add the prefix " 等人", so three names give " 等人 评论了"; with
            // exactly two, both users appear in the first two spans instead.
            recentAction = String.format(Locale.CHINA, "%s%s", usernamesCount > 2 ? " 等人" : "", recentAction);
            // The second span is empty for a single user.
            mTvUsername.setSpanTexts(users.get(0), users.size() > 1 ? users.get(1) : "", recentAction);
        }
        mTvCreateTime.setText(data.getPrettyActionTime());
        // Runs last, after the base views are filled.
        bindContent(data);
    }

    /**
     * By default there is no action text, so with two or fewer usernames the third span is empty.
     */
    protected String getActionText(PersonalUpdateBean data) {
        return "";
    }

    /**
     * Hook for type-specific content; the default binds nothing.
     */
    protected void bindContent(PersonalUpdateBean data) {
    }

    /**
     * Each click on menuView while data is bound builds and shows a new popup using the
     * personal_update_context menu. Choosing delete calls the API with the update's ids and
     * reports the result through the tracker and the event bus; the row itself is not removed
     * here.
     */
    protected void setLongPressMenu(View menuView, final String eventName) {
        RxView.clicks(menuView)
                .filter(v -> hasData())
                .doOnNext(v -> {
                    final PopupMenu popupMenu = PopupMenuHelper.create(menuView);
                    popupMenu.getMenuInflater().inflate(R.menu.personal_update_context, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(item -> {
                        boolean result = false;
                        // Only the delete item is handled and consumed; any other item returns
                        // false.
                        switch (item.getItemId()) {
                            case R.id.delete:
                                result = true;
                                // The event is tracked and the deletion posted only when the API
                                // returns true. The update bound when delete was chosen is used.
                                final PersonalUpdateBean data = getData();
                                // Runs asynchronously after the menu closes; a false result tracks
                                // and posts nothing.
                                PersonalUpdateApi.delete(data.updateIds)
                                        .filter(r -> r)
                                        .doOnNext(r -> {
                                            EventTracker.track(eventName);
                                            EventBusHelper.post(new PersonalUpdateDeletedEvent(data));
                                        })
                                        .subscribe(new DefaultSubscriber());
                                break;
                        }
                        return result;
                    });
                    PopupMenuHelper.show(popupMenu);
                }).subscribe(new DefaultSubscriber());
    }
}
