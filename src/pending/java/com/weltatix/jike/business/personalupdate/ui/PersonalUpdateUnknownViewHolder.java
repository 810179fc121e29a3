/*
 * Renders a personal update of an unrecognised type as a full-width block. The base class still
 * fills the avatar, the name line and the time. The inner layout gets a rounded
 * light_grayish_blue_f2f5 background and opens the About screen when tapped.
 */
package com.weltatix.jike.business.personalupdate.ui;

import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.business.setting.ui.AboutActivity;
import com.weltatix.jike.common.rx.DefaultSubscriber;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.util.ViewUtils;

/**
 * 不可识别的个人主页消息，点击打开关于页面
 */

public class PersonalUpdateUnknownViewHolder extends PersonalUpdateViewHolder {

    @BindView(R.id.lay_unknown)
    View mLayUnknown;

    public PersonalUpdateUnknownViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public boolean isFullWidth(int position) {
        // Returns full width for every position.
        return true;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // The 4dp corner radius is converted to pixels for the current screen density.
        ViewUtils.setRoundBackground(mLayUnknown, ContextCompat.getColor(mLayUnknown.getContext(), R.color.light_grayish_blue_f2f5), DensityUtil.dp2px(4.0F));
        // Only the inner block opens About; avatar and name clicks keep the base behaviour.
        RxView.clicks(mLayUnknown)
                .doOnNext(v -> IntentRouter.startActivity(itemView.getContext(), AboutActivity.class))
                .subscribe(new DefaultSubscriber());
    }
}
