/*
 * Feed card that points the user to the push notification settings. The constructor loads the
 * guide image from a raw resource with Glide and wires two handlers. The one on the whole item
 * view opens push settings for the hosting activity and reports a guide_enable_push event with the
 * item's page name. The one on the close icon stores need_tab2_notification_guide as false and
 * removes the card from its host.
 */
package com.weltatix.jike.business.feed.ui.insert;

import android.view.View;
import android.widget.ImageView;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.ui.card.FeedViewHolder;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.ActivityUtils;
import com.weltatix.jike.data.client.ClientData;
import com.weltatix.jike.glide.request.GlideRequests;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.model.api.Analytics;

public class FeedNotificationGuideViewHolder extends FeedViewHolder {

    private final ImageView ivClose;
    private final ImageView ivGuide;

    public FeedNotificationGuideViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
        ivClose = itemView.findViewById(R.id.iv_close_guide);
        ivGuide = itemView.findViewById(R.id.iv_notification_guide);
        GlideRequests.with(ivGuide.getContext())
                .load(R.raw.notification_guide)
                .into(ivGuide);

        b_2.c(itemView)
                .a(o -> hasItem())
                .e(o -> {
                    Navigator.openPushSettings(ActivityUtils.findActivity(itemView.getContext()));
                    // The item is cast to ClientData only to read currentPageName; the hasItem()
                    // lambda in the same chain sits ahead of this handler.
                    Analytics.report(Analytics.event("guide_enable_push", ((ClientData) getItem()).currentPageName()));
                });
        b_2.c(ivClose)
                .e(o -> {
                    // The preference is written before the card is removed, so the stored flag is
                    // false even though the card is already gone from the list.
                    AppCore.preferences().put("need_tab2_notification_guide", false);
                    getHost().removeItem(d());
                });
    }
}
