/*
 * Binds seven views of the topic users section onto a TopicUsersPresenter: the content container,
 * titles, avatar stack, divider and bulletin area. It clears the same seven in unbind. The
 * constructor must complete before the presenter reads these fields. After unbind they are all
 * null, and a second unbind throws.
 */
package com.weltatix.jike.business.main.ui.topicdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.AvatarStackLayout;

public final class TopicUsersPresenter_ViewBinding implements Unbinder {
    private TopicUsersPresenter target;

    public TopicUsersPresenter_ViewBinding(TopicUsersPresenter target, View source) {
        this.target = target;

        target.layUserContent = Utils.findRequiredViewAsType(source, R.id.lay_user_content, "field 'layUserContent'", ViewGroup.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAlsoSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_also_subscribe, "field 'tvAlsoSubscribe'", TextView.class);
        // The view at this id must be an AvatarStackLayout or a subclass, otherwise the typed
        // lookup throws.
        target.layAvatars = Utils.findRequiredViewAsType(source, R.id.lay_avatars, "field 'layAvatars'", AvatarStackLayout.class);
        // The divider and layBulletin are plain Views, so only their presence is checked.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.layBulletin = Utils.findRequiredView(source, R.id.lay_bulletin, "field 'layBulletin'");
        target.tvTitleBulletin = Utils.findRequiredViewAsType(source, R.id.tv_title_bulletin, "field 'tvTitleBulletin'", TextView.class);
    }

    @Override
    public void unbind() {
        TopicUsersPresenter target = this.target;
        // Reaching this line with no target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layUserContent = null;
        target.tvTitle = null;
        target.tvAlsoSubscribe = null;
        target.layAvatars = null;
        target.divider = null;
        target.layBulletin = null;
        target.tvTitleBulletin = null;
    }
}
