/*
 * Screen for editing one piece of text. It reads a title, starting text and hint from the
 * launching intent, fills the field, and binds TextLimiter to the field with maxLength and the
 * remaining-count label. Tapping save returns the field's text as the "content" extra with
 * RESULT_OK and finishes. Pressing the toolbar home button while the text differs from the
 * starting text shows an exit confirmation instead of leaving.
 */
package com.weltatix.jike.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.helper.ActionHelper;
import com.weltatix.jike.lib.text.TextLimiter;

import io.reactivex.functions.Consumer;

public class InputActivity extends JActivity {
    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.tv_remain_count)
    TextView mTvRemainCount;
    @BindView(R.id.tv_save)
    View mTvSave;

    private String title;
    private String content;
    private String inputHint;

    /**
     * Static, so every instance shares this value of 50 when it binds TextLimiter.
     */
    private static int maxLength = 50;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        inputHint = intent.getStringExtra("inputHint");
        return true;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(title);
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(content)) {
            mEtInput.setText(content);
            // Puts the cursor after the preset text, so typing appends to it.
            mEtInput.setSelection(content.length());
        }

        if (!TextUtils.isEmpty(inputHint)) {
            mEtInput.setHint(inputHint);
        }

        TextLimiter.bind(mEtInput, maxLength, mTvRemainCount);

        // Each click builds a new result intent and finishes; the result is RESULT_OK even when
        // the text is unchanged.
        RxView.clicks(mTvSave).doOnNext((Consumer<Object>) o -> {
            Intent intent = new Intent();
            intent.putExtra("content", mEtInput.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }).subscribe();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // Null starting content counts as empty, so if the content extra was missing and the field
        // is empty, no prompt appears and the parent handles home.
        if (item.getItemId() == android.R.id.home && !StringUtils.nullToEmpty(content).equals(mEtInput.getText().toString())) {
            ActionHelper.showExitConfirm((Activity) this);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

}
