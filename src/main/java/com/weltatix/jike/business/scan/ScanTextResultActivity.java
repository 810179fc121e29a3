/*
 * Shows a text result passed in through the launching Intent. handleIntent reads the "data" extra
 * into resultText, onCreateWithLayout puts that text in the result view, and applyContainerInsets
 * adjusts the bound container after the base class has applied its own insets.
 */
package com.weltatix.jike.business.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.helper.ViewHelper;
import com.weltatix.jike.ui.activity.JActivity;

public class ScanTextResultActivity extends JActivity {

    @BindView
    ViewGroup mLayContainer;
    @BindView
    TextView mTvResult;

    /**
     * Set by handleIntent; it is non-empty whenever handleIntent returned true.
     */
    private String resultText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_text_result;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        resultText = intent.getStringExtra("data");
        // Reports false for a missing or empty "data" extra.
        return !TextUtils.isEmpty(resultText);
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        mTvResult.setText(resultText);
    }

    @Override
    protected void applyContainerInsets() {
        super.applyContainerInsets();
        // Runs after the base insets so the container adjustment is applied on top of them.
        ViewHelper.adjustContainer(mLayContainer);
    }
}
