package com.weltatix.jike.business.secretary.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.b.a.b.b_2;
import com.weltatix.jike.R;
import com.weltatix.jike.business.secretary.data.ChatStore;
import com.weltatix.jike.business.secretary.event.SecretaryMessageEvent;
import com.weltatix.jike.business.secretary.event.SecretaryRefreshEvent;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.callback.ActionCallback;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.core.ui.ActivityHelper;
import com.weltatix.jike.core.ui.ToastUtils;
import com.weltatix.jike.core.util.AutoDisposeUtils;
import com.weltatix.jike.core.util.CollectionUtils;
import com.weltatix.jike.core.util.FileUtils;
import com.weltatix.jike.core.util.KeyboardUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.ScreenUtils;
import com.weltatix.jike.core.util.ViewFinder;
import com.weltatix.jike.data.server.meta.secretary.Chat;
import com.weltatix.jike.data.server.meta.secretary.ChatImage;
import com.weltatix.jike.data.server.meta.secretary.ChatSearch;
import com.weltatix.jike.data.server.meta.secretary.ChatText;
import com.weltatix.jike.event.ClearChatEvent;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.global.bus.EventBusHelper;
import com.weltatix.jike.glide.GlideFileLoader;
import com.weltatix.jike.glide.request.GlideRequests;
import com.weltatix.jike.helper.StreamUtils;
import com.weltatix.jike.helper.ViewHelper;
import com.weltatix.jike.model.api.MediaApi;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.view.keyboard.KeyboardStateWatcher;
import com.weltatix.jike.view.widget.input.InputLayout;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.l;
import io.reactivex.o;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Chat screen. The newest chat sits at adapter position 0: new chats are inserted there and
 * "latest" means scrolling to position 0.
 */
public class SecretaryActivity extends JActivity {
	@BindView(R.id.lay_messages)
	ViewGroup mLayMessages;
	@BindView(R.id.lay_input)
	InputLayout mLayInput;
	@BindView(R.id.tv_provide_msg_hint)
	TextView mTvProvideMsgHint;
	@BindView(R.id.iv_provide_msg_hint_close)
	ImageView mIvProvideMsgHintClose;
	@BindView(R.id.lay_provide_msg_hint)
	View mLayProvideMsgHint;

	private JRecyclerView<Chat> chatList;
	private ChatAdapter adapter;
	private String action;
	private String message;
	private String pendingMessage;
	private ActionCallback pendingAction;

	private String provideMsgTopic;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_secretary;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBusHelper.register(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// when activity start just scroll to latest chat
		scrollToLatest();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ChatStore.syncState();
		// A refresh event with true goes to syncChats, so every resume reconciles the list with
		// the store.
		onEvent(new SecretaryRefreshEvent(true));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saves the unsent draft; initViews restores it from the same key.
		AppCore.getKeyValueStore().put("chat_input", mLayInput.getText());
	}

	@Override
	protected void onStop() {
		super.onStop();
		ChatStore.syncState();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusHelper.unregister(this);
		// The listener captures this activity, so it is removed here to stop ChatStore calling
		// into a destroyed screen.
		if (pendingAction != null) {
			ChatStore.getInstance().removeListener(pendingAction);
			pendingAction = null;
		}
	}

