/*
 * Lists a user's topics in pages. The subscribedOrCreated flag from the intent chooses the source:
 * SimilarTopicApi for the subscribed-or-created list or CreatedTopicApi for the created list. Each
 * subscribed-list response records whether the list is private; when another user's list is
 * private, the loaded items are dropped and the adapter's empty item shows a private notice
 * instead. topicPrivate is written by the loader and read by isPrivateList and the adapter, so the
 * notice follows the latest response. For the created list, the empty view links to topic creation
 * on the viewer's own profile and to topic discovery otherwise.
 */
package com.weltatix.jike.business.user.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.topic.BaseTopicViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.SimpleTopicViewHolder;
import com.weltatix.jike.business.core.viewholder.topic.TopicViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.BaseViewHolder;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.ViewFinder;
import com.weltatix.jike.core.util.ViewInflater;
import com.weltatix.jike.library.data.server.meta.topic.Topic;
import com.weltatix.jike.data.server.response.topic.TopicListResponse;
import com.weltatix.jike.global.AccountManager;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.model.api.CreatedTopicApi;
import com.weltatix.jike.model.api.SimilarTopicApi;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.adapter.SimpleItemAdapter;
import com.weltatix.jike.ui.fragment.JListFragment;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView;
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout;
import com.weltatix.jike.view.widget.refresh.RefreshLayout;

import io.reactivex.functions.Consumer;

public class UserTopicListFragment extends JListFragment {

    /**
     * Set from the latest subscribed-list response and reset to false when a load fails. It stays
     * false for the created list.
     */
    private boolean topicPrivate = false;
    /**
     * Defaults to true, the same default used when the intent lacks the extra.
     */
    private boolean subscribedOrCreated = true;
    private String userName;

    @Override
    protected RefreshLayout createRefreshLayout() {
        return createPullRefreshLayout();
    }

    @Override
    public void parseIntent(Intent intent) {
        subscribedOrCreated = intent.getBooleanExtra("topicSubscribedOrCreated", true);
        userName = intent.getStringExtra("username");
    }

    protected PullRefreshLayout createPullRefreshLayout() {
        return new PullRefreshLayout(getContext());
    }

    @Override
    protected JRecyclerView createRecyclerView() {
        return new LoadMoreKeyRecyclerView<Topic, TopicListResponse>(getContext()) {
            @Override
            protected io.reactivex.l<TopicListResponse> loadWithKey(Object loadMoreKey) {
                // The flag is read on every load, so the data source changes only if parseIntent
                // sets a new value.
                return subscribedOrCreated ?
                        SimilarTopicApi.listUserTopics(userName, loadMoreKey)
                                .c(resp -> {
                                    // Stored before the check below, because isPrivateList reads
                                    // this field.
                                    topicPrivate = resp.isPrivate;
                                    if (isPrivateList()) {
                                        // Clearing the items instead of failing lets the response
                                        // continue, so the list ends up empty. The adapter then
                                        // falls back to its empty item, which shows the private
                                        // layout.
                                        resp.data.clear();
                                    }
                                    return resp;
                                })
                                .a((Consumer<Throwable>) e -> topicPrivate = false)
                        : CreatedTopicApi.listCreatedTopics(userName, loadMoreKey);
            }
        };
    }

    @Override
    protected JAdapter createAdapter() {
        // Also keeps the new adapter in the inherited adapter field.
        return adapter = new SimpleItemAdapter(R.layout.list_item_simple_topic) {
            @Override
            protected BaseTopicViewHolder newItemViewHolder(ViewGroup parent) {
                // Both holder hooks delegate to the same factory, so every item is a
                // SimpleTopicViewHolder inflated from the adapter's layoutId.
                return createTopicViewHolder(parent);
            }

            @Override
            protected BaseViewHolder createItemViewHolder(ViewGroup parent) {
                return createTopicViewHolder(parent);
            }

            protected TopicViewHolder createTopicViewHolder(ViewGroup parent) {
                return new SimpleTopicViewHolder(ViewInflater.inflate(parent.getContext(), layoutId, parent), this);
            }

            @Override
            protected View createEmptyItemView(ViewGroup parent) {
                // Evaluated when the empty item is created, so the choice depends on topicPrivate
                // as set by the most recent response.
                return isPrivateList()
                        ? LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_topics_private, parent, false)
                        : super.createEmptyItemView(parent);
            }
        };
    }

    // Another user's subscribed topics that are marked private are hidden
    private boolean isPrivateList() {
        // Example: another user's subscribed list with isPrivate true gives true. The same list on
        // your own profile gives false, and so does any created list, whatever topicPrivate holds.
        return subscribedOrCreated && !AccountManager.instance().isCurrentUser(userName) && topicPrivate;
    }

    @Override
    protected int[] getEmptyResources() {
        return new int[]{0, R.string.empty_subscribed_topics};
    }

    @Override
    protected View createEmptyView(FrameLayout layFrame) {
        // The subscribed list keeps the parent's empty view; only the created list gets the custom
        // view built below.
        if (subscribedOrCreated) {
            return super.createEmptyView(layFrame);
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_created_topic, layFrame, false);

        ImageView ivPic = (ImageView) ViewFinder.find(view, R.id.iv_pic);
        TextView tvTitle = (TextView) ViewFinder.find(view, R.id.tv_title);
        TextView tvText = (TextView) ViewFinder.find(view, R.id.tv_content);

        ivPic.setImageResource(R.drawable.placeholder_no_follower);
        // Captured by the handler below, and also chooses the link text.
        final boolean my = AccountManager.instance().isCurrentUser(userName);
        tvTitle.setText(ResourceUtils.getString(R.string.empty_created_topics));
        // The link text matches the destination: 现在就去> goes with topic creation, 随便看看> with
        // discovery.
        tvText.setText(my ? "现在就去>" : "随便看看>");
        com.b.a.b.b_2.c(tvText)
                .b((Consumer<Object>) v -> {
                    // The handler opens topic creation on your own profile and topic discovery on
                    // anyone else's.
                    if (my) {
                        Navigator.openTopicCreation(getContext());
                    } else {
                        Navigator.openTopicDiscovery(getContext());
                    }
                })
                .g();
        return view;
    }

    @Override
    public String pageName() {
        // The created list reports PROFILE_MY_TOPICS_CREATED even when another user's topics are
        // shown.
        return subscribedOrCreated ? "PROFILE_MY_TOPICS" : "PROFILE_MY_TOPICS_CREATED";
    }
}
