/*
 * Opens the notification's source link when a repost notification is tapped.
 */
package com.weltatix.jike.business.notification.ui.viewholder.comment;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.library.data.server.meta.type.notification.Notification;
import com.weltatix.jike.global.Navigator;

public class PersonalUpdateRepostNotificationViewHolder extends AbsActionNotificationViewHolder {

    public PersonalUpdateRepostNotificationViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // The lambdas skip invalid items and items without a link. For the rest, linkUrl is opened
        // with sourcePageName() through Navigator.
        RxView.c(itemView)
                .a(o -> isItemValid())
                .a(o -> ((Notification) getItem()).hasLink())
                .e(o -> Navigator.openUrl(itemView.getContext(), ((Notification) getItem()).linkUrl, ((Notification) getItem()).sourcePageName()));
    }
}
