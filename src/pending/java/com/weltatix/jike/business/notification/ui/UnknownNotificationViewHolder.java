/*
 * Holds a notification row whose bind ignores its arguments and leaves the inflated views
 * unchanged; its only behaviour is the root view's event chain, which calls openAbout to start
 * AboutActivity.
 */
package com.weltatix.jike.business.notification.ui;

import android.view.View;

import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.business.setting.ui.AboutActivity;
import com.weltatix.jike.core.rx.EmptySubscriber;
import com.weltatix.jike.data.notification.NotificationBean;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class UnknownNotificationViewHolder extends JViewHolder<NotificationBean> {


    public UnknownNotificationViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // This chain is built after the base class's own event wiring, is given openAbout, and
        // ends with an EmptySubscriber.
        com.d.a.b.a_2.c(rootView)
                .b(this::openAbout)
                .b(new EmptySubscriber());
    }

    @Override
    public void bind(NotificationBean notificationBean, int position) {

    }

    void openAbout(Void aVoid) {
        Navigator.startActivity(rootView.getContext(), AboutActivity.class);
    }
}
