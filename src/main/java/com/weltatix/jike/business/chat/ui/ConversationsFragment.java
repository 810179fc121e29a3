/*
 * Shows a paged list of conversations whose data, header, adapter, empty view and colors come from
 * the host activity through ConversationsDelegate, bound in onAttach. Each fetched page is saved
 * to ConversationStore before display, and the next-page key in the response decides whether more
 * pages exist. While the view exists it listens on the event bus. A delete request is confirmed,
 * sent to the server, then applied locally and to notifications, and a disconnect followed by a
 * reconnect reloads the list.
 */
package com.weltatix.jike.business.chat.ui;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.business.chat.domain.ConversationStore;
import com.weltatix.jike.business.chat.domain.ConversationUtils;
import com.weltatix.jike.business.chat.domain.NotificationHelper;
import com.weltatix.jike.business.chat.event.ConnectionEvent;
import com.weltatix.jike.business.chat.event.ConversationDeletedEvent;
import com.weltatix.jike.business.chat.event.DeleteConversationEvent;
import com.weltatix.jike.business.chat.ui.viewholder.ConversationViewHolder;
import com.weltatix.jike.business.chat.ui.widget.ConnectionStatusIndicator;
import com.weltatix.jike.data.neo.server.meta.chat.Conversation;
import com.weltatix.jike.data.neo.server.response.chat.ConversationListResponse;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.util.ChatRouter;
import app.loading.LoadingTransformer;
import com.weltatix.jike.model.api.ChatApi;
import com.weltatix.jike.ui.adapter.JAdapter;
import com.weltatix.jike.ui.fragment.JListFragment;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.widget.refresh.RefreshLayout;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationsFragment extends JListFragment {

    /**
     * 是否需要在连接上以后刷新
     */
    private boolean pendingRefresh = false;

    /**
     * Set in onAttach; the adapter, header, empty view and page loading all forward to it, so they
     * need the fragment attached first.
     */
    private ConversationsDelegate delegate;

    @Override
    protected JAdapter createAdapter() {
        return createConversationAdapter();
    }

    @Override
    protected RefreshLayout getRefreshLayout() {
        return null;
    }

    /**
     * Fails fast with IllegalStateException when the host does not implement
     * ConversationsDelegate, because every list hook forwards to it.
     */
    private void bindDelegate() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ConversationsDelegate)) {
            throw new IllegalStateException("Host activity should implements ConversationsDelegate.");
        }
        delegate = (ConversationsDelegate) activity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        bindDelegate();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConnectionStatusIndicator.attachTo(mContainer);
        // Registered here and unregistered in onDestroyView, so events are handled only while the
        // view and adapter exist.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.unregister(this);
    }

    @Override
    protected JRecyclerView createRecyclerView() {
        return new JRecyclerView(getContext()) {
            // Next-page key from the last response; null after the last page, which getHasMore
            // reports as no more data.
            private Object loadMoreKey;

            @Override
            protected Observable fetchData(int offset) {
                // The refresh offset passes a null key so the delegate loads the first page; any
                // other offset continues from the stored key. For example, after page one returns
                // key K, the next load-more sends K, and a reload to the refresh offset starts
                // again with null.
                return delegate.loadConversations(offset == getAdapter().getRefreshOffset() ? null : loadMoreKey)
                        .doOnNext((Consumer<ConversationListResponse>) responseModel -> ConversationStore.getInstance().saveConversations(responseModel.data))
                        .map(responseModel -> {
                            loadMoreKey = responseModel.loadMoreKey();
                            return responseModel.data;
                        });
            }

            @Override
            protected boolean getHasMore() {
                return loadMoreKey != null;
            }
        };
    }

    @SuppressWarnings("unchecked")
    protected ChatAdapter createConversationAdapter() {
        // The header is wrapped in a ConversationViewHolder and added only when the delegate
        // returns one.
        ChatAdapter adapter = delegate.createAdapter();
        View header = delegate.createHeaderView(recyclerView);
        if (header != null) {
            adapter.addHeaderViewHolder(new ConversationViewHolder(header, adapter));
        }
        return adapter;
    }

    protected int[] getColors() {
        return delegate.getColors();
    }

    @Override
    protected View createEmptyView(FrameLayout parent) {
        // A null custom view falls back to the default empty view.
        View customView = delegate.createEmptyView(parent);
        return customView == null ? super.createEmptyView(parent) : customView;
    }

    @Subscribe
    @SuppressWarnings("unused")
    public void onEvent(DeleteConversationEvent e) {
        // A conversation not in this list is ignored, so no dialog appears for it here.
        ChatAdapter list = (ChatAdapter) adapter;
        Conversation conversation = e.conversation;
        if (!ConversationUtils.containsConversation(conversation, list.getItems())) {
            return;
        }

        // Nothing is asked of the server until the user confirms. Local deletion,
        // ConversationDeletedEvent and the notification cancel run only after the server call
        // succeeds, and a failed call skips them.
        ChatRouter.showConfirmDialog(getContext(), R.string.chat_confirm_delete_conversation, R.string.action_confirm_delete, () -> {
            ChatApi.deleteConversation(conversation.id)
                    .compose(new LoadingTransformer<>(getContext(), false))
                    .subscribe((Consumer<Object>) s -> {
                        ConversationStore.getInstance().deleteConversation(conversation);
                        EventBusHelper.post(new ConversationDeletedEvent(conversation));
                        // 从通知栏删除
                        NotificationHelper.cancelNotification(conversation.id);
                    });
        });
    }

    /**
     * 重连后自动刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEvent(ConnectionEvent e) {
        // A disconnect sets pendingRefresh, and the next CONNECTED clears it and reloads once. A
        // CONNECTED without an earlier DISCONNECTED does nothing, and other statuses leave the
        // flag unchanged.
        switch (e.status) {
            case CONNECTED:
                if (pendingRefresh) {
                    pendingRefresh = false;
                    recyclerView.reload();
                }
                break;
            case DISCONNECTED:
                pendingRefresh = true;
                break;
            default:
                break;
        }
    }
}
