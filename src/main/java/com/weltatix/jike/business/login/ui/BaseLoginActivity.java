/*
 * Shared base for the login screens. It binds views once a layout is set, wires the back button,
 * opens the keyboard on the field a subclass names, and closes the screen when a login succeeds.
 * Bus registration spans onCreate to onDestroy, so onEvent can only fire while the activity
 * exists.
 */
package com.weltatix.jike.business.login.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.event.LoginEvent;
import app.common.BusManager;
import app.util.KeyboardUtils;
import app.util.RxUtils;
import app.util.StatusBarUtils;
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity;

import org.greenrobot.eventbus.Subscribe;

import java.util.Collections;
import java.util.Map;

public abstract class BaseLoginActivity extends RgActivity {
    @BindView(R.id.iv_back)
    protected View ivBack;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    protected TextView tvSubtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusManager.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusManager.unregister(this);
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        // Any login event that is not a logout finishes this screen, so every open login screen
        // closes together after a successful sign-in.
        if (!event.isLoggedOut()) {
            finish();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView, because the views it looks up exist only after
        // the layout is inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        StatusBarUtils.applyContentPadding(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        // The back icon goes through onBackPressed rather than finish, so a subclass override,
        // such as the confirm dialog of the code login screen, also applies to it.
        RxView.clicks(ivBack)
              .as(RxUtils.bindUntilDestroy(this))
              .subscribe(obj -> onBackPressed());
        EditText editText = getEditText();
        if (editText != null) {
            KeyboardUtils.showKeyboardFor(editText);
        }
    }

    /**
     * Returning null skips the keyboard; subclasses return their input field instead.
     */
    protected EditText getEditText() {
        return null;
    }

    /** The screen's analytics params: none unless a screen names some. */
    public Map<String, Object> getTrackParams() {
        return Collections.emptyMap();
    }
}
