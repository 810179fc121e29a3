/*
 * Shows the user's topics in one of two TopicFragment layouts, vertical or horizontal, restoring
 * the choice from the my_topic_vert preference, which defaults to vertical. onFling swaps between
 * them and saves the new choice. The activity is registered on GlobalEventBus between onCreate and
 * onDestroy, so each SettingsChangedEvent, like toolbar setup, reruns updateHideTopicsIcon. That
 * method adds or removes a toolbar icon, built on first use, according to the current user's
 * privateTopicSubscribe preference.
 */
package com.weltatix.jike.business.main.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.greenrobot.eventbus.Subscribe;

import com.weltatix.jike.R;
import com.weltatix.jike.bus.event.SettingsChangedEvent;
import com.weltatix.jike.core.util.Preferences;
import com.weltatix.jike.global.GlobalEventBus;
import com.weltatix.jike.global.Session;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.ui.fragment.TopicFragment;

/**
 * my topic activity with fragment
 */
public class MyTopicActivity extends JActivity implements GestureDetector.OnGestureListener {

    /**
     * Both fragments are created once in onCreate and reused; onFling toggles mFragment between
     * these exact instances by identity.
     */
    private TopicFragment verticalFragment;
    private TopicFragment horizontalFragment;
    private ImageView hideTopicsIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_container_with_action_bar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GlobalEventBus.register(this);
        verticalFragment = new VerticalTopicFragment();
        horizontalFragment = new HorizontalTopicFragment();
        boolean verticalDisplay = Preferences.with(this).get("my_topic_vert", true);
        mFragment = verticalDisplay ? verticalFragment : horizontalFragment;
        getSupportFragmentManager().a().b(R.id.lay_container, mFragment).b();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlobalEventBus.unregister(this);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        updateHideTopicsIcon();
    }

    private void updateHideTopicsIcon() {
        // Event delivery also calls this, so with no toolbar yet there is nothing to update.
        if (mToolbar == null) {
            return;
        }

        if (Session.getInstance().getCurrentUser().preferences.privateTopicSubscribe) {
            // The icon is built once and kept; the parent check below stops repeated calls from
            // adding it to the toolbar twice.
            if (hideTopicsIcon == null) {
                hideTopicsIcon = new ImageView(this);
                hideTopicsIcon.setImageResource(R.drawable.ic_toolbar_hide_topics);
                Toolbar.LayoutParams param = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                param.gravity = Gravity.CENTER_VERTICAL;
                hideTopicsIcon.setLayoutParams(param);
            }
            if (hideTopicsIcon.getParent() == null) {
                mToolbar.addView(hideTopicsIcon);
            }
        } else if (hideTopicsIcon != null) {
            // Turning the preference off detaches the icon but keeps the instance for reuse if it
            // is turned on again.
            mToolbar.removeView(hideTopicsIcon);
        }
    }


    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Either early return consumes the fling without switching layouts.
        if (getSupportFragmentManager().b()) {
            return true;
        }
        if (isGestureBlocked()) {
            return true;
        }
        // 大于某个数字 就算作切换
        int indexGap = (int) (e1.getX() - e2.getX());
        int opponent = (int) Math.abs(e1.getY() - e2.getY());
        if (indexGap > 200 && Math.abs(indexGap) > opponent * 4
                && Math.abs(velocityX) > Math.abs(velocityY)) {
            // 切换
            mFragment = mFragment == verticalFragment ? horizontalFragment : verticalFragment;
            // The stored flag is read back in onCreate, so the chosen layout survives a relaunch.
            Preferences.with(this).put("my_topic_vert", mFragment == verticalFragment);
            getSupportFragmentManager().a().b(R.id.lay_container, mFragment).b();
            return true;
        }
        return false;
    }

    @Subscribe
    public void onEvent(SettingsChangedEvent e) {
        updateHideTopicsIcon();
    }
}
