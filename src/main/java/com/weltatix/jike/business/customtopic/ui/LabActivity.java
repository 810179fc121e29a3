/*
 * Screen where the user types a code and submits it for verification. onCreateWithLayout adjusts
 * the layout and wires the listeners: the back button finishes the activity, and the enter button
 * submits the trimmed input only when it is not empty. The keyboard's Done action goes through a
 * click on the enter button, so both paths share the same filter. On a successful verification the
 * user is sent to the custom topic screen and shown a toast, and a LabVerifiedEvent is posted on
 * the default EventBus.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.util.StatusBarUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.business.customtopic.event.LabVerifiedEvent;
import com.weltatix.jike.core.toast.ToastUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.model.api.CustomTopicApi;
import com.weltatix.jike.ui.activity.JActivity;

import org.greenrobot.eventbus.EventBus;

public class LabActivity extends JActivity {

    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_lab)
    TextView mTvLab;
    @BindView(R.id.iv_enter)
    View mIvEnter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lab;
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        adjustTopMargin();
        bindEvents();
        StatusBarUtils.applyTopMargin(mIvBack);
        // Tints the input background white and the enter button background bright_blue through
        // ViewCompat, which applies the tint across API levels.
        ViewCompat.setBackgroundTintList(mEtInput, ColorStateList.valueOf(Color.WHITE));
        ViewCompat.setBackgroundTintList(mIvEnter, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.bright_blue)));
    }

    /**
     * 设置Lab的上边距
     */
    private void adjustTopMargin() {
        ((ViewGroup.MarginLayoutParams) mTvLab.getLayoutParams()).topMargin = ResourceUtils.getDimen(R.dimen.custom_topic_lab_margin_top);
        // The margin is changed on the existing params object in place, so a layout pass must be
        // requested before it takes effect.
        mTvLab.requestLayout();
    }

    private void bindEvents() {
        // 点击返回按钮关闭当前界面
        RxView.clicks(mIvBack)
                .doOnNext(this::onBackClicked)
                .subscribe();

        // 点击进入按钮，输入不为空时提交
        RxView.clicks(mIvEnter)
                .filter(this::isInputNotEmpty)
                .doOnNext(this::onSubmit)
                .subscribe();
        // Done on the soft keyboard does not submit directly; it clicks mIvEnter, so the
        // empty-input filter still applies.
        mEtInput.setOnEditorActionListener(this::onEditorAction);
    }

    void onBackClicked(Object ignored) {
        finish();
    }

    Boolean isInputNotEmpty(Object ignored) {
        // Whitespace-only input counts as empty: for example "  " trims to "", and the click is
        // dropped before onSubmit.
        return !TextUtils.isEmpty(mEtInput.getText().toString().trim());
    }

    void onSubmit(Object ignored) {
        // The text is trimmed again here, so the submitted code matches what isInputNotEmpty
        // checked.
        CustomTopicApi.verifyLab(mEtInput.getText().toString().trim())
                .doOnNext(this::onVerified)
                // A refused code leaves the screen as it is.
                .subscribe(response -> { }, error -> { });
    }

    /**
     * Runs once for each emitted response; the response itself is not inspected.
     */
    void onVerified(Object ignored) {
        Navigator.openCustomTopic(this);
        ToastUtils.show(R.string.verify);
        EventBus.getDefault().post(new LabVerifiedEvent());
    }

    boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean res = false;
        // Returning true marks the Done action as consumed; other actions return false and fall
        // through to the default editor handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            mIvEnter.performClick();
            res = true;
        }
        return res;
    }
}
