package com.weltatix.jike.business.customtopic.ui;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.customtopic.event.LabVerifiedEvent;
import com.weltatix.jike.business.customtopic.ui.widget.LayoutSizeUtil;
import com.weltatix.jike.core.rx.JSubscriber;
import com.weltatix.jike.global.GlobalBus;
import com.weltatix.jike.global.Router;
import com.weltatix.jike.lib.framework.ActivityCallbacks;
import com.weltatix.jike.lib.toast.ToastUtil;
import com.weltatix.jike.lib.util.DrawableUtil;
import com.weltatix.jike.net.api.CustomTopicApi;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.util.ScreenUtil;

public class LabActivity extends JActivity implements ActivityCallbacks {

    @BindView
    EditText mEtInput;
    @BindView
    ImageView mIvBack;
    @BindView
    TextView mTvLab;
    @BindView
    View mIvEnter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lab;
    }

    @Override
    protected boolean shouldShowActionBar() {
        return false;
    }

    @Override
    public void initViews() {
        adjustTopMargin();
        bindEvents();
        ScreenUtil.adaptStatusBar(mIvBack, false);
        DrawableUtil.setTint(mEtInput, Color.WHITE);
        DrawableUtil.setTint(mIvEnter, ContextCompat.getColor(this, R.color.bright_blue));
    }

    /**
     * 设置Lab的上边距
     */
    private void adjustTopMargin() {
        ((ViewGroup.MarginLayoutParams) mTvLab.getLayoutParams()).topMargin = LayoutSizeUtil.getPixelSize(R.dimen.custom_topic_lab_margin_top);
        // The margin is changed in place on the existing params, so a new layout pass is requested
        // to apply it.
        mTvLab.requestLayout();
    }

    private void bindEvents() {
        // 点击返回按钮关闭当前界面
        com.d.a.b.a_2.c(mIvBack)
                .b(this::onBackClicked)
                .b(new JSubscriber());

        // 点击进入按钮，输入不为空时提交
        com.d.a.b.a_2.c(mIvEnter)
                .b(this::isInputNotEmpty)
                .b(this::onSubmit)
                .b(new JSubscriber());
        // The keyboard's done action goes through the same enter button path, so it gets the same
        // empty-input check.
        mEtInput.setOnEditorActionListener(this::onEditorAction);
    }

    void onBackClicked(Void ignored) {
        finish();
    }

    Boolean isInputNotEmpty(Void ignored) {
        // Input is trimmed, so text of only spaces counts as empty and nothing is submitted.
        return !TextUtils.isEmpty(mEtInput.getText().toString().trim());
    }

    void onSubmit(Void ignored) {
        // Sends the same trimmed text that the emptiness check looked at.
        CustomTopicApi.verifyLab(mEtInput.getText().toString().trim())
                .b(this::onVerified)
                .b(new JSubscriber());
    }

    /**
     * Called with the result of verifyLab. It opens the custom topic screen, shows a toast and
     * posts LabVerifiedEvent.
     */
    void onVerified(Void ignored) {
        Router.openCustomTopic(this);
        ToastUtil.showRes(R.string.verify);
        GlobalBus.post(new LabVerifiedEvent());
    }

    boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean res = false;
        // Other editor actions return false and are left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            mIvEnter.performClick();
            res = true;
        }
        return res;
    }
}
