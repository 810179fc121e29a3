/*
 * Hosts a chat with one user: it resolves the recipient from the intent, either as a passed User
 * or by fetching the profile for a username, and only then creates the presenter and attaches
 * itself as its view. The presenter pushes messages back through addMessage, updateMessage and
 * showMessages, and the input and "hey" widgets send text, stickers and pictures through the
 * presenter. The presenter stays null until the lookup succeeds, so the lifecycle hooks check for
 * null, and it is started either in onStart or in the lookup callback, whichever runs last.
 * Creating the screen posts a ChatCloseEvent so that other chat screens close themselves.
 */
package com.weltatix.jike.business.chat.ui;

import app.core.JikeRouter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.chat.domain.ConversationUtils;
import com.weltatix.jike.business.chat.domain.DefaultChatPresenter;
import com.weltatix.jike.business.chat.domain.ChatMessageFactory;
import com.weltatix.jike.business.chat.event.ChatCloseEvent;
import com.weltatix.jike.business.chat.contract.ChatContract.ChatPresenter;
import com.weltatix.jike.business.chat.contract.ChatContract.ChatView;
import com.weltatix.jike.business.chat.ui.widget.ChatInputLayout;
import com.weltatix.jike.business.chat.ui.widget.ConnectionStatusIndicator;
import com.weltatix.jike.business.chat.ui.widget.HeyLayout;
import com.weltatix.jike.core.callback.BoolCallback;
import com.weltatix.jike.core.toast.ToastUtil;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.util.ViewUtils;
import com.weltatix.jike.data.neo.server.meta.User;
import com.weltatix.jike.data.neo.server.meta.chat.Conversation;
import com.weltatix.jike.data.neo.server.meta.chat.Sticker;
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;
import com.weltatix.jike.data.neo.server.response.chat.ChatMessageListResponse;
import com.weltatix.jike.glide.GlideFileLoader;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.library.data.client.UserIds;
import com.weltatix.jike.model.api.UserApi;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView;
import ui.dialog.ProfileDialogs;

import app.paging.LoadMorePageData;
import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;

