/*
 * Keeps topic rows in sync with subscription changes by listening on the event bus while the
 * adapter is attached to a RecyclerView. When a TopicWithSender event arrives from another sender,
 * every item equal to the event's topic copies its subscription status and subscriber count, and
 * notifyMatchedItems refreshes those items.
 */
package app.topic.item;

import androidx.recyclerview.widget.RecyclerView;

import com.weltatix.jike.library.data.server.meta.topic.Topic;

import app.common.BusManager;
import app.topic.TopicViewHolder;
import app.user2.TopicWithSender;

import adapter.ViewHolderAdapter;

import org.greenrobot.eventbus.Subscribe;

public abstract class TopicSubscriptionItem extends ViewHolderAdapter<TopicViewHolder, Topic> {

    protected final int layoutId;

    public TopicSubscriptionItem(int layoutId) {
        super(TopicViewHolder.class, layoutId);
        this.layoutId = layoutId;
    }

    /**
     * Mutates the item in place and returns true only when it equals the event's topic, which
     * marks it as matched.
     */
    private static Boolean updateTopicSubscription(TopicWithSender event, Topic t) {
        if (t.equals(event.getTopic())) {
            t.subscribedStatusRawValue = event.getTopic().subscribedStatusRawValue;
            t.setSubscribersCount(event.getTopic().subscribersCount);
            return true;
        }
        return false;
    }

    @Override
    protected boolean fullSpan() {
        return true;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration and unregistration follow attach and detach, so events are only handled
        // while the adapter is attached.
        BusManager.register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        BusManager.unregisterFromActivity(this);
    }

    @Subscribe
    public void onEvent(TopicWithSender event) {
        // Events this adapter sent itself are ignored, so its own change is not applied a second
        // time.
        if (equals(event.getSender())) {
            return;
        }
        notifyMatchedItems(data -> updateTopicSubscription(event, data), false);
    }
}
