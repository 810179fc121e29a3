/*
 * Shows the assistant chat: a reversed RecyclerView lists the chats held by ChatStore, and the
 * input bar sends text or a picked picture. An intent can carry a "post" message, which is held
 * until ChatStore is ready, or a topic, which shows a hint bar and adds a topic template to
 * outgoing messages. A picked picture is previewed in a dialog, then copied or compressed into the
 * cache, uploaded, and its chat entry is swapped to the uploaded key. The @Subscribe handlers and
 * onResume keep the list in step with the store.
 */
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

import com.jakewharton.rxbinding3.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.business.secretary.data.ChatStore;
import com.weltatix.jike.business.secretary.event.SecretaryMessageEvent;
import com.weltatix.jike.business.secretary.event.SecretaryRefreshEvent;
import com.weltatix.jike.core.AppContext;
import com.weltatix.jike.core.callback.ActionCallback;
import com.weltatix.jike.core.log.Logger;
import app.dialog.DialogManager;
import com.weltatix.jike.core.toast.ToastUtils;
import app.util.RxUtils;
import com.weltatix.jike.core.util.CollectionUtils;
import app.util.AppPaths;
import app.util.KeyboardUtils;
import app.util.KeyboardVisibilityObserver;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.core.util.ScreenUtils;
import com.weltatix.jike.core.util.ViewFinder;
import com.weltatix.jike.data.server.meta.secretary.Chat;
import com.weltatix.jike.data.server.meta.secretary.ChatImage;
import com.weltatix.jike.data.server.meta.secretary.ChatSearch;
import com.weltatix.jike.data.server.meta.secretary.ChatText;
import com.weltatix.jike.event.ClearChatEvent;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.business.picture.select.PictureSelectOptions;
import com.weltatix.jike.glide.GlideFileLoader;
import com.weltatix.jike.glide.request.GlideApp;
import com.weltatix.jike.helper.StreamUtils;
import com.weltatix.jike.helper.ViewHelper;
import com.weltatix.jike.model.api.RxUpload;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.view.JRecyclerView;
import com.weltatix.jike.component.input.InputLayout;

import org.greenrobot.eventbus.Subscribe;

