/*
 * Hosts the conversation list and supplies ConversationsFragment, through ConversationsDelegate,
 * with page loading, a pokes header row, the adapter, the empty view and colors. On a refresh
 * load, a leading pokes-entrance conversation is removed from the page and shown in the header
 * instead; the adapter's callback rebuilds that header from locally stored poke conversations.
 * Creating the activity marks the chat list active in ConversationStore, starts a sync and saves
 * all conversations fetched in the background; destroying it clears the active flag.
 */
package com.weltatix.jike.business.chat.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.chat.domain.ChatMessageFactory;
import com.weltatix.jike.business.chat.domain.ConversationStore;
import com.weltatix.jike.business.chat.event.UnreadStatsEvent;
import app.util.Timestamp;
import app.util.RxUtils;
import com.weltatix.jike.core.util.ViewFinder;
import com.weltatix.jike.core.util.ViewInflater;
import com.weltatix.jike.data.neo.server.meta.chat.Conversation;
import com.weltatix.jike.data.neo.server.response.chat.ConversationListResponse;
import com.weltatix.jike.global.Navigator;
import app.core.JikeRouter;
import com.weltatix.jike.model.api.ChatApi;
import com.weltatix.jike.ui.activity.BaseActivity;
import com.weltatix.jike.ui.fragment.JFragment;
import com.weltatix.jike.widget.press.PressHelper;
import com.weltatix.jike.widget.press.RoundPressShape;
import com.weltatix.jike.library.widget.view.CircleTextView;
import com.weltatix.jike.widget.view.ViewStyler;
import com.weltatix.jike.widget.view.badge.BadgeImageView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.Locale;

public class ChatListActivity extends BaseActivity implements ConversationsDelegate {

    /**
     * Filled by createHeaderView and createEmptyView; bindPokeHeader and the unread handler use
     * them, so both views must be created before a refresh load or a stats event arrives.
     */
    BadgeImageView avatarView;
    TextView nameView;
    TextView timeView;
    TextView descriptionView;
    CircleTextView dotView;
    LinearLayout pokesHeader;
    View bannerView;

    TextView emptyDescriptionView;
    TextView findFriendView;

    @Override
    protected JFragment createFragment() {
        return new ConversationsFragment();
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState);

