/*
 * Entry screen for custom topics, built around one start button. init styles the button with the
 * accent color and rounded corners. On each click it logs "ct_add_bot", opens BotConfigActivity
 * with "firstBot" set to true and calls finishDelayed(400) on this screen. applyButtonLayout then
 * sets the button size and the info text's top margin from DimenScaler values, so spacing follows
 * the device.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.customtopic.ui.widget.DimenScaler;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.widget.view.ViewStyler;

import com.jakewharton.rxbinding2.view.RxView;

/**
 * 自定义话题入口界面
 */

public class CustomTopicEntryActivity extends CustomTopicBaseActivity {

    @BindView(R.id.lay_created_topic_start)
    View mLayCreatedTopicStart;
    @BindView(R.id.iv_bot_all)
    ImageView mIvBotAll;
    @BindView(R.id.tv_info)
    TextView mTvInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_topic_entry;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ViewStyler.background(R.color.jike_accent).cornerRadius(100.0F).applyTo(mLayCreatedTopicStart);

        RxView.clicks(mLayCreatedTopicStart)
                .doOnNext(o -> {
                    Analytics.logClick(mLayCreatedTopicStart, "ct_add_bot");

                    Intent intent = new Intent(this, BotConfigActivity.class);
                    intent.putExtra("firstBot", true);
                    startActivity(intent);

                    finishDelayed(400);
                })
                .subscribe();

        applyButtonLayout();
    }

    /**
     * 通过控制视图间距以适配机器
     */
    private void applyButtonLayout() {
        // The cast assumes the info view's parent supplies MarginLayoutParams; any other kind
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams infoLP = (ViewGroup.MarginLayoutParams) mTvInfo.getLayoutParams();
        infoLP.topMargin = DimenScaler.getSize(R.dimen.custom_topic_entry_info_margin_top);
        // Changing layout params in place starts no new layout pass, so requestLayout is needed
        // here, and again below, for the margin and the button size to take effect.
        mTvInfo.requestLayout();

        mLayCreatedTopicStart.getLayoutParams().height = DimenScaler.getSize(R.dimen.custom_topic_entry_button_height);
        mLayCreatedTopicStart.getLayoutParams().width = DimenScaler.getSize(R.dimen.custom_topic_entry_button_width);
        mLayCreatedTopicStart.requestLayout();
    }
}
