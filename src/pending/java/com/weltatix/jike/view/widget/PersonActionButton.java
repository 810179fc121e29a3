/*
 * Overflow button on a person's page that offers share, report and block actions. setUser loads
 * whether the viewer blocks that user, then enables and reveals the button and attaches the click
 * listener. A click opens a popup menu built from the current user and block state. Blocking goes
 * through toggleBlock, which disables the button during the request; on success it flips the local
 * flag, shows a toast and posts a BlockEvent. The user and blocked fields are shared by all
 * handlers.
 */
package com.weltatix.jike.view.widget;

import app.api.RelationApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.analytics.Analytics;
import com.weltatix.jike.business.setting.ui.block.event.BlockEvent;
import com.weltatix.jike.business.sso.share.ShareHolder;
import com.weltatix.jike.business.sso.share.helper.AbsHelper;
import com.weltatix.jike.util.ActivityUtils;
import com.weltatix.jike.core.activity.ActivityStack;
import com.weltatix.jike.core.da.view.DaFrameLayout;
import com.weltatix.jike.core.domain.SuccessResponse;
import com.weltatix.jike.core.ui.ToastUtil;
import com.weltatix.jike.core.ui.PopupMenuHelper;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.core.util.ActivityUtil;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.library.data.server.meta.user.User;
import com.weltatix.jike.global.AccountManager;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.global.event.EventBus;
import com.weltatix.jike.ui.activity.RgGenericActivity;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PersonActionButton extends DaFrameLayout {

    @BindView(R.id.iv_more)
    ImageView ivMore;
    /**
     * Set by setUser and read by every menu handler.
     */
    private User user;
    /**
     * Local copy of the block state; it changes only in onBlockToggled, after a successful update.
     */
    private boolean blocked;

    public PersonActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.button_person_action, this);
        // In the layout editor nothing is bound, so ivMore stays null there.
        if (isInEditMode()) {
            return;
        }
        ButterKnife.bind(this);
        // Hidden and disabled until the block status is known.
        ivMore.setVisibility(INVISIBLE);
        setEnabled(false);
    }

    public void setUser(User user) {
        this.user = user;
        Consumer<Boolean> onSuccess = this::onBlockStatusLoaded;
        // Logged-out viewers skip the request and get the same callback with false, so the button
        // still becomes usable.
        if (AccountManager.instance().isLoggedIn()) {
            RelationApi.INSTANCE.isBlocking(user.username)
                    .b(onSuccess)
                    .m();
        } else {
            try {
                // accept is declared to throw checked exceptions, hence the try block around a
                // callback that only sets state.
                onSuccess.accept(false);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
        // The click listener is attached only here, after user has been set, so menu handlers see
        // the user passed in.
        RxView.c(this).b(this::onMoreClicked)
                .m();
    }

    private void onBlockStatusLoaded(Boolean blocked) throws Exception {
        this.blocked = blocked;
        setEnabled(true);
        ivMore.setVisibility(VISIBLE);
    }

    private void onMoreClicked(Object o) throws Exception {
        showMoreMenu();
    }

    private void showMoreMenu() {
        PopupMenu popupMenu = PopupMenuHelper.create(this);
        popupMenu.a().add(R.string.share_person)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER)
                .setOnMenuItemClickListener(this::onShareClicked);
        // Report and block entries are added only when the user is not the viewer.
        if (!AccountManager.instance().isSelf(user)) {
            popupMenu.a().add(R.string.report)
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER)
                    .setOnMenuItemClickListener(this::onReportClicked);
            popupMenu.a().add(R.string.add_block)
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_NEVER)
                    .setOnMenuItemClickListener(this::onBlockClicked);
        }
        if (blocked) {
            // Index 2 is the third item added, the block entry; when blocked, its title offers
            // removal instead.
            popupMenu.a().getItem(2).setTitle(ResourceUtils.getString(R.string.remove_block));
        }
        PopupMenuHelper.show(getContext(), popupMenu);
    }

    private boolean onShareClicked(MenuItem item) {
        // share user profile
        ShareHolder.Builder builder = ShareHolder.builder("PROFILE_CARD").targetId(user.username);
        // Page info is added only when the host is an RgGenericActivity, and tracking needs a
        // non-null activity; recording and navigation run either way.
        Activity activity = ActivityStack.instance().resolve(ActivityUtil.findActivity(getContext()));
        if (activity instanceof RgGenericActivity) {
            builder.pageInfo(((RgGenericActivity) activity).getPageInfo());
        }
        ShareHolder sh = builder.build();
        if (activity != null) {
            AbsHelper.trackShare(activity, "ProfileCard", sh);
        }
        AbsHelper.recordShare("ProfileCard", sh);
        Navigator.startShareProfile(getContext(), user.username, sh.getContent());
        // Returning true marks the menu click as handled.
        return true;
    }

    private boolean onReportClicked(MenuItem item) {
        // The dialog gets the username, the comment report categories, and extra params with the
        // page name and the user's track info.
        ActivityUtils.showReportDialog(getContext(), user.username,
                R.array.comment_report_category,
                ParamsBuilder.create()
                        .put("pageName", Analytics.pageName(this))
                        .put("readTrackInfo", user.getTrackInfo())
                        .build());
        return true;
    }

    private boolean onBlockClicked(MenuItem item) {
        // Logged-out users are sent to login instead.
        if (AccountManager.instance().isLoggedIn()) {
            Function0 toggleBlock = this::toggleBlock;
            // Unblocking runs at once; blocking asks for confirmation first, and the dialog runs
            // toggleBlock.
            if (blocked) {
                toggleBlock.invoke();
            } else {
                ActivityUtils.showBlockConfirmDialog(getContext(), toggleBlock);
            }
        } else {
            Navigator.startLogin(getContext());
        }
        return true;
    }

    private Object toggleBlock() {
        // Disabled so no second request starts while this one is pending; both outcome handlers
        // enable it again.
        setEnabled(false);
        // Requests the opposite of the current state; blocked itself flips only in onBlockToggled.
        RelationApi.INSTANCE.updateBlock(user.username, !blocked, null)
                .b(this::onBlockToggled)
                .a(this::onBlockToggleFailed)
                .m();
        return Unit.a;
    }

    private void onBlockToggled(SuccessResponse successResponse) throws Exception {
        // The flag flips before the toast and event, so both, and the next menu title, use the new
        // state.
        blocked = !blocked;
        ToastUtil.show(blocked ? R.string.add_block_success : R.string.remove_block_success);
        setEnabled(true);
        EventBus.post(new BlockEvent(user.username, blocked));
    }

    private void onBlockToggleFailed(Throwable throwable) throws Exception {
        // On failure blocked keeps its old value and no BlockEvent is posted.
        setEnabled(true);
    }
}
