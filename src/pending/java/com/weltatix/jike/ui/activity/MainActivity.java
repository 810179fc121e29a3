/*
 * Hosts the app's main screen, a drawer-driven container that swaps between a home fragment and
 * subscription, collection and settings fragments, and launches the secretary screen as a separate
 * activity. A drawer tap only records pendingDrawerPosition. The switch runs in the drawer
 * toggle's close callback, which calls switchFragment and, through it, selectMenuItem to sync the
 * highlight and action bar title. currentFragmentId and the four fragment fields are shared state
 * that onSaveInstanceState writes and onCreate reads back under the same keys. Intents, activity
 * results and event-bus events feed the same state; the bus is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.weltatix.jike.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.g_2;
import com.weltatix.jike.R;
import com.weltatix.jike.business.message.MessageManager;
import com.weltatix.jike.business.push.NotificationUtil;
import com.weltatix.jike.business.push.PushManager;
import com.weltatix.jike.business.sso.core.SsoManager;
import com.weltatix.jike.business.update.UpgradeService;
import com.weltatix.jike.event.ChatClearEvent;
import com.weltatix.jike.event.common.AvatarUploadEvent;
import com.weltatix.jike.event.common.AvatarVisibilityEvent;
import com.weltatix.jike.event.common.MessageCountEvent;
import com.weltatix.jike.event.common.RefreshEvent;
import com.weltatix.jike.event.common.SubscriptionUpdatedEvent;
import com.weltatix.jike.event.common.TopicSubscribedEvent;
import com.weltatix.jike.model.api.TopicApi;
import com.weltatix.jike.model.api.UserApi;
import com.weltatix.jike.model.bean.OAuthUserInfo;
import com.weltatix.jike.model.response.DailyResponse;
import com.weltatix.jike.ui.activity.base.JikeActivity;
import com.weltatix.jike.ui.adapter.DrawerMenuAdapter;
import com.weltatix.jike.ui.fragment.CollectionFragment;
import com.weltatix.jike.ui.fragment.HomeFragment;
import com.weltatix.jike.ui.fragment.SettingsFragment;
import com.weltatix.jike.ui.fragment.SubscriptionFragment;
import com.weltatix.jike.util.DialogUtils;
import com.weltatix.jike.util.IntentUtil;
import com.weltatix.jike.util.PermissionUtil;
import com.weltatix.jike.util.UriUtils;
import com.weltatix.jikelib.common.ActionSubscriber;
import com.weltatix.jikelib.common.DialogUtil;
import com.weltatix.jikelib.common.MessageUtil;
import com.weltatix.jikelib.common.SnackbarUtils;
import com.weltatix.jikelib.framework.EventBus;
import com.weltatix.jikelib.util.KeyboardUtil;
import com.weltatix.jikelib.util.PrefsStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainActivity extends JikeActivity {

    /**
     * These constants are indices into menuItems, not ListView positions. Index 4 is the divider
     * row, which is why settings is 5 and no constant uses 4.
     */
    public static final int DRAWER_HOME = 0;
    public static final int DRAWER_SUBSCRIPTION = 1;
    public static final int DRAWER_COLLECTION = 2;
    public static final int DRAWER_SECRETARY = 3;
    public static final int DRAWER_SETTINGS = 5;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.navigation)
    ListView mNavigation;
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    private SubscriptionFragment subscriptionFragment;
    private CollectionFragment collectionFragment;
    private SettingsFragment settingsFragment;
    private HomeFragment homeFragment;
    /**
     * Fetched when the activity object is constructed, so it is already set before onCreate
     * restores fragments through it.
     */
    private FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Last selected drawer index. It survives recreation through the "currentFragmentId" key, and
     * setupDrawerMenu reads it to restore the highlight.
     */
    private int currentFragmentId = DRAWER_HOME;
    private ActionBarDrawerToggle drawerToggle;
    private ArrayList<DrawerMenuAdapter.DrawerMenu> menuItems;
    private DrawerMenuAdapter menuAdapter;
    /**
     * Drawer index chosen while the drawer was open, or -1 when no switch is waiting.
     * onDrawerItemClick sets it and onDrawerClosed consumes it.
     */
    private int pendingDrawerPosition = -1;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. The initial 0 means
     * the first press only shows the hint.
     */
    private long lastBackPressTime = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initToolbar(@NonNull Toolbar toolbar) {
        super.initToolbar(toolbar);
        // Tapping anywhere on the toolbar posts a RefreshEvent to the bus.
        toolbar.setOnClickListener(MainActivity::onToolbarClick);
    }

    private static void onToolbarClick(View view) {
        EventBus.getInstance().post(new RefreshEvent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the saved state is read. The helper returns early on recreation, so the
        // launch counter only advances on fresh starts.
        showLoginPromptIfNeeded(savedInstanceState);

        // These keys must match those written in onSaveInstanceState, including the singular
        // "setting". A fragment that was not saved comes back null and is rebuilt below.
        if (savedInstanceState != null) {
            //Restore the fragment's state here
            currentFragmentId = savedInstanceState.getInt("currentFragmentId");

            homeFragment = (HomeFragment) fragmentManager.getFragment(savedInstanceState, "home");
            collectionFragment = (CollectionFragment) fragmentManager.getFragment(savedInstanceState, "collection");
            subscriptionFragment = (SubscriptionFragment) fragmentManager.getFragment(savedInstanceState, "subscription");
            settingsFragment = (SettingsFragment) fragmentManager.getFragment(savedInstanceState, "setting");
        }

        // Any fragment not restored is created here but not attached. It is only handed to
        // showFragment when its drawer item is chosen.
        if (collectionFragment == null) {
            collectionFragment = new CollectionFragment();
        }

        if (subscriptionFragment == null) {
            subscriptionFragment = new SubscriptionFragment();
        }

        if (settingsFragment == null) {
            settingsFragment = new SettingsFragment();
        }

        // Must follow the restore of currentFragmentId, because setupDrawerMenu highlights that
        // index.
        setupDrawerMenu(mNavigation);

        // The toggle's callbacks tie the drawer to two behaviours: avatar visibility events while
        // it moves, and deferred fragment switching once it has fully closed.
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string
                .open, R.string.close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                EventBus.getInstance().post(new AvatarVisibilityEvent(true));
                KeyboardUtil.hideKeyboard(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // Switching only after the close finishes keeps the fragment transaction out of
                // the closing animation. pendingDrawerPosition is reset after switchFragment
                // because switchFragment reads it to detect the secretary item.
                if (pendingDrawerPosition >= 0) {
                    switchFragment(pendingDrawerPosition);
                    pendingDrawerPosition = -1;
                }
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                EventBus.getInstance().post(new AvatarVisibilityEvent(false));
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                // Going idle with the drawer open shows the avatar again, and dragging hides it,
                // matching the slide callback. The settling state leaves it unchanged.
                switch (newState) {
                    case DrawerLayout.STATE_IDLE:
                        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                            EventBus.getInstance().post(new AvatarVisibilityEvent(true));
                        }
                        break;
                    case DrawerLayout.STATE_DRAGGING:
                        EventBus.getInstance().post(new AvatarVisibilityEvent(false));
                        break;
                }
            }
        };
        mDrawerLayout.setDrawerListener(drawerToggle);
        // Synced here and again in onPostCreate, so the menu icon matches the drawer once restored
        // state has been applied.
        drawerToggle.syncState();

        // On a fresh start, a HomeFragment already in the container is reused. Otherwise one is
        // added under the back-stack name "home", which later popBackStack calls name. On
        // recreation with no saved home fragment, a new instance is only assigned, not added.
        if (savedInstanceState == null) {
            Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
            if (fragment instanceof HomeFragment) {
                homeFragment = (HomeFragment) fragment;
            }

            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                fragmentManager.beginTransaction()
                        .add(R.id.fragment_container, homeFragment).addToBackStack("home")
                        .commit();
            }
        } else if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        // Registered before the direct onEvent call and handleIntent below, so events posted
        // during the rest of setup reach this activity.
        EventBus.getInstance().register(this);
        MessageManager.getInstance().start();

        // New users (flag missing or true) get a badge of 1. Otherwise the stored count is used:
        // with the flag false and a stored count of 3, the badge shows 3.
        Boolean newMsg = PrefsStore.getInstance().get("chat_new_user", Boolean.TRUE);
        int newMsgCount = newMsg ? 1 : PrefsStore.getInstance().get("chat_new_message_count", 0);
        onEvent(new MessageCountEvent(newMsgCount));

        handleIntent(getIntent());

        // Posted to the list's queue so the upgrade dialog appears after the first layout rather
        // than during onCreate.
        mNavigation.post(this::checkUpgrade);

        // Push setup only starts inside the permission callback, and only when the response check
        // passes.
        PermissionUtil.requestPermissions(mToolbar, new com.karumi.dexter.a.a.c_2() {
            @Override
            public void a(List<com.karumi.dexter.a.c_2> pendingPermissions, com.karumi.dexter.i
                    token) {
                token.a();
            }

            @Override
            public void a(com.karumi.dexter.g response) {
                if (response.a()) {
                    PushManager.init(MainActivity.this);
                }
            }
        });

    }

    final void checkUpgrade() {
        // The stored "upgrade_app_from_user" flag, false when absent, is passed along to the
        // install dialog.
        UpgradeService.showInstallDialog(this, PrefsStore.getInstance().get
                ("upgrade_app_from_user", false));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the running activity goes through the same routing as the
        // launch intent.
        handleIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any non-OK result is ignored. Request 2 resolves the returned content URI to a file path
        // and re-wraps it as a file URI; a missing URI or empty path is dropped silently. Request
        // 3 posts the photo result already held on IntentUtil.
        if (resultCode != RESULT_OK) {
            /* do nothing */
        } else if (requestCode == 1) {
            IntentUtil.handleTakenPhoto(this);
        } else if (requestCode == 2) {
            final Uri uri = data.getData();
            if (uri != null) {
                final String path = UriUtils.getPath(this, uri);
                if (!TextUtils.isEmpty(path)) {
                    IntentUtil.handlePickedPhoto(this, Uri.fromFile(new File(path)));
                }
            }
        } else if (requestCode == 3) {
            EventBus.getInstance().post(new AvatarUploadEvent(IntentUtil.photoResult));
        }
    }

    private void handleIntent(Intent intent) {
        // A non-empty push message id is reported as opened before routing, whichever start flag
        // is set.
        String msgId = intent.getStringExtra("jpushMsgId");
        if (!TextUtils.isEmpty(msgId)) {
            JPushInterface.reportNotificationOpened(this, msgId);
        }

        // Flags are checked in a fixed order (push, then chat, then daily), so an intent carrying
        // several follows only the first match. The push route is posted to the list so it runs
        // after the current setup work has finished.
        if (intent.getBooleanExtra("startFromPush", false)) {
            mNavigation.post(() -> handleNotificationIntent(intent));
        } else if (intent.getBooleanExtra("startFromChat", false)) {
            IntentUtil.startSecretary(this);
        } else if (intent.getBooleanExtra("startFromDaily", false)) {
            DailyResponse dailyResponse = (DailyResponse) intent.getSerializableExtra
                    ("dailyResponse");
            // A daily payload opens that entry directly. Without one, the daily list opens
            // instead.
            if (dailyResponse != null) {
                IntentUtil.startDaily(this, dailyResponse);
            } else {
                IntentUtil.startDailyList(this);
            }
        }
    }

    /**
     * handle notification actions
     *
     * @param intent intent
     */
    private void handleNotificationIntent(Intent intent) {
        // update intent extras
        getIntent().putExtras(intent.getExtras());
        // A missing id falls back to 0. The highlight and title return to home before
        // popBackStack("home", false) and the switch to tab 1, so they match the screen shown.
        NotificationUtil.cancel(intent.getIntExtra("notificationId", 0));
        selectMenuItem(DRAWER_HOME);
        popBackStack("home", false);
        homeFragment.switchTab(1, true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Second sync after the activity's own restore, keeping the toggle icon in step with the
        // drawer.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // resSuper is the return value. Back and menu keys keep it true, except in the
        // double-press exit branch, which returns false; other keys use the superclass result.
        boolean resSuper = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
            } else {
                // executePendingTransactions returns true when queued transactions ran, and only
                // when nothing was pending does back act on the stack. With more than one entry it
                // returns to home; with one or none it runs the double-press exit.
                boolean backExecuted = fragmentManager.executePendingTransactions();
                if (!backExecuted) {
                    if (fragmentManager.getBackStackEntryCount() > 1) {
                        selectMenuItem(DRAWER_HOME);
                        popBackStack("home", false);
                    } else {
                        // Two presses within 2000 ms exit. Example: a press at 10000 ms with the
                        // last hint at 0 shows the hint and stores 10000. A press at 11500 is 1500
                        // ms later, so MessageUtil is cancelled and the activity finishes. A press
                        // at 13000 instead would show the hint again.
                        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                            SnackbarUtils.show(mToolbar, R.string.toast_confirm_exit);
                            lastBackPressTime = System.currentTimeMillis();
                        } else {
                            MessageUtil.cancel();
                            finish();
                        }
                        resSuper = false;
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleDrawer();
        } else {
            resSuper = super.onKeyDown(keyCode, event);
        }
        return resSuper;
    }

    private void selectMenuItem(int position) {
        // The action bar and currentFragmentId update even before the menu exists. The highlight
        // changes only once setupDrawerMenu has assigned both menuItems and menuAdapter.
        updateActionBar(position);

        currentFragmentId = position;
        if (menuItems != null && menuAdapter != null) {
            // position must be a valid menuItems index from 0 to 5. The loop clears every other
            // item, so exactly one stays selected.
            for (int i = 0; i < menuItems.size(); i++) {
                if (i != position) {
                    menuItems.get(i).setSelected(false);
                }
            }
            menuItems.get(position).setSelected(true);
            menuAdapter.notifyDataSetChanged();
        }
    }

    private void setupDrawerMenu(ListView listView) {
        // The header takes ListView position 0, so every menu item sits one position below its
        // menuItems index.
        listView.addHeaderView(LayoutInflater.from(this).inflate(R.layout.user_detail, listView,
                false));
        // This order defines the DRAWER_ constants: home 0, subscription 1, collection 2,
        // secretary 3, a divider at 4 with no text or icon, and settings 5.
        menuItems = new ArrayList<>(Arrays.asList(
                new DrawerMenuAdapter.DrawerMenu(getString(R.string.home), R.drawable.ic_home_black_24dp, 0,
                        false, false),
                new DrawerMenuAdapter.DrawerMenu(getString(R.string.my_subscription), R.drawable
                        .ic_collection, 0, false, false),
                new DrawerMenuAdapter.DrawerMenu(getString(R.string.my_collection), R.drawable
                        .ic_favorite_black_24dp, 0, false, false),
                new DrawerMenuAdapter.DrawerMenu(getString(R.string.secretary), R.drawable
                        .ic_secretary_black_24dp, 0, false, false),
                new DrawerMenuAdapter.DrawerMenu("", 0, 0, true, false),
                new DrawerMenuAdapter.DrawerMenu(getString(R.string.settings), R.drawable
                        .ic_settings_black_24dp, 0, false, false)));

        menuAdapter = new DrawerMenuAdapter(menuItems);
        listView.setAdapter(menuAdapter);
        // Highlights the restored or default index now that the adapter exists.
        selectMenuItem(currentFragmentId);
        listView.setOnItemClickListener(this::onDrawerItemClick);
    }

    final void onDrawerItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: tapping the settings row at list position 6 gives index 5, DRAWER_SETTINGS.
        // Position 0, the header, gives -1, and the divider row gives index 4; both are ignored.
        final int drawerPosition = position - 1; // 去掉头部
        if (drawerPosition >= 0 && !menuItems.get(drawerPosition).isDivider()) {
            // Only records the choice and closes the drawer. The switch happens in onDrawerClosed.
            pendingDrawerPosition = drawerPosition;
            mDrawerLayout.closeDrawers();
        }
    }

    private void switchFragment(int position) {
        // Called from onDrawerClosed before pendingDrawerPosition is reset, so this compares the
        // same value as position. The secretary opens as its own activity.
        if (pendingDrawerPosition == DRAWER_SECRETARY) {
            IntentUtil.startSecretary(this);
        }
        // The "search" entry is popped on every drawer switch, even when the same item is
        // reselected.
        popBackStack("search", true);
        // Choosing a different item pops the "drawer" entries and moves the highlight, except for
        // secretary, which keeps the current screen and highlight. Home has no case in the switch,
        // so after the pop nothing new is shown. Reselecting home resets its fragment to tab 0.
        if (position != currentFragmentId) {
            if (position != DRAWER_SECRETARY) {
                popBackStack("drawer", true);
                selectMenuItem(position);
            }
            switch (position) {
                case DRAWER_SUBSCRIPTION:
                    showFragment(subscriptionFragment, "drawer");
                    break;
                case DRAWER_COLLECTION:
                    showFragment(collectionFragment, "drawer");
                    break;
                case DRAWER_SETTINGS:
                    showFragment(settingsFragment, "drawer");
                    break;
            }
        } else if (position == DRAWER_HOME) {
            homeFragment.selectTab(0);
        }
    }

    private void toggleDrawer() {
        // Does nothing while the start drawer is locked either way. Otherwise it flips the drawer
        // open or shut.
        if (mDrawerLayout.getDrawerLockMode(GravityCompat.START) == DrawerLayout
                .LOCK_MODE_UNLOCKED) {
            if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                mDrawerLayout.closeDrawer(GravityCompat.START);
            } else {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only fragments the manager currently holds are saved, and the others are rebuilt in
        // onCreate. currentFragmentId is saved unconditionally, so the highlight and title return
        // even for a fragment that was never added.
        if (collectionFragment != null
                && fragmentManager
                .getFragments()
                .contains(collectionFragment)) {
            fragmentManager.putFragment(outState, "collection", collectionFragment);
        }
        if (homeFragment != null && fragmentManager.getFragments().contains(homeFragment)) {
            fragmentManager.putFragment(outState, "home", homeFragment);
        }
        if (subscriptionFragment != null
                && fragmentManager
                .getFragments()
                .contains(subscriptionFragment)) {
            fragmentManager.putFragment(outState, "subscription", subscriptionFragment);
        }
        if (settingsFragment != null && fragmentManager.getFragments().contains
                (settingsFragment)) {
            fragmentManager.putFragment(outState, "setting", settingsFragment);
        }
        outState.putInt("currentFragmentId", currentFragmentId);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before the reset, then stops the message manager, removes the "chat_input"
        // preference and releases the SSO manager, in that order.
        EventBus.getInstance().unregister(this);
        // cleanup
        EventBus.reset();
        MessageManager.getInstance().stop();
        PrefsStore.getInstance().remove("chat_input");
        SsoManager.release();
    }

    private void updateActionBar(int position) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }

        // The secretary index falls to default and leaves the bar unchanged, since that item opens
        // a separate activity.
        switch (position) {
            case DRAWER_HOME:
                actionBar.setTitle("");
                actionBar.setIcon(R.drawable.home_title);
                break;
            case DRAWER_SUBSCRIPTION:
                actionBar.setTitle(R.string.my_subscription);
                actionBar.setIcon(null);
                break;
            case DRAWER_COLLECTION:
                actionBar.setTitle(R.string.my_collection);
                actionBar.setIcon(null);
                break;
            case DRAWER_SETTINGS:
                actionBar.setTitle(R.string.settings);
                actionBar.setIcon(null);
                break;
            default:
                break;
        }
    }

    private void showLoginPromptIfNeeded(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return;
        }
        // notify user to login
        int launchCount = PrefsStore.getInstance().get("app_launch_count", 0);
        // The counter grows while it is 20 or below, and the prompt shows only when it reaches
        // exactly 20 with no stored OAuth user. Example: a stored 19 becomes 20 and may prompt; a
        // stored 20 becomes 21 and stays there, since 21 fails this check. ChatClearEvent writes
        // 21 to stop it early.
        if (launchCount <= 20) {
            launchCount += 1;
            PrefsStore.getInstance().put("app_launch_count", launchCount);
            if ((20 == launchCount) &&
                    PrefsStore.getInstance().getObject("oauth2_userinfo", OAuthUserInfo
                            .class) == null) {
                View container = LayoutInflater.from(this).inflate(R.layout.notify_dialog,
                        null);
                ImageView mImageView = (ImageView) container.findViewById(R.id.iv_notify_pic);
                TextView mTitle = (TextView) container.findViewById(R.id
                        .tv_notify_title);
                TextView mContent = (TextView) container.findViewById(R.id
                        .tv_notify_content);
                // Posted so the width has been measured before the height is derived from it.
                mImageView.post(() -> adjustImageHeight(mImageView));
                g_2.a(this).a(R.drawable.notify_login_pic).e().a(mImageView);
                mTitle.setText(getString(R.string.notify_login_title));
                mContent.setText(getString(R.string.notify_login_content));
                DialogUtil.show(DialogUtil.createBuilder(this)
                        .setView(container).setPositiveButton(R.string.ok, this::onDialogConfirm)
                        .setNegativeButton(R.string.cancel, null));
            }
        }
    }

    private static void adjustImageHeight(ImageView imageView) {
        final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Keeps a 2:1 width-to-height ratio, so a 600-pixel-wide image gets a height of 300.
        // Integer division drops the remainder, so 601 also gives 300.
        layoutParams.height = imageView.getWidth() / 2;
        imageView.requestLayout();
    }

    private void onDialogConfirm(DialogInterface dialog, int which) {
        // The dialog arguments are unused. The login flow is opened from the navigation view.
        DialogUtils.showLogin(mNavigation);
    }


    ///////////////////////////////////////////////////////////////////////////
    // events
    ///////////////////////////////////////////////////////////////////////////

    public void onEvent(ChatClearEvent event) {
        // Pushing the launch counter past 20 stops the login prompt from ever showing. If the
        // subscription screen is current, its title is reset to plain text before subscriptions
        // are fetched again.
        PrefsStore.getInstance().put("app_launch_count", 21);
        if (currentFragmentId == DRAWER_SUBSCRIPTION) {
            mToolbar.setTitle(getString(R.string.my_subscription));
        }
        UserApi.getInstance().fetchSubscriptions().b(new ActionSubscriber());
    }

    public void onEvent(MessageCountEvent countUpdatedEvent) {
        // Posted so the drawer and toolbar are only touched from the UI thread, including for the
        // direct call made in onCreate.
        mNavigation.post(() -> updateSecretaryBadge(countUpdatedEvent));
    }

    private void updateSecretaryBadge(MessageCountEvent countUpdatedEvent) {
        int count = countUpdatedEvent.getCount();
        // DRAWER_SECRETARY doubles as its menuItems index. A positive count switches both the
        // drawer icon and the toolbar menu indicator to their notification variants, and zero or
        // less restores the plain ones.
        DrawerMenuAdapter.DrawerMenu drawerMenu = menuItems.get(DRAWER_SECRETARY);
        drawerMenu.setIcon(count > 0 ? R.drawable.ic_secretary_notification_black_24dp : R
                .drawable.ic_secretary_black_24dp);
        drawerMenu.setCount(countUpdatedEvent.getCount());
        menuAdapter.notifyDataSetChanged();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(count > 0 ? R.drawable.ic_menu_blue : R.drawable
                    .ic_menu_black_24dp);
        }
    }

    public void onEvent(SubscriptionUpdatedEvent updatedEvent) {
        // Acts only while the subscription screen is current. A plain title starts an unread-count
        // fetch that may append the count, giving, for example, title + " (4)". Any other title,
        // such as one already carrying a count, is reset to plain.
        if (currentFragmentId != DRAWER_SUBSCRIPTION) {
            return;
        }
        String title = getString(R.string.my_subscription);
        if (title.equals(mToolbar.getTitle())) {
            TopicApi.getInstance().fetchUnreadCount()
                    .a(MainActivity::isNonZero)
                    .b(count -> setTitleWithCount(title, count))
                    .b(new ActionSubscriber());
        } else {
            mToolbar.setTitle(title);
        }
    }

    private static Boolean isNonZero(Integer count) {
        return count != 0;
    }

    private void setTitleWithCount(String title, Integer count) {
        mToolbar.setTitle(title + " (" + count + ")");
    }

    public void onEvent(TopicSubscribedEvent updatedEvent) {
        // Refreshes only the single topic named in the event.
        TopicApi.getInstance().refreshTopics(Collections.singletonList(updatedEvent.topicId));
    }
}