import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import kotlin.Unit;
import kotlin.io.FilesKt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
	/**
	 * Message from a "post" intent, kept until ChatStore is ready; while it is non-empty,
	 * sendChatMessage passes true as the first argument of ChatStore.send.
	 */
	private String pendingMessage;
	/**
	 * Listener that sends pendingMessage; it is registered on ChatStore only when the store is not
	 * ready at creation, and onDestroy unregisters it so the store drops its reference to this
	 * activity.
	 */
	private ActionCallback pendingAction;

	/**
	 * Topic from the "provideMsgToTopic" extra; while set, the hint bar is visible and outgoing
	 * text gets the topic template; clearProvideMsgHint or the close button set it back to null.
	 */
	private String provideMsgTopic;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_secretary;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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
		// Both onResume and onStop sync the store; the forced refresh event then runs syncChats,
		// so the list matches the store after returning to the screen.
		ChatStore.syncState();
		onEvent(new SecretaryRefreshEvent(true));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saves the unsent draft; onCreateWithLayout restores it from the same key.
		AppContext.preferences().put("chat_input", mLayInput.getText());
	}

	@Override
	protected void onStop() {
		super.onStop();
		ChatStore.syncState();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (pendingAction != null) {
			ChatStore.getInstance().removeListener(pendingAction);
			pendingAction = null;
		}
	}

	@Override
	public boolean handleIntent(Intent intent) {
		// An "action" extra takes precedence: the topic extra is read only when the intent has no
		// action.
		if (!parseIntent(intent)) {
			provideMsgTopic = intent.getStringExtra("provideMsgToTopic");
		}
		return true;
	}

	@Override
	public void onCreateWithLayout(Bundle savedInstanceState) {
		adapter = new ChatAdapter();

		// Plain Chat and ChatText share this factory; its holder reports the current page name as
		// the guide content type.
		ChatItemFactory chatShowItemFactory = new ChatItemFactory(R.layout.list_item_chat_text,
				(view, host) -> new ChatTextViewHolder(view, host) {
					@Override
					protected String getGuideContentType() {
						return SecretaryActivity.this.getCurrentPageName();
					}
				});

		adapter.register(ChatText.class, chatShowItemFactory);
		adapter.register(Chat.class, chatShowItemFactory);
		adapter.register(ChatImage.class, new ChatItemFactory(R.layout.list_item_chat_pic, ChatImageViewHolder::new));
		adapter.register(ChatSearch.class, new ChatItemFactory(R.layout.list_item_chat_search, ChatSearchViewHolder::new));

		chatList = new JRecyclerView<Chat>(this) {
			@Override
			protected Observable<List<Chat>> fetchData(int loadingCount) {
				return ChatStore.getInstance().loadChats();
			}
		};
		chatList.setAdapter(adapter);
		chatList.setClipToPadding(false);
		chatList.setPadding(0,
				ResourceUtils.getDimen(R.dimen.chat_item_padding),
				0,
				ResourceUtils.getDimen(R.dimen.chat_item_padding));
		((LinearLayoutManager) chatList.getLayoutManager())
				.setReverseLayout(true);
		((LinearLayoutManager) chatList.getLayoutManager())
				.setStackFromEnd(true);
		mLayMessages.addView(chatList);
		scrollToLatest();

		mLayInput.observePictureClicks()
				.doOnNext(o -> {
					Navigator.startPictureSelect(this, PictureSelectOptions.create(null, 1));
				})
				.subscribe();

		mLayInput.observeSendContent()
				.doOnNext(s -> {
					sendText(s);
				})
				.subscribe();
		// Restores the draft that onPause saved under "chat_input".
		mLayInput.setText(AppContext.preferences()
				.get("chat_input", ""));

		// Only true emissions pass; each one shows the hint bar if a topic is still set and hides
		// it otherwise.
		mLayInput.observeTextChanges()
				.filter(value -> value)
				.doOnNext(value -> {
					if (!TextUtils.isEmpty(provideMsgTopic)) {
						mLayProvideMsgHint.setVisibility(View.VISIBLE);
					} else {
						mLayProvideMsgHint.setVisibility(View.GONE);
					}
				})
				.subscribe();

		// On tablets the input bar's bottom margin follows the keyboard height (0 when it closes);
		// when the keyboard opens, the list scrolls so the newest chat stays visible.
		new KeyboardVisibilityObserver(this).addListener((isOpen, keyboardHeight) -> {
			if (ScreenUtils.isTablet()) {
				((ViewGroup.MarginLayoutParams) mLayInput.getLayoutParams()).bottomMargin = isOpen ? keyboardHeight : 0;
				mLayInput.requestLayout();
			}
			if (isOpen) {
				scrollToLatest();
			}
			return Unit.INSTANCE;
		});

		if (!TextUtils.isEmpty(provideMsgTopic)) {
			mLayInput.requestFocus();
			mTvProvideMsgHint.setText(String.format(ResourceUtils.getString(R.string.provide_msg_topic_hint), provideMsgTopic));
			// Closing the hint hides the bar, clears the input and drops the topic, so later
			// messages are sent without the template.
			RxView.clicks(mIvProvideMsgHintClose)
					.doOnNext(o -> {
						mLayProvideMsgHint.setVisibility(View.GONE);
						mLayInput.clearInput();
						provideMsgTopic = null;
					})
					.subscribe();
		}

		// hide keyboard when touch the list
		chatList.setOnTouchListener((v, event) -> {
			KeyboardUtils.hideSoftInput(v);
			return false;
		});

		// sendText runs before pendingMessage is nulled, so this send passes true as the first
		// argument of ChatStore.send; nulling afterwards ensures the message is sent only once.
		pendingAction = () -> {
			// status changed, do pending action
			if (!TextUtils.isEmpty(pendingMessage)) {
				sendText(pendingMessage);
				pendingMessage = null;
			}
		};
		if (ChatStore.getInstance()
				.isReady()) {
			pendingAction.call();
		} else {
			ChatStore.getInstance().addListener(pendingAction);
		}
	}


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

	/**
	 * Scrolls in two passes: first to position 0, then, after the next layout, again with the
	 * first item's height as offset, because that item's view is only available once it has been
	 * laid out.
	 */
	private void scrollToLatest() {
		// Can run from onStart before onCreateWithLayout has built the list.
		if (chatList == null || adapter == null) {
			return;
		}
		chatList.scrollToPosition(0);
		chatList.post(() -> {
			// scroll again, offset by the height of the first item
			View itemView = chatList.getLayoutManager()
					.findViewByPosition(0);
			if (itemView != null) {
				((LinearLayoutManager) chatList.getLayoutManager()).scrollToPositionWithOffset(0, itemView.getHeight());
			}
		});
	}

	/**
	 * Inserts the store's first chat at adapter position 0, the bottom of the reversed list,
	 * without reloading the other items.
	 */
	private void prependLatestChat() {
		adapter.getItems()
				.add(0, ChatStore.getInstance()
						.getChats()
						.get(0));
		adapter.notifyItemInserted(0);
		scrollToLatest();
	}

	private void syncChats() {
		// Reloads the whole list from the store only when the contents differ, so a repeated
		// refresh does not reset scrolling.
		if (!CollectionUtils.isEqual(adapter.getItems(), ChatStore.getInstance().getChats())) {
			chatList.appendData(ChatStore.getInstance().getChats());
			scrollToLatest();
		}
	}

	private void sendText(String chatText) {
		if (!TextUtils.isEmpty(provideMsgTopic)) {
			// With topic "T", text "hi" becomes "hi" followed by the template formatted with "T";
			// the hint is then cleared, so only this message gets the template.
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
		// The callback receives the Chat in args[0] and its position in args[1]; an index outside
		// the adapter's range is ignored. The input is cleared only when send returns true, so a
		// failed send keeps the draft.
		boolean sent = ChatStore.getInstance()
				.send(!TextUtils.isEmpty(pendingMessage), false, content, args -> {
					int index = (int) args[1];
					Chat chat = (Chat) args[0];
					if (index < 0 || index >= adapter.getItemCount()) {
						return;
					}
					adapter.getItems().set(index, chat);
					chatList.getAdapter().notifyItemChanged(index);
				});
		if (sent) {
			mLayInput.clearInput();
		}
	}

	private void replaceChat(String oldKey, String newKey) {
		ChatStore.getInstance()
				.replace(oldKey, newKey, args -> {
					int index = (int) args[1];
					Chat chat = (Chat) args[0];
					if (index < 0 || index >= adapter.getItemCount()) {
						return;
					}
					adapter.getItems().set(index, chat);
					chatList.getAdapter().notifyItemChanged(index);
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		Uri uri = null;
		// Only request code 2 carrying a non-empty "image_selected_list" produces a Uri; only the
		// first path is previewed.
		if (2 == requestCode) {
			ArrayList<String> talroLiaList = data.getStringArrayListExtra("image_selected_list");
			if (talroLiaList != null && !talroLiaList.isEmpty()) {
				uri = Uri.fromFile(new File(talroLiaList.get(0)));
			}
		}
		if (uri != null) {
			previewPic(uri);
		}
	}

	/**
	 * Glide draws the preview, and the dialog opens once GlideFileLoader has resolved a local
	 * file. On OK, a GIF over 2_000_000 bytes is refused with a toast; otherwise any topic message
	 * is sent before the picture.
	 */
	private void previewPic(Uri uri) {
		View view = LayoutInflater.from(this)
				.inflate(R.layout.layout_chat_pic_preview, chatList, false);
		ImageView imageView = view.findViewById(R.id.pic_preview);
		GlideApp.with(this).load(uri.toString()).fitCenter().into(imageView);

		GlideFileLoader.load(uri.toString())
				.subscribe(file -> {
					DialogManager.showBuilder(DialogManager.createBuilder(this, 0)
							.setView(view)
							.setPositiveButton(R.string.ok, (dialog, which) -> {
								if (StreamUtils.isGif(file.getAbsolutePath()) && file.length() > 2_000_000) {
									ToastUtils.show(ResourceUtils.getString(R.string.file_too_big));
								} else {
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

		// The temp file's name is the current millis plus the extension without its dot, e.g.
		// "/x/a.png" gives "<millis>png" in the cache directory.
		File tmpFile = new File(AppPaths.getCacheDir(), String.valueOf(System.currentTimeMillis()) + path.substring(path.lastIndexOf(".") + 1));
		copyOrCompress(f, tmpFile)
				.flatMap(ignore -> {
					return RxUpload.INSTANCE.uploadImage(tmpFile);
				})
				.doOnNext(key -> {
					replaceChat(f.getPath(), key);
					FilesKt.deleteRecursively(tmpFile);
				})
				.subscribe(key -> {
				}, throwable -> Logger.e(throwable));
	}

	private static Observable<Boolean> copyOrCompress(File src, File desc) {
		// GIFs are copied as they are. In both branches an IOException is emitted as an error,
		// so the upload does not proceed.
		if (StreamUtils.isGif(src.getPath())) {
			return Observable.create((ObservableOnSubscribe<Boolean>) e -> {
				try {
					StreamUtils.copyFile(src, desc);
					e.onNext(true);
					e.onComplete();
				} catch (IOException ex) {
					Logger.e(ex);
					e.onError(ex);
				}
			}).compose(RxUtils.ioTransformer());
		} else {
			// Non-GIF images go to compressImage with the 2_000_000 limit, and its bytes are
			// written to desc on the io transformer.
			return StreamUtils.compressImage(src, 2_000_000)
					.flatMap(bytes -> {
						return Observable.create((ObservableOnSubscribe<Boolean>) e -> {
							try {
								StreamUtils.saveBytes(bytes, desc);
								e.onNext(true);
								e.onComplete();
							} catch (IOException ex) {
								Logger.e(ex);
								e.onError(ex);
							}
						}).compose(RxUtils.ioTransformer());
					});
		}
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Subscribe
	public void onEvent(SecretaryRefreshEvent event) {
		if (adapter == null) {
			return;
		}
		// A non-refresh event inserts only the newest chat, and only into a list that already has
		// items; a refresh event compares and reloads the whole list.
		if (!event.isRefresh()) {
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
		// Only clearAll empties the adapter; other clear events leave the list unchanged.
		if (event.clearAll) {
			adapter.getItems()
					.clear();
			adapter.refresh();
		}
	}

	@Subscribe
	public void onEvent(SecretaryMessageEvent event) {
		// Text arriving before ChatStore is ready is dropped, not queued like pendingMessage.
		if (ChatStore.getInstance()
				.isReady()) {
			sendText(event.text);
		}
	}

	@Override
	protected void applyContainerInsets() {
		super.applyContainerInsets();
		// After the base insets are applied, lay_container from the decor view is adjusted as
		// well.
		ViewGroup lay = ViewFinder.find(getWindow().getDecorView(), R.id.lay_container);
		ViewHelper.adjustContainer(lay);
	}
}
