/*
 * Fills the custom topic screen's fields after the parent binding has run. These are the topic
 * info block with its picture, title, subscribe count and status detail, the message source group,
 * the ticket count area and text, the share area and text, and the lay_error_container
 * FrameLayout. Each lookup throws if its id is missing, and the typed lookups also throw if the
 * view has another type.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public final class CustomTopicActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private CustomTopicActivity target;

    public CustomTopicActivity_ViewBinding(CustomTopicActivity target, View source) {
        super(target, source);
        this.target = target;

        // The three area views, layTopicInfo, layTicketCount and layShare, are bound as plain
        // Views without a cast, while their texts are cast to TextView.
        target.layTopicInfo = Utils.findRequiredView(source, R.id.lay_topic_info, "field 'layTopicInfo'");
        target.ivTopicInfoPic = Utils.findRequiredViewAsType(source, R.id.iv_topic_info_pic, "field 'ivTopicInfoPic'", ImageView.class);
        target.tvTopicInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_info_title, "field 'tvTopicInfoTitle'", TextView.class);
        target.tvTopicInfoSubscribeCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_info_subscribe_count, "field 'tvTopicInfoSubscribeCount'", TextView.class);
        target.tvTopicStatusDetail = Utils.findRequiredViewAsType(source, R.id.tv_topic_status_detail, "field 'tvTopicStatusDetail'", TextView.class);
        target.layMsgSource = Utils.findRequiredViewAsType(source, R.id.lay_msg_source, "field 'layMsgSource'", ViewGroup.class);
        target.layTicketCount = Utils.findRequiredView(source, R.id.lay_ticket_count, "field 'layTicketCount'");
        target.tvTicketCount = Utils.findRequiredViewAsType(source, R.id.tv_ticket_count, "field 'tvTicketCount'", TextView.class);
        target.layShare = Utils.findRequiredView(source, R.id.lay_share, "field 'layShare'");
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.layErrorContainer = Utils.findRequiredViewAsType(source, R.id.lay_error_container, "field 'layErrorContainer'", FrameLayout.class);
    }
}
