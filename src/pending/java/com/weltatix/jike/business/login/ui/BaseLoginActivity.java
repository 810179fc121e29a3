package com.weltatix.jike.business.login.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.event.LoginEvent;
import com.weltatix.jike.util.ViewUtils;
import com.weltatix.jike.core.util.KeyboardUtils;
import com.weltatix.jike.global.bus.GlobalBus;
import com.weltatix.jike.ui.activity.RgActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shared base for login screens: it holds the back button, title and subtitle views, and closes
 * the screen once the user is logged in.
 */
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
        // Registered here and unregistered in onDestroy, so every open login screen receives
        // LoginEvent.
        GlobalBus.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GlobalBus.unregister(this);
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        // Any LoginEvent that is not a logout finishes this screen, so all open login screens
        // close after sign-in.
        if (!event.isLoggedOut()) {
            finish();
        }
    }

    @Override
    protected void initSystemUi() {
        super.initSystemUi();
        ViewUtils.setupStatusBar(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        b_2.c(ivBack)
              .a(bindLifecycle())
              .a(obj -> onBackPressed());
        // When a subclass returns a field from getEditText(), the keyboard is shown for it on
        // open. The default null shows no keyboard.
        EditText editText = getEditText();
        if (editText != null) {
            KeyboardUtils.showKeyboard(editText);
        }
    }

    protected EditText getEditText() {
        return null;
    }
}
