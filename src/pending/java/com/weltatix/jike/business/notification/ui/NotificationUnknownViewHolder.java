/*
 * Renders a notification of an unrecognised kind as a full-width row whose views are never filled
 * from data. Every item therefore looks the same, and a tap anywhere on the row opens the About
 * screen through IntentRouter.
 */
package com.weltatix.jike.business.notification.ui;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.business.setting.ui.AboutActivity;
import com.weltatix.jike.common.rx.DefaultSubscriber;
import com.weltatix.jike.data.notification.NotificationBean;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.lib.framework.ViewHolderHost;

/**
 * 不可识别的通知，点击打开关于页面
 */

public class NotificationUnknownViewHolder extends JViewHolder<NotificationBean> {

    public NotificationUnknownViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public boolean isFullWidth(int position) {
        // Returns full width for every position, whatever the data.
        return true;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Subscribed once per holder; the destination does not depend on the bound item, so
        // bindData needs no handler.
        RxView.clicks(itemView)
                .doOnNext(v -> IntentRouter.startActivity(itemView.getContext(), AboutActivity.class))
                .subscribe(new DefaultSubscriber());
    }

    /**
     * The data is ignored, so the row looks the same for any notification.
     */
    @Override
    public void bindData(NotificationBean data, int position) {
    }
}