	@Override
	public boolean handleIntent(Intent intent) {
		// An intent with an "action" extra takes precedence, and "provideMsgToTopic" is then
		// ignored.
		if (!parseIntent(intent)) {
			provideMsgTopic = intent.getStringExtra("provideMsgToTopic");
		}
		return true;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		adapter = new ChatAdapter();

		ChatItemFactory chatShowItemFactory = new ChatItemFactory(R.layout.list_item_chat_text,
				(view, host) -> new ChatTextViewHolder(view, host) {
					@Override
					protected String getPageName() {
						return SecretaryActivity.this.getPageName();
					}
				});

		// Chat and ChatText share one factory and layout.
		adapter.register(ChatText.class, chatShowItemFactory);
		adapter.register(Chat.class, chatShowItemFactory);
		adapter.register(ChatImage.class, new ChatItemFactory(R.layout.list_item_chat_pic, ChatImageViewHolder::new));
		adapter.register(ChatSearch.class, new ChatItemFactory(R.layout.list_item_chat_search, ChatSearchViewHolder::new));

		chatList = new JRecyclerView<Chat>(this) {
			@Override
			protected l<List<Chat>> fetchData(int loadingCount) {
				// loadingCount is ignored; the store's whole chat list is always loaded.
				return ChatStore.getInstance().loadChats();
			}
		};
		chatList.setAdapter(adapter);
		chatList.setClipToPadding(false);
		chatList.setPadding(0,
				ResourceUtils.getDimen(R.dimen.chat_item_padding),
				0,
				ResourceUtils.getDimen(R.dimen.chat_item_padding));
		chatList.getLinearLayoutManager()
				.c(true);
		chatList.getLinearLayoutManager()
				.a(true);
		mLayMessages.addView(chatList);
		scrollToLatest();

		mLayInput.sendClicks()
				.b(o -> {
					Navigator.openMessageSettings(this);
				})
				.g();

		mLayInput.textChanges()
				.b(s -> {
					sendText(s);
				})
				.g();
		// Restores the draft saved in onPause. Defaults to empty.
		mLayInput.setText(AppCore.getKeyValueStore()
				.getString("chat_input", ""));

		mLayInput.cameraClicks()
				.a(value -> value)
				.b(value -> {
					if (!TextUtils.isEmpty(provideMsgTopic)) {
						mLayProvideMsgHint.setVisibility(View.VISIBLE);
					} else {
						mLayProvideMsgHint.setVisibility(View.GONE);
					}
				})
				.g();

		new KeyboardStateWatcher(this, mLayInput, false).setListener((isOpen, keyboardHeight) -> {
			if (ScreenUtils.isTablet()) {
				((ViewGroup.MarginLayoutParams) mLayInput.getLayoutParams()).bottomMargin = isOpen ? keyboardHeight : 0;
				mLayInput.requestLayout();
			}
			if (isOpen) {
				scrollToLatest();
			}
		});

		// Topic mode: closing the hint also discards the typed text and the topic.
		if (!TextUtils.isEmpty(provideMsgTopic)) {
			mLayInput.requestFocus();
			mTvProvideMsgHint.setText(String.format(ResourceUtils.getString(R.string.provide_msg_topic_hint), provideMsgTopic));
			b_2.c(mIvProvideMsgHintClose)
					.b(o -> {
						mLayProvideMsgHint.setVisibility(View.GONE);
						mLayInput.clearText();
						provideMsgTopic = null;
					})
					.g();
		}

		// hide keyboard when touch the list
		chatList.setOnTouchListener((v, event) -> {
			KeyboardUtils.hideKeyboard(v);
			// Returning false leaves scrolling to the list.
			return false;
		});

		// Sends the "post" message from the intent once the store is ready. It is cleared
		// afterwards so it goes out only once.
		pendingAction = () -> {
			// status changed, do pending action
			if (!TextUtils.isEmpty(pendingMessage)) {
				sendText(pendingMessage);
				pendingMessage = null;
			}
		};
		if (ChatStore.getInstance()
				.isReady()) {
			pendingAction.run();
		} else {
			ChatStore.getInstance().addListener(pendingAction);
		}
	}


	/**
	 * Returns false only when there is no "action" extra. Only "post" queues the message.
	 */
	private boolean parseIntent(Intent intent) {
		action = intent.getStringExtra("action");
		if (action == null) {
			return false;
		}
		message = intent.getStringExtra("message");
		if ("post".equals(action)) {
			pendingMessage = message;
		}
		return true;
	}

	private void scrollToLatest() {
		// Can run from onStart before initViews has built the list.
		if (chatList == null || adapter == null) {
			return;
		}
		chatList.scrollToPosition(0);
		// The view for position 0 exists only after a layout pass; if it is still null, the second
		// scroll is skipped.
		chatList.post(() -> {
			// scroll again, offset by the height of the first item
			View itemView = chatList.getLayoutManager()
					.c(0);
			if (itemView != null) {
				chatList.scrollToPositionWithOffset(0, itemView.getHeight());
			}
		});
	}

	private void prependLatestChat() {
		// Requires the store to hold at least one chat, with the newest at index 0.
		adapter.getItems()
				.add(0, ChatStore.getInstance()
						.getChats()
						.get(0));
		adapter.d(0);
		scrollToLatest();
	}

	private void syncChats() {
		// Reloads only when the lists differ, so an unchanged resume keeps the scroll position.
		if (!CollectionUtils.isEqual(adapter.getItems(), ChatStore.getInstance().getChats())) {
			chatList.appendData(ChatStore.getInstance().getChats());
			scrollToLatest();
		}
	}

	private void sendText(String chatText) {
		if (!TextUtils.isEmpty(provideMsgTopic)) {
			// The topic is attached to this one message, then dropped.
			chatText = chatText + String.format(ResourceUtils.getString(R.string.provide_msg_chat_message_template), provideMsgTopic);
			clearProvideMsgHint();
		}
		sendChatMessage(chatText);
	}

	private void sendFile(String localFilePath) {
		if (ChatStore.getInstance().isLocalFile(localFilePath)) {
			uploadPic(new File(localFilePath));
		}
	}

	private void sendChatMessage(String content) {
		boolean sent = ChatStore.getInstance()
				.send(!TextUtils.isEmpty(pendingMessage), false, content, args -> {
					int index = (int) args[1];
					Chat chat = (Chat) args[0];
					if (index < 0 || index >= adapter.getItemCount()) {
						return;
					}
					adapter.getItems().set(index, chat);
					chatList.getAdapter().c(index);
				});
		// The input is kept if the store did not accept the message.
		if (sent) {
			mLayInput.clearText();
		}
	}