import com.weltatix.jike.business.picture.ui.TalroLiaActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatActivity extends JActivity implements ChatView {
    @BindView(R.id.lay_messages)
    FrameLayout mLayMessages;
    @BindView(R.id.lay_input)
    ChatInputLayout mLayInput;
    @BindView(R.id.lay_hey)
    HeyLayout mLayHey;
    @BindView(R.id.lay_container)
    View mLayContainer;
    @BindView(R.id.lay_bottom_container)
    View mLayoutBottomContainer;
    private ChatMessageAdapter adapter;
    /**
     * Uses a reversed layout, so adapter position 0 is the newest message, shown at the bottom.
     */
    private LoadMoreKeyRecyclerView<ChatMessage, ?> recyclerView;
    private ChatPresenter presenter;

    private User recipient;
    private String username;
    private ChatPanelSwitcher panelSwitcher;
    /**
     * The oneStep values are read in handleIntent and used once the recipient is known: the text
     * fills the input box and the first URI is sent as a picture.
     */
    private String oneStepText;
    private ArrayList<Uri> oneStepUrls = new ArrayList<>();

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState);
        // The list and input widgets are set up before the lookup starts, so the views exist when
        // the subscription fills in the title and the input content.
        initMessageList();
        initInputListeners();
        ConnectionStatusIndicator.attachTo(mLayMessages);

        Observable<User> userTask;
        // handleIntent guarantees that either a recipient object or a non-empty username was passed.
        // A passed recipient is used as is; otherwise the user is fetched by username.
        if (recipient == null) {
            userTask = UserApi.getProfile(username).map(response -> response.user);
        } else {
            userTask = Observable.just(recipient);
        }
        userTask
                .subscribe(u -> {
                    recipient = u;
                    // The presenter is created only after a successful lookup, so every presenter
                    // call in this class depends on the lookup having completed.
                    presenter = new DefaultChatPresenter(recipient);
                    presenter.attachView(this);
                    // onStart may already have run while the presenter was still null; this starts
                    // it in that case, and otherwise a later onStart does it.
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        presenter.start();
                    }
                    setTitle(this.recipient.screenName());
                    if (!TextUtils.isEmpty(oneStepText)) {
                        mLayInput.setContent(oneStepText);
                    }

                    if (!oneStepUrls.isEmpty()) {
                        // Only the first URI is used: Glide loads it into a local file, and that
                        // file's absolute path is sent as an image message; load errors are only
                        // printed.
                        GlideFileLoader.load(oneStepUrls.get(0).toString())
                                .map(file -> file.getAbsolutePath())
                                .doOnNext(url -> {
                                    sendPicture(url);
                                })
                                .subscribe(url -> {
                                }, Throwable::printStackTrace);
                    }
                }, t -> {
                    // A failed lookup shows a toast and closes the screen, so the presenter stays
                    // null.
                    ToastUtil.show("用户信息拉取失败");
                    finish();
                });
        // Every subscribed chat screen receives this event; onEvent finishes each one except the
        // screen that posted it.
        EventBusHelper.post(new ChatCloseEvent(this));
    }

    @Override
    public boolean handleIntent(Intent intent) {
        this.recipient = intent.getParcelableExtra("chatRecipient");
        this.username = intent.getStringExtra("username");
        readOneStepExtras(intent);
        // Returns false only when neither extra is usable, e.g. an intent with only username "abc"
        // gives a null recipient but still returns true, and the profile is then fetched by that
        // name.
        return this.recipient != null || !TextUtils.isEmpty(this.username);
    }

    private void readOneStepExtras(Intent intent) {
        // Missing text becomes an empty string, and a missing or null URI adds nothing, so the
        // list holds at most one entry.
        this.oneStepText = StringUtils.nullToEmpty(intent.getStringExtra("oneStepText"));
        if (intent.hasExtra("oneStepUrl")) {
            Uri uri = intent.getParcelableExtra("oneStepUrl");
            if (uri != null) {
                oneStepUrls.add(uri);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This can still be null while the user lookup is pending; onCreateWithLayout starts the presenter
        // in that case.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stop and destroy are skipped when the lookup failed or has not finished, since no
        // presenter exists yet.
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initMessageList() {
        adapter = new ChatMessageAdapter();
        // Each page request goes to presenter.loadMessages with the current load-more key; the raw
        // cast only bridges the generic page type.
        recyclerView = new LoadMoreKeyRecyclerView<ChatMessage, LoadMorePageData<List<? extends ChatMessage>>>(this) {
            @Override
            @SuppressWarnings("unchecked")
            protected Observable<LoadMorePageData<List<? extends ChatMessage>>> getListWithLoadMoreKey2(Object loadMoreKey) {
                // The list's page type reads List<? extends ChatMessage> in Java, which the response's List<ChatMessage> is not.
                return (Observable) presenter.loadMessages(loadMoreKey);
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.getLinearLayoutManager().setReverseLayout(true);
        // Reverse layout together with stackFromEnd keeps the newest item at the bottom and fills
        // the list upward from there.
        recyclerView.getLinearLayoutManager().setStackFromEnd(true);

        int padding10 = DisplayUtils.dpToPx(10f);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets a 10 dp gap below it; the matching top padding with
                // clipToPadding off lets items scroll through that padding.
                outRect.bottom = padding10;
            }
        });
        recyclerView.setPadding(0, padding10, 0, 0);
        recyclerView.setClipToPadding(false);

        // 触摸收回「嘿」或表情键盘
        recyclerView.setOnTouchListener((v, event) -> {
            mLayHey.hidePanel();
            mLayInput.hidePanel();
            return false;
        });
        mLayMessages.addView(recyclerView);
    }

    private void initInputListeners() {
        mLayInput.setOnSendText(text -> {
            presenter.sendMessage(ChatMessageFactory.createText(text));
        });
        mLayInput.setOnSendPicture(() -> {
            Navigator.openImagePicker(ChatActivity.this);
        });
        // The input bar and the hey layout share one callback, which sends the sticker's key as a
        // sticker message.
        BoolCallback<Sticker> callback = (s -> presenter.sendMessage(ChatMessageFactory.createSticker(s.key)));
        mLayInput.setOnSendSticker(callback);
        mLayHey.setOnSendSticker(callback);
        mLayInput.setOnExpandStickerLayout(this::scrollToLatest);
        mLayHey.setOnSwitchPanel(this::scrollToLatest);
        // panelSwitcher is used by onConversationLoaded to choose which of the two layouts is
        // shown.
        panelSwitcher = new ChatPanelSwitcher(mLayInput, mLayHey);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_chat;
    }

    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onKeyboardChanged(boolean opened, int keyboardHeight) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLayInput.getLayoutParams();
        // While the keyboard is open, the input bar's bottom margin equals the keyboard height,
        // e.g. 800 px open and 0 once closed, which lifts the bar above the keyboard.
        layoutParams.bottomMargin = !opened ? 0 : keyboardHeight;
        mLayInput.requestLayout();
        if (opened) {
            scrollToLatest();
        }
    }

    @Override
    protected void applyContainerInsets() {
        super.applyContainerInsets();
        ViewUtils.fitStatusBar(mLayContainer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the image picker
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Cancelled results are ignored, and only the first selected image is sent.
            List<String> selected = TalroLiaActivity.Companion.readImageList(data.getExtras());
            if (selected != null && !selected.isEmpty()) {
                sendPicture(selected.get(0));
            }
        }
    }

    private void sendPicture(String path) {
        // The list scrolls to the newest position before the message is added, so the new picture
        // appears in view.
        scrollToLatest();
        presenter.sendMessage(ChatMessageFactory.createImage(path));
    }

    @Override
    public void addMessage(ChatMessage message) {
        adapter.addMessage(message);
    }

    @Override
    public void updateMessage(ChatMessage message) {
        adapter.updateMessage(message);
    }

    @Override
    public void showMessages(List<ChatMessage> datum, Object loadMoreKey) {
        ((LoadMoreKeyRecyclerView) recyclerView).setLoadMoreKey(loadMoreKey);
        recyclerView.onDataReady(datum);
        scrollToLatest();
    }

    @Override
    public void onLoadFinished() {
        // Called when no older messages remain, which stops further load-more requests.
        recyclerView.setHasLoadMore(false);
    }

    @Override
    public void onConversationLoaded(Conversation conversation) {
        // A "poke" conversation shows the hey panel; every other conversation shows the normal
        // input bar.
        if (ConversationUtils.isType(conversation, "poke")) {
            panelSwitcher.switchTo(mLayHey);
        } else {
            panelSwitcher.switchTo(mLayInput);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // The || short-circuits: if the hey panel was open, only it closes; the screen closes only
        // when neither widget had a panel open.
        if (mLayHey.hidePanel() || mLayInput.hidePanel()) {
            return;
        }
        super.onBackPressed();
    }

    private void scrollToLatest() {
        // Position 0 is the newest message because of the reversed layout.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_chat;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both menu actions need the recipient's username, so they are skipped until the lookup
        // has filled it in.
        if (recipient == null) {
            return super.onOptionsItemSelected(item);
        }
        switch (item.getItemId()) {
            case R.id.action_view_personal_page:
                // The personal page is opened by username alone, with an empty first id.
                JikeRouter.openPersonalViewPager(this, new UserIds("", recipient.username), null);
                break;
            case R.id.action_report:
                // The report dialog gets the chat report categories and no extra parameters.
                ProfileDialogs.reportUser(this, recipient.username, R.array.chat_report_category_array, Collections.emptyMap());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // Another chat screen was opened: close this one unless the event came from it
    @Subscribe
    public void onEvent(ChatCloseEvent event) {
        if (!event.isFrom(this)) {
            finish();
        }
    }
}
