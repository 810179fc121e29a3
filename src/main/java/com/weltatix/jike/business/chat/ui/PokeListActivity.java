/*
 * Hosts a conversation list screen by supplying a ConversationsFragment as its content. Through
 * the PokeListView methods it provides the network source for conversation pages keyed by a
 * load-more key, a PokeListAdapter, empty-state resources, and header and footer views. From
 * onCreate to onDestroy it marks the shared ConversationStore singleton active.
 */
package com.weltatix.jike.business.chat.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.weltatix.jike.R;
import com.weltatix.jike.business.chat.domain.ConversationStore;
import com.weltatix.jike.data.neo.server.response.chat.ConversationListResponse;
import com.weltatix.jike.model.api.ChatApi;
import com.weltatix.jike.ui.activity.BaseActivity;
import com.weltatix.jike.ui.fragment.JFragment;

import io.reactivex.Observable;

public class PokeListActivity extends BaseActivity implements PokeListView {

    @Override
    protected JFragment createFragment() {
        return new ConversationsFragment();
    }

    @Override
    public Observable<ConversationListResponse> loadConversations(Object loadMoreKey) {
        return ChatApi.conversations(loadMoreKey);
    }

    @Override
    public ChatAdapter createPresenter() {
        return new PokeListAdapter();
    }

    @Override
    public int[] getEmptyStateResIds() {
        // Two-element array with the drawable id at index 0 and the string id at index 1.
        return new int[]{R.drawable.placeholder_no_follower, R.string.chat_no_new_unread_content};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate and cleared in onDestroy, so the store reads as active exactly
        // while this activity exists.
        ConversationStore.getInstance().setActive(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConversationStore.getInstance().setActive(false);
    }

    @Override
    public View createHeaderView(ViewGroup root) {
        return PokeListViews.createHeaderView(this, root);
    }

    @Override
    public View createFooterView(ViewGroup root) {
        return PokeListViews.createFooterView(this, root);
    }

}
