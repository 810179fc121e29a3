/*
 * Acts as a list row that hands each notification to a delegate JViewHolder obtained through
 * AbsMultiViewHolder. The second constructor also passes a factory to AbsMultiViewHolder.
 */
package com.weltatix.jike.business.notification.ui;

import android.view.View;

import com.weltatix.jike.business.core.viewholder.AbsMultiViewHolder;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.function.ViewHolderFactory;
import com.weltatix.jike.data.notification.NotificationDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class NotificationViewHolder extends AbsMultiViewHolder<NotificationDto> {
    public NotificationViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    public NotificationViewHolder(View itemView, ViewHolderHost host, ViewHolderFactory<View, ViewHolderHost, JViewHolder> factory) {
        super(itemView, host, factory);
    }

    @Override
    public void bindData(NotificationDto notificationDto, int position) {
        // If getDelegate() returns null, the bind is skipped. Otherwise bindData runs before
        // afterBindData, so the follow-up step sees the freshly bound data.
        JViewHolder vh = getDelegate();
        if (vh != null) {
            vh.bindData(notificationDto, position);
            vh.afterBindData(notificationDto);
        }
    }
}
