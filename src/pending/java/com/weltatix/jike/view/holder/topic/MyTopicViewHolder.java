/*
 * Row for a followed topic that adds a recent-update line, a no-push marker and a more button to
 * BaseTopicViewHolder. Both the marker and the more button open a popup menu: its first item
 * toggles push and its cancel item unsubscribes. Each choice sends TopicApi.updateStatus with the
 * old and new status. The bean is changed, and a SubscriptionChangedEvent posted, only inside the
 * lambda chained onto that call's result.
 */
package com.weltatix.jike.view.holder.topic;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.c.a.b.a_2;
import com.weltatix.jike.R;
import com.weltatix.jike.bus.event.SubscriptionChangedEvent;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.lib.common.EmptySubscriber;
import com.weltatix.jike.lib.common.image.ImageLoader;
import com.weltatix.jike.lib.common.image.ImageOptions;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.model.api.TopicApi;
import com.weltatix.jike.model.bean.TopicBean;

public class MyTopicViewHolder extends BaseTopicViewHolder {

    @BindView(R.id.iv_topic_no_push)
    public ImageView ivTopicNoPush;
    @BindView(R.id.tv_topic_recent_update)
    public TextView tvTopicRecentUpdate;
    @BindView(R.id.iv_topic_subscribe_more)
    public ImageView ivTopicSubscribeMore;

    public MyTopicViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void initView() {
        super.initView();
        // The no-push marker forwards its tap to the more button, so both go through the same null
        // check and open the same menu.
        a_2.c(ivTopicNoPush)
              .b(o -> isItemNonNull())
              .b(o -> ivTopicSubscribeMore.performClick())
              .b(new EmptySubscriber());
        a_2.c(ivTopicSubscribeMore)
              .b(o -> isItemNonNull())
              .b(o -> showSubscribeMenu(ivTopicSubscribeMore, getItem()))
              .b(new EmptySubscriber());
    }

    @Override
    public void updateView(TopicBean item, int position) {
        super.updateView(item, position);
        ImageLoader.load(ivTopicPic, item.pictureUrl, ImageOptions.builder()
                .size(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .placeholder(R.color.image_place_holder)
                .build());
        // The recently_update string is formatted with the prettified time of the topic's last
        // message.
        tvTopicRecentUpdate.setText(itemView.getResources().getString(R.string.recently_update, item.getPrettyLastMessagePostTime()));
        // The marker shows only for status 1, and INVISIBLE keeps its space in the row.
        if (item.subscribedStatusRawValue == 1) {
            ivTopicNoPush.setVisibility(View.VISIBLE);
        } else {
            ivTopicNoPush.setVisibility(View.INVISIBLE);
        }
    }

    private void showSubscribeMenu(View anchor, TopicBean topic) {
        PopupMenu actionsMenu = new PopupMenu(anchor.getContext(), anchor);
        // Menu position 0 must be the push toggle because its title is rewritten here; reordering
        // subscription_popup_menu would relabel the wrong item.
        actionsMenu.getMenuInflater().inflate(R.menu.subscription_popup_menu, actionsMenu.getMenu());
        boolean isAllowMesgPush = topic.subscribedStatusRawValue == 2;
        MenuItem item = actionsMenu.getMenu().getItem(0);
        // Status 2 gets the close-push title, and every other status gets the open-push title.
        String pushMenuTitle = isAllowMesgPush ? anchor.getContext().getString(R.string.subscription_menu_close_push) : anchor.getContext()
                .getString(R.string.subscription_menu_open_push);
        item.setTitle(pushMenuTitle);
        actionsMenu.setOnMenuItemClickListener(menuItem -> onMenuItemSelected(topic, menuItem));
        // Any exception from show is caught and dropped; no menu appears and nothing changes.
        try {
            actionsMenu.show();
        } catch (Exception e) {
            // ignored
        }
    }

    private boolean onMenuItemSelected(TopicBean topic, MenuItem menuItem) {
        int oldStatus = topic.subscribedStatusRawValue;
        // Returns true for the two handled ids and false for any other item, which leaves that
        // item unconsumed.
        switch (menuItem.getItemId()) {
            case R.id.subscription_push:
                // Example: 2 becomes 1, while 1 or 0 becomes 2.
                int newStatus = oldStatus == 2 ? 1 : 2;
                TopicApi.updateStatus(topic, oldStatus, newStatus)
                       .b(s -> applyPushStatus(topic, newStatus))
                       .b(new EmptySubscriber());
                return true;
            case R.id.subscription_cancel_sub:
                onCancelSubClick(topic);
                return true;
        }
        return false;
    }

    public void onCancelSubClick(TopicBean topic) {
        // Sends the current status and 0. Inside the chained lambda the bean is then set to 0 and
        // its subscriber count drops by one.
        TopicApi.updateStatus(topic, topic.subscribedStatusRawValue, 0)
               .b(s -> applyCancelSubscription(topic, 0))
               .b(new EmptySubscriber());
    }

    private static void applyCancelSubscription(TopicBean bean, int newStatus) {
        bean.subscribedStatusRawValue = newStatus;
        // Each successful cancel lowers the count by exactly one, so the shown count changes
        // without reloading the topic.
        bean.setSubscribersCount(bean.getSubscribersCount() - 1);
        EventBusHelper.getInstance().post(new SubscriptionChangedEvent(bean));
    }

    /**
     * Unlike the cancel path, this leaves the subscriber count untouched, because only the status
     * field changes.
     */
    private static void applyPushStatus(TopicBean bean, int newStatus) {
        bean.subscribedStatusRawValue = newStatus;
        EventBusHelper.getInstance().post(new SubscriptionChangedEvent(bean));
    }
}
