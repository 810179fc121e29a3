/*
 * Shows the create-new-topic cell that heads the custom topic grid. The constructor paints the
 * cell white and wires its clicks to the hosting CustomTopicManageActivity, logging each one as
 * "ct_create". bind only copies the remaining-count text already prepared on the list item into
 * the label.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.core.util.ActivityUtils;
import com.weltatix.jike.library.data.server.meta.customtopic.CustomTopic;
import com.weltatix.jike.data.server.meta.customtopic.CustomTopicCreateNew;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.widget.view.ViewStyler;


/**
 * 自定义话题创建新话题布局
 */

public class CustomTopicCreateNewViewHolder extends CustomTopicViewHolder {

    private TextView remainCountView;

    public CustomTopicCreateNewViewHolder(View itemView, ViewHolderHost viewHolderHost) {
        super(itemView, viewHolderHost);
        ViewStyler.of(R.color.jike_background_white).applyTo(itemView);
        this.remainCountView = itemView.findViewById(R.id.tv_remain_custom_topic_count);

        // The host activity is looked up twice, once to test its type and once to cast it, so
        // clicks inside any other host are dropped before the cast.
        RxView.clicks(itemView)
            .filter(nothings -> ActivityUtils.findActivity(itemView.getContext()) instanceof CustomTopicManageActivity)
            .map(nothings -> (CustomTopicManageActivity) ActivityUtils.findActivity(itemView.getContext()))
            .doOnNext(activity -> Analytics.logClick(itemView, "ct_create"))
            .doOnNext(CustomTopicManageActivity::onCreateNewTopicClick)
            .subscribe();
    }

    @Override
    public void bind(CustomTopic item, int position) {
        // The item must be a CustomTopicCreateNew or the cast throws; a null remainCountText, as
        // before credit has loaded, leaves the label blank.
        this.remainCountView.setText(((CustomTopicCreateNew) item).remainCountText);
    }
}
