package com.weltatix.jike.business.chat.ui;

import android.view.View;
import android.view.ViewGroup;

import com.weltatix.jike.data.neo.server.response.chat.ConversationListResponse;

import io.reactivex.Observable;

/**
 * Written from its callers (no version holds it): what the host activity of a ConversationsFragment gives it (as
 * ChatListActivity does): its pages, its header (null: none), its adapter, its empty view (null: the default) and
 * its colors.
 */
public interface ConversationsDelegate {

    Observable<ConversationListResponse> loadConversations(Object loadMoreKey);

    View createHeaderView(ViewGroup parent);

    ChatAdapter createAdapter();

    View createEmptyView(ViewGroup parent);

    int[] getColors();
}