        // Errors are swallowed, so a failed background fetch leaves the stored conversations as
        // they were.
        ChatApi.listAllConversations((Object) null)
                .compose(RxUtils.ioTransformer())
                .subscribe((Consumer<List>) conversations -> ConversationStore.getInstance().saveConversations(conversations),
                        (Consumer<Throwable>) throwable -> {
                        });
    }

    /**
     * Page loading for the fragment; a null loadMoreKey marks a refresh, and only a refresh looks
     * for the pokes entrance.
     */
    @Override
    public Observable<ConversationListResponse> loadConversations(Object loadMoreKey) {
        return ChatApi.listConversations(loadMoreKey)
                .doOnNext((Consumer<ConversationListResponse>) response -> {
                    boolean refresh = loadMoreKey == null;
                    if (!refresh) {
                        return;
                    }

                    // 拆出"招呼列表"单独对待
                    List<Conversation> conversations = response.data;
                    // Checked only at index 0. Removing it changes response.data itself, so the
                    // fragment stores and lists the page without it.
                    if (!conversations.isEmpty() && conversations.get(0).isPokesEntrance()) {
                        Conversation poke = conversations.remove(0);
                        bindPokeHeader(poke, true);
                    }
                })
                .doOnNext((Consumer<ConversationListResponse>) responseModel -> {
                    // Unread stats can be absent from a response and are stored only when present.
                    if (responseModel.unreadStats != null) {
                        ConversationStore.getInstance().updateUnreadStats(responseModel.unreadStats);
                    }
                });
    }

    /**
     * The header uses the conversation row layout with a fixed chat-box avatar and poke title; a
     * tap opens the pokes screen.
     */
    @Override
    public View createHeaderView(ViewGroup viewGroup) {
        View header = ViewInflater.inflate(viewGroup.getContext(), R.layout.chat_header_chat_list);
        avatarView = (BadgeImageView) ViewFinder.find(header, R.id.iv_avatar);
        nameView = (TextView) ViewFinder.find(header, R.id.tv_name);
        timeView = (TextView) ViewFinder.find(header, R.id.tv_datetime);
        descriptionView = (TextView) ViewFinder.find(header, R.id.tv_description);
        dotView = (CircleTextView) ViewFinder.find(header, R.id.tv_dot);
        pokesHeader = (LinearLayout) ViewFinder.find(header, R.id.lay_pokes_header);
        bannerView = ViewFinder.find(header, R.id.lay_banner);

        avatarView.setImageResource(R.drawable.ic_chat_box);
        nameView.setText(R.string.chat_poke);
        com.jakewharton.rxbinding2.view.RxView.clicks(pokesHeader)
                .subscribe((Consumer<Object>) event -> Navigator.openPokes(this));
        return header;
    }

    /**
     * The adapter is given updatePokeHeader as a callback, so the header follows the stored poke
     * conversations.
     */
    @Override
    public ChatAdapter createAdapter() {
        return new ChatListAdapter(this::updatePokeHeader);
    }

    @Override
    public View createEmptyView(ViewGroup viewGroup) {
        View emptyView = ViewInflater.inflate(this, R.layout.layout_empty_conversations, viewGroup);
        emptyDescriptionView = (TextView) ViewFinder.find(emptyView, R.id.tv_description);
        findFriendView = (TextView) ViewFinder.find(emptyView, R.id.tv_find_friend);
        // A corner radius of Integer.MAX_VALUE makes the button fully rounded, and the press shape
        // uses the same radius.
        ViewStyler.of(R.color.jike_blue)
                .cornerRadius(Integer.MAX_VALUE)
                .applyTo(findFriendView);
        PressHelper.INSTANCE.bind(findFriendView, new RoundPressShape(Integer.MAX_VALUE));
        com.jakewharton.rxbinding2.view.RxView.clicks(findFriendView)
                .subscribe((Consumer<Object>) o -> JikeRouter.openFindUser(this));
        return emptyView;
    }

    /**
     * Time and description always update; with hasPoke false nothing else changes. When there are
     * pokes and the header is still hidden, it is shown, the empty-view text is replaced and the
     * find-friend button is hidden.
     */
    private void bindPokeHeader(Conversation conversation, boolean hasPoke) {
        timeView.setText(conversation.updatedAt.formatDateTime());
        descriptionView.setText(conversation.description);
        if (hasPoke && !isPokesHeaderShown()) {
            pokesHeader.setVisibility(View.VISIBLE);
            emptyDescriptionView.setText(R.string.chat_no_conversation);
            findFriendView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a display-only pokes conversation from the stored poke conversations, taking index 0
     * as the latest. For example, three pokes fill the plural format with the first poke's name
     * and the count 3, a single poke uses the single-name format, and none gives the empty text
     * with the current time.
     */
    private void updatePokeHeader() {
        Conversation conversation = ChatMessageFactory.createPokesConversation();
        List<Conversation> pokes = ConversationStore.getInstance().getConversationsByType("poke");
        int size = pokes.size();
        if (size > 0) {
            Conversation latestPoke = pokes.get(0);
            conversation.updatedAt = latestPoke.updatedAt;
            if (size > 1) {
                conversation.description = String.format(Locale.getDefault(), "和%s等人的%d个招呼", latestPoke.name, size);
            } else {
                conversation.description = String.format("和%s的招呼", latestPoke.name);
            }
        } else {
            conversation.description = "没有新招呼";
            conversation.updatedAt = Timestamp.now();
        }

        bindPokeHeader(conversation, size > 0);
    }

    public boolean isPokesHeaderShown() {
        return pokesHeader.getVisibility() == View.VISIBLE;
    }

    /**
     * The dot reflects new pokes only while the header is visible; a silent update, or stats
     * without new pokes, hides it.
     */
    @Subscribe
    @SuppressWarnings("unused")
    public void onEvent(UnreadStatsEvent e) {
        if (isPokesHeaderShown()) {
            if (!e.silent && e.stats.hasNewPokes) {
                dotView.setVisibility(View.VISIBLE);
            } else {
                dotView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The chat list is marked active before the immediate sync, and onDestroy clears the flag.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConversationStore.getInstance().setChatListActive(true);
        // 立即做一次同步
        ConversationStore.getInstance().sync();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConversationStore.getInstance().setChatListActive(false);
    }

    /**
     * Handed to the fragment through the delegate.
     */
    @Override
    public int[] getColors() {
        return ThemeColors.of(this);
    }
}