	private void replaceChat(String oldKey, String newKey) {
		// Swaps the chat keyed by the local path for the uploaded key.
		ChatStore.getInstance()
				.replace(oldKey, newKey, args -> {
					int index = (int) args[1];
					Chat chat = (Chat) args[0];
					if (index < 0 || index >= adapter.getItemCount()) {
						return;
					}
					adapter.getItems().set(index, chat);
					chatList.getAdapter().c(index);
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		Uri uri = null;
		// Request 2 returns picked media paths; only the first is used.
		if (2 == requestCode) {
			ArrayList<String> talroLiaList = data.getStringArrayListExtra("talroLiaList");
			if (talroLiaList != null && !talroLiaList.isEmpty()) {
				uri = ViewFinder.find(new File(talroLiaList.get(0)));
			}
		}
		if (uri != null) {
			previewPic(uri);
		}
	}

	private void previewPic(Uri uri) {
		View view = LayoutInflater.from(this)
				.inflate(R.layout.layout_chat_pic_preview, chatList, false);
		ImageView imageView = view.findViewById(R.id.pic_preview);
		GlideRequests.with(getRequestContext()).load(uri.toString()).i().into(imageView);

		GlideFileLoader.load(uri.toString())
				.e(file -> {
					ActivityHelper.show(ActivityHelper.with(this)
							.setView(view)
							.setPositiveButton(R.string.ok, (dialog, which) -> {
								// GIFs are copied uncompressed, so anything over 2_000_000 bytes
								// is refused here. Other images are compressed to that bound in
								// copyOrCompress.
								if (StreamUtils.isGif(file.getAbsolutePath()) && file.length() > 2_000_000) {
									ToastUtils.show(ResourceUtils.getString(R.string.file_too_big));
								} else {
									// The topic text goes out as its own message before the
									// picture.
									if (!TextUtils.isEmpty(provideMsgTopic)) {
										sendChatMessage(String.format(ResourceUtils.getString(R.string.provide_msg_chat_message_template_before_pic), provideMsgTopic));
										clearProvideMsgHint();
									}
									sendFile(file.getAbsolutePath());
								}
							})
							.setNegativeButton(R.string.cancel, null));
				});
	}

	private void clearProvideMsgHint() {
		provideMsgTopic = null;
		mLayProvideMsgHint.setVisibility(View.GONE);
	}

	private void uploadPic(File f) {
		String path = f.getPath();

		// No dot is added before the extension: "a.jpg" at millis 123 gives "123jpg".
		File tmpFile = new File(FileUtils.getCacheDir(), String.valueOf(System.currentTimeMillis()) + path.substring(path.lastIndexOf(".") + 1));
		copyOrCompress(f, tmpFile)
				.b(ignore -> {
					return MediaApi.upload(tmpFile);
				})
				.b(key -> {
					replaceChat(f.getPath(), key);
					kotlin.io.e.b(tmpFile);
				})
				.g();
	}

	private static l<Boolean> copyOrCompress(File src, File desc) {
		// GIFs are copied as they are. The emit calls run even if the copy throws, so the upload
		// still proceeds. In the other branch, an IOException skips them.
		if (StreamUtils.isGif(src.getPath())) {
			return l.a((o<Boolean>) e -> {
				try {
					StreamUtils.copyFile(src, desc);
				} catch (IOException ex) {
					Logger.e(ex);
				}
				e.a(true);
				e.d();
			}).a(AutoDisposeUtils.mainThread());
		} else {
			return StreamUtils.compressImage(src, 2_000_000)
					.b(bytes -> {
						return l.a((o<Boolean>) e -> {
							try {
								StreamUtils.saveBytes(bytes, desc);
								e.a(true);
								e.d();
							} catch (IOException ex) {
								Logger.e(ex);
							}
						}).a(AutoDisposeUtils.mainThread());
					});
		}
	}

	@Override
	protected boolean isSwipeEnabled() {
		return true;
	}

	@Subscribe
	public void onEvent(SecretaryRefreshEvent event) {
		if (adapter == null) {
			return;
		}
		if (!event.isRefresh()) {
			// A non-refresh event only prepends when items are already shown; an empty list waits
			// for a refresh.
			if (!adapter.isEmpty()) {
				prependLatestChat();
			}
		} else {
			syncChats();
		}
	}

	@Subscribe
	public void onEvent(ClearChatEvent event) {
		if (adapter == null) {
			return;
		}
		// Only clearAll empties the list.
		if (event.clearAll) {
			adapter.getItems()
					.clear();
			adapter.refresh();
		}
	}

	@Subscribe
	public void onEvent(SecretaryMessageEvent event) {
		// When the store is not ready, the text is dropped rather than queued.
		if (ChatStore.getInstance()
				.isReady()) {
			sendText(event.text);
		}
	}

	@Override
	protected void adjustStatusBar() {
		super.adjustStatusBar();
		ViewGroup lay = ViewFinder.find(getWindow().getDecorView(), R.id.lay_container);
		ViewHelper.setupStatusBar(lay);
	}
}
