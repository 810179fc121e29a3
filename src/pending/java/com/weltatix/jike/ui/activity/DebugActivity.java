/*
 * Debug screen whose buttons open a typed web address or scheme, the banner list and the debug
 * image grid. Two views step a counter up and down, shown with an animated PopTextView. The
 * mock-push button gets an empty listener.
 */
package com.weltatix.jike.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.JikeActivity;
import com.weltatix.jike.util.IntentUtil;
import com.weltatix.jike.view.widget.PopTextView;

public class DebugActivity extends JikeActivity {


    @Bind(R.id.btn_mock_push) View mBtnMockPush;
    @Bind(R.id.et_web) EditText mEtWeb;
    @Bind(R.id.btn_open_web) View mBtnOpenWeb;
    @Bind(R.id.btn_open_banner_list) View mBtnOpenBanner;
    @Bind(R.id.jump_text) PopTextView mJumpText;
    @Bind(R.id.red) View mRedView;
    @Bind(R.id.green) View mGreenView;
    @Bind(R.id.btn_open_debug_grid_images) View mBtnOpenDebugGridImages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The fields are used right after super.onCreate, so they must be bound by then or these
        // calls fail on null.
        mBtnMockPush.setOnClickListener(DebugActivity::onIgnoredClick);
        mBtnOpenWeb.setOnClickListener(this::onOpenWebClick);
        mBtnOpenBanner.setOnClickListener(this::onOpenBannerClick);
        mRedView.setOnClickListener(this::onIncrementClick);
        mGreenView.setOnClickListener(this::onDecrementClick);
        mBtnOpenDebugGridImages.setOnClickListener(this::onDebugGridClick);
    }

    final void onOpenWebClick(View v) {
        String url = mEtWeb.getText().toString();
        // Text starting with http, which includes https, opens as a web page; any other text goes
        // to openScheme.
        if (url.startsWith("http")) {
            IntentUtil.openWeb(this, url);
        } else {
            IntentUtil.openScheme((Context) this, url);
        }
    }

    final void onOpenBannerClick(View v) {
        IntentUtil.openBannerList(this);
    }

    static void onIgnoredClick(View v) {
    }

    /**
     * Counter shown in mJumpText; it starts at 0, has no bounds and may go negative.
     */
    int clickCount = 0;

    final void onIncrementClick(View v) {
        int prevCount = clickCount;
        clickCount++;
        // The new value is passed first and the old one second; the flag is true for a step up and
        // false for a step down.
        mJumpText.animateText(String.valueOf(clickCount), String.valueOf(prevCount), true);
    }

    final void onDecrementClick(View v) {
        int prevCount = clickCount;
        clickCount--;
        mJumpText.animateText(String.valueOf(clickCount), String.valueOf(prevCount), false);
    }

    final void onDebugGridClick(View v) {
        IntentUtil.openDebugGridImages(this);
    }

}
