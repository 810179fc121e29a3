/*
 * Adds link opening to comment notifications for answered questions.
 */
package com.weltatix.jike.business.notification.ui.viewholder.comment;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.library.data.server.meta.type.notification.Notification;
import com.weltatix.jike.global.Navigator;

public class AnswerQuestionNotificationViewHolder extends CommentNotificationViewHolder {

    public AnswerQuestionNotificationViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);

        // Registered in the constructor right after super returns. The lambdas check isItemValid()
        // and hasLink(), then open the notification's linkUrl with its sourcePageName().
        RxView.c(itemView)
                .a(o -> isItemValid())
                .a(o -> ((Notification) getItem()).hasLink())
                .b(o -> Navigator.openUrl(itemView.getContext(), ((Notification) getItem()).linkUrl, ((Notification) getItem()).sourcePageName()))
                .g();
    }
}
