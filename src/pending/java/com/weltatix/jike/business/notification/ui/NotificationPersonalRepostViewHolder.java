/*
 * Renders a notification that someone reposted the user's post. NotificationActionViewHolder gets
 * the action text, acting user, content and content validity through four overrides. Each override
 * casts the DTO to NotificationPersonalRepostDto and calls a typed helper. initViews then adds a
 * click stream on the whole row.
 */
package com.weltatix.jike.business.notification.ui;

import android.view.View;

import com.weltatix.jike.core.util.RxViews;
import com.weltatix.jike.data.notification.NotificationDto;
import com.weltatix.jike.data.notification.NotificationPersonalRepostDto;
import com.weltatix.jike.data.user.UserDto;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class NotificationPersonalRepostViewHolder extends NotificationActionViewHolder {
    public NotificationPersonalRepostViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    protected String getActionText(NotificationDto data) {
        return actionText(((NotificationPersonalRepostDto) data));
    }

    @Override
    protected UserDto getActionUser(NotificationDto dto) {
        return actionUser(((NotificationPersonalRepostDto) dto));
    }

    @Override
    protected String getActionContent(NotificationDto dto) {
        return actionContent((NotificationPersonalRepostDto) dto);
    }

    @Override
    protected boolean isActionContentValid(NotificationDto dto) {
        return actionContentValid(((NotificationPersonalRepostDto) dto));
    }

    protected String actionText(NotificationPersonalRepostDto data) {
        return "转发了你的动态";
    }

    protected UserDto actionUser(NotificationPersonalRepostDto dto) {
        // Only the first entry of actionItem.users is shown, and an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        return dto.actionItem.users.get(0);
    }

    protected String actionContent(NotificationPersonalRepostDto dto) {
        return dto.actionItem.getContent();
    }

    protected boolean actionContentValid(NotificationPersonalRepostDto data) {
        // Content counts as valid exactly when the action item is not deleted.
        return !data.actionItem.isDeleted();
    }

    @Override
    public void initViews() {
        // The lambda passed to a() gates each click on isClickEnabled(). The lambda passed to b()
        // reads getData() at click time, so a reused row opens the link of whichever repost DTO is
        // bound then.
        super.initViews();
        // Clicking the item opens the reposted link
        RxViews.clicks(itemView).a(o -> isClickEnabled())
                .b(o -> Navigator.openLink(itemView.getContext(), ((NotificationPersonalRepostDto) getData()).linkUrl))
                .e();
    }

}
