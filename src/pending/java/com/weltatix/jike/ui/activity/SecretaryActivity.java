package com.weltatix.jike.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.business.chat.MessageManager;
import com.weltatix.jike.business.push.PushManager;
import com.weltatix.jike.event.ChatClearEvent;
import com.weltatix.jike.event.ChatStateEvent;
import com.weltatix.jike.event.chat.ChatUnreadEvent;
import com.weltatix.jike.model.api.FileUploadService;
import com.weltatix.jike.model.bean.ChatMessage;
import com.weltatix.jike.ui.activity.base.SwipeBackActivity;
import com.weltatix.jike.ui.adapter.ChatMessageAdapter;
import com.weltatix.jike.util.AnimUtils;
import com.weltatix.jike.util.DialogUtils;
import com.weltatix.jike.util.FileUtils;
import com.weltatix.jike.util.GifDisplayer;
import com.weltatix.jike.util.ImageLoadUtils;
import com.weltatix.jike.util.IntentUtil;
import com.weltatix.jike.util.UriUtils;
import com.weltatix.jikelib.framework.EventDispatcher;
import com.weltatix.jikelib.support.DialogUtil;
import com.weltatix.jikelib.support.JikeSubscriber;
import com.weltatix.jikelib.support.MessageUtil;
import com.weltatix.jikelib.util.PrefsStore;
import com.weltatix.jikelib.util.SystemUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import logging.util.LogUtil;
import pl.droidsonroids.gif.GifDrawable;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This is the chat screen. It mirrors MessageManager's message list into a local list and keeps it
 * in step through ChatStateEvent and ChatClearEvent.
 */
public class SecretaryActivity extends SwipeBackActivity {
    @Bind(R.id.messages)
    RecyclerView mMessagesView;
    @Bind(R.id.send)
    View mSendButton;
    @Bind(R.id.input_content)
    EditText mInputView;
    @Bind(R.id.btn_send_pic)
    ImageButton mBtnSendPic;
    @Bind(R.id.tv_provide_msg_hint)
    TextView mTvProvideMsgHint;
    @Bind(R.id.iv_provide_msg_hint_close)
    ImageView mIvProvideMsgHintClose;
    @Bind(R.id.lay_provide_msg_hint)
    View mLayProvideMsgHint;
    @Bind(R.id.iv_provide_msg_guoguo)
    ImageView mIvProvideMsgGuoguo;

    private ChatMessageAdapter messageAdapter;

    /**
     * This is the adapter's backing list. Positions returned by MessageManager callbacks index
     * into it, so it must keep the manager's order.
     */
    List<ChatMessage> messages = new LinkedList<>();
    private String provideMsgTopic;
    boolean keyboardShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_secretary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is registered until onDestroy, so events still arrive while the activity is
        // stopped.
        EventDispatcher.getInstance().register(this);
        // Opening this screen marks the user as no longer new to chat.
        PrefsStore.getInstance().put("chat_new_user", false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The manager is told the chat is foreground only between onStart and onStop.
        MessageManager.getInstance().setInBackground(false);
        scrollToBottom();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opening the chat resets the stored unread count and broadcasts zero.
        PushManager.onChatShown();
        PrefsStore.getInstance().put("chat_new_message_count", 0);
        EventDispatcher.getInstance().post(new ChatUnreadEvent(0));
        // Forces a refresh so messages that arrived while the screen was hidden appear.
        onEvent(new ChatStateEvent(true));
    }

    @Override
    protected void onStop() {
        super.onStop();
        MessageManager.getInstance().setInBackground(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().unregister(this);

        // The trimmed draft is saved here and restored into the input in setupView.
        PrefsStore.getInstance().put("chat_input", mInputView.getText().toString().trim());
    }

    @Override
    public void initData(Intent intent) {
        provideMsgTopic = getIntent().getStringExtra("provideMsgToTopic");
    }

    @Override
    public void setupView() {
        messages.addAll(MessageManager.getInstance().getMessages());
        messageAdapter = new ChatMessageAdapter(this, messages) {
            @Override
            protected Observable<ArrayList<Rect>> loadImageRects() {
                ArrayList<Rect> pictureRects = new ArrayList<>();
                LinearLayoutManager layoutManager = (LinearLayoutManager) mMessagesView.getLayoutManager();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                Resources resources = getResources();
                int picWidth = (int) resources.getDimension(R.dimen.chat_msg_pic_width);
                int picHeight = (int) resources.getDimension(R.dimen.chat_msg_pic_height);
                // Off-screen placeholders sit at the right-aligned picture column. For example,
                // 1080 - 32 - 400 = 648.
                int left = (int) (SystemUtil.getScreenWidth() - resources.getDimension(R.dimen.list_item_margin_left_right) - picWidth);
                int[] picViewLocation = new int[2];
                for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                    View itemView = layoutManager.findViewByPosition(i);
                    ChatMessageAdapter.ViewHolder viewHolder = (ChatMessageAdapter.ViewHolder) itemView.getTag(R.id.jike_view_holder);
                    if (viewHolder.iv_pic != null) {
                        viewHolder.iv_pic.getLocationOnScreen(picViewLocation);
                        pictureRects.add(new Rect(picViewLocation[0], picViewLocation[1],
                                picViewLocation[0] + picWidth, picViewLocation[1] + picHeight));
                    }
                }

                // The off-screen scan runs on the computation scheduler and delivers the rects on
                // the main thread. The visible rects above must be measured on the main thread
                // first, because they need live views.
                return Observable.<ArrayList<Rect>>create(subscriber -> collectPictureRects(firstVisibleItem, pictureRects, left, picHeight, picWidth, lastVisibleItem, subscriber))
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread());
            }

            void collectPictureRects(int firstVisibleItem, ArrayList<Rect> pictureRects, int left, int picHeight, int picWidth, int lastVisibleItem, Subscriber<? super ArrayList<Rect>> subscriber) {
                // 统计屏幕顶部上方的图片
                for (int i = firstVisibleItem - 1; i >= 0; i--) {
                    if ("picture".equals(messages.get(i).getSubType())) {
                        pictureRects.add(0, new Rect(left,
                                -picHeight, left + picWidth, 0));
                    }
                }

                // 统计屏幕底部下方的图片
                for (int i = lastVisibleItem + 1; i < messages.size(); i++) {
                    if ("picture".equals(messages.get(i).getSubType())) {
                        pictureRects.add(new Rect(left,
                                SystemUtil.getScreenHeight(), left + picWidth, SystemUtil.getScreenHeight() + picHeight));
                    }
                }
                subscriber.onNext(pictureRects);
                subscriber.onCompleted();
            }
        };
        mMessagesView.setAdapter(messageAdapter);
        scrollToBottom();
        mSendButton.setEnabled(false);
        mBtnSendPic.setEnabled(true);
        mBtnSendPic.setOnClickListener(this::showImageChooser);

        mSendButton.setOnClickListener(this::onSendClick);
        mInputView.setText(PrefsStore.getInstance().get("chat_input", ""));
        mInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input keeps the send button disabled.
                mSendButton.setEnabled(!mInputView.getText().toString().trim().isEmpty());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mInputView.setOnFocusChangeListener(this::onProvideMsgFocusChanged);

        setKeyboardListener();

        if (!TextUtils.isEmpty(provideMsgTopic)) {
            mTvProvideMsgHint.setText(String.format(this.getString(R.string.provide_msg_topic_hint), provideMsgTopic));
            mIvProvideMsgHintClose.setOnClickListener(this::onProvideMsgHintClose);

            mIvProvideMsgGuoguo.setVisibility(View.VISIBLE);
            // The animation's height is a third of the screen width, for example 1080 → 360.
            mIvProvideMsgGuoguo.getLayoutParams().height = SystemUtil.getScreenWidth() / 3;
            mIvProvideMsgGuoguo.requestLayout();
            GifDisplayer.showGif(mIvProvideMsgGuoguo,
                    GifDrawable.createFromResource(getResources(), R.raw.provide_msg_guoguo), R.raw.provide_msg_guoguo);
            // The animation starts 3 seconds after the screen is set up.
            postDelayed(this::startGuoguoAnimation, 3000L);
        }
    }

    final void showImageChooser(View v1) {
        DialogUtils.showItems(v1, getString(R.string.choose_image), (dialog, which) -> onImageChooserItem(v1, dialog, which));
    }

    private static void onImageChooserItem(View v1, DialogInterface dialog, int which) {
        // 0 means camera and 1 means gallery. Any other index does nothing.
        switch (which) {
            case 0:
                IntentUtil.takePhoto((Activity) v1.getContext());
                break;
            case 1:
                IntentUtil.pickPhoto((Activity) v1.getContext());
                break;
        }
    }

    final void onSendClick(View v1) {
        sendInputMessage();
    }

    /**
     * Only gaining focus changes visibility. Losing focus leaves the hint as it is.
     */
    private void onProvideMsgFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            if (!TextUtils.isEmpty(provideMsgTopic)) {
                mIvProvideMsgGuoguo.setVisibility(View.GONE);
                mLayProvideMsgHint.setVisibility(View.VISIBLE);
            } else {
                mLayProvideMsgHint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closing the hint also empties the input and drops the topic.
     */
    private void onProvideMsgHintClose(View v1) {
        mLayProvideMsgHint.setVisibility(View.GONE);
        mInputView.setText("");
        provideMsgTopic = null;
    }

    final void startGuoguoAnimation() {
        AnimUtils.animate(mIvProvideMsgGuoguo);
    }

    private void scrollToBottom() {
        if (mMessagesView == null || messageAdapter == null) {
            return;
        }
        // Jump to the last item, then after layout smooth-scroll by its height so a tall last
        // message shows fully.
        mMessagesView.scrollToPosition(messageAdapter.getItemCount() - 1);
        mMessagesView.post(this::smoothScrollToBottom);
    }

    final void smoothScrollToBottom() {
        // This is null when the last item is not laid out, and in that case no extra scroll
        // happens.
        View last = mMessagesView.getLayoutManager().findViewByPosition(messageAdapter.getItemCount() - 1);
        if (last != null) {
            mMessagesView.smoothScrollBy(0, last.getHeight());
        }
    }

    /**
     * 追加新消息
     */
    private void appendLatestMessage() {
        // 新消息
        messages.add(MessageManager.getInstance().getMessages().get(MessageManager.getInstance().getMessages().size() - 1));
        // This assumes each non-refresh event adds exactly one message to the end of the manager's
        // list.
        messageAdapter.notifyItemInserted(messages.size() - 1);
        scrollToBottom();
    }

    /**
     * 刷新消息列表
     */
    private void refreshMessages() {
        // Checking containsAll in both directions rebuilds the list only when the two hold
        // different elements. A change in order or in how often an element repeats does not
        // trigger a rebuild.
        if (!messages.containsAll(MessageManager.getInstance().getMessages()) || !MessageManager.getInstance().getMessages().containsAll(messages)) {
            messages.clear();
            messages.addAll(MessageManager.getInstance().getMessages());
            messageAdapter.notifyDataSetChanged();
            scrollToBottom();
        }
    }

    private void sendInputMessage() {
        String content = mInputView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            mInputView.requestFocus();
        } else {
            if (!TextUtils.isEmpty(provideMsgTopic)) {
                // The topic suffix is added to this message only. Clearing it afterwards keeps
                // later messages untagged.
                content = content + String.format(getString(R.string.provide_msg_chat_message_template), provideMsgTopic);
                clearProvideMsg();
            }
            sendText(content);
        }
    }

    private void sendText(String content) {
        // The input is cleared only when the manager accepts the message, so a refused send keeps
        // the text.
        if (MessageManager.getInstance().sendTextMessage(false, content, this::onMessageUpdated)) {
            mInputView.setText("");
        }
    }

    private void onMessageUpdated(Object[] objects) {
        // The callback payload is {message, position}. Positions outside the list are ignored, for
        // example after a clear event has emptied it.
        int position = (Integer) objects[1];
        ChatMessage updated = (ChatMessage) objects[0];
        if (position >= 0 && position < messages.size()) {
            messages.set(position, updated);
            mMessagesView.getAdapter().notifyItemChanged(position);
        }
    }

    private void sendUploadedPicture(String res, String qiniuKey) {
        MessageManager.getInstance().sendPictureMessage(res, qiniuKey, this::onMessageReplaced);
    }

    private void onMessageReplaced(Object[] objects) {
        int position = (Integer) objects[1];
        ChatMessage updated = (ChatMessage) objects[0];
        if (position >= 0 && position < messages.size()) {
            messages.set(position, updated);
            mMessagesView.getAdapter().notifyItemChanged(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks send nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        Uri uri = null;
        // Request code 1 reads the camera output from IntentUtil.photoUri. Code 2 takes the picked
        // content URI from the result intent.
        if (1 == requestCode) {
            uri = IntentUtil.photoUri;
        } else if (2 == requestCode) {
            uri = data.getData();
        }

        if (uri != null) {
            String res = UriUtils.getPath(SecretaryActivity.this, uri);
            showPicturePreview(res);
        }
    }

    private void showPicturePreview(String res) {
        View view = LayoutInflater.from(SecretaryActivity.this).inflate(R.layout.chat_pic_preview, null);
        ImageLoadUtils.loadLocal(res, (ImageView) view.findViewById(R.id.pic_preview));
        DialogUtil.show(DialogUtil.createBuilder(SecretaryActivity.this).setView(view)
                        .setPositiveButton(R.string.ok, (dialog, which) -> sendPicture(res, dialog, which))
                        .setNegativeButton(R.string.cancel, null)
        );
    }

    private void sendPicture(String res, DialogInterface dialog, int which) {
        // Originals larger than 2,000,000 bytes are rejected. Pictures that will be compressed
        // pass regardless of size.
        if (FileUtils.shouldKeepOriginal(res)
                && new File(res).length() > 2000000L) {
            MessageUtil.show(getString(R.string.file_too_big));
        } else {
            // The topic text goes out as its own text message before the picture, and only once.
            if (!TextUtils.isEmpty(provideMsgTopic)) {
                String chatMsgTemplate = getString(R.string.provide_msg_chat_message_template_before_pic);
                chatMsgTemplate = String.format(chatMsgTemplate, provideMsgTopic);
                sendText(chatMsgTemplate);
                clearProvideMsg();
            }
            // The upload key is requested only after the manager accepts the local picture
            // message.
            if (MessageManager.getInstance().addPictureMessage(res)) {
                FileUploadService.getInstance().requestUploadKey()
                        .doOnNext(qiniuKey -> uploadPicture(res, qiniuKey))
                        .subscribe(new JikeSubscriber());
            }
        }
    }

    private void uploadPicture(String res, String qiniuKey) {
        // 上传
        File pictureFile = new File(res);
        sendPictureFile(qiniuKey, pictureFile);
    }

    private void clearProvideMsg() {
        provideMsgTopic = null;
        mIvProvideMsgGuoguo.setVisibility(View.GONE);
        mLayProvideMsgHint.setVisibility(View.GONE);
    }

    private void sendPictureFile(String qiniuKey, File pictureFile) {
        String pictureCompressedFilePath = pictureFile.getPath();
        // This is a separate cache copy under a timestamp name. It is the file that is uploaded
        // and later deleted, so the user's original is never removed.
        File pictureCompressedFile = new File(SystemUtil.getCacheDir(),
                System.currentTimeMillis() +
                        pictureCompressedFilePath.substring(pictureCompressedFilePath.lastIndexOf(".") + 1));
        // Steps run in this order: copy or compress into the cache file, upload that file, send
        // the message with the original path and the returned key, then delete the cache copy.
        copyFile(pictureFile, pictureCompressedFile)
                .flatMap(result -> uploadPictureFile(qiniuKey, pictureCompressedFile, result))
                .doOnNext(uploadedKey -> onFileCopied(pictureFile, pictureCompressedFile, uploadedKey))
                .subscribe(new JikeSubscriber());
    }

    /**
     * The Boolean only gates ordering, so the upload starts after the copy emits.
     */
    private static Observable<String> uploadPictureFile(String qiniuKey, File pictureCompressedFile, Boolean result) {
        return FileUploadService.getInstance().upload(qiniuKey, pictureCompressedFile);
    }

    private void onFileCopied(File file, File pictureCompressedFile, String qiniuKey) {
        sendUploadedPicture(file.getPath(), qiniuKey);
        // delete copied file
        pictureCompressedFile.delete();
    }

    private static Observable<Boolean> copyFile(File pictureFile, File pictureCompressedFile) {
        // Files that keep the original are copied byte for byte on the io scheduler. All other
        // files are compressed with a 2000000 limit before being written.
        if (FileUtils.shouldKeepOriginal(pictureFile.getPath())) {
            return Observable.<Boolean>create(subscriber -> copyFileSync(pictureFile, pictureCompressedFile, subscriber))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            // use compressed data
            return FileUtils.compress(pictureFile, 2000000)
                    .flatMap(compressedData -> writeBytesToFile(pictureCompressedFile, compressedData));
        }
    }

    private static void copyFileSync(File pictureFile, File pictureCompressedFile, Subscriber<? super Boolean> subscriber) {
        try {
            FileUtils.copy(pictureFile, pictureCompressedFile);
        } catch (IOException e) {
            LogUtil.error(e, e.toString());
        }
        subscriber.onNext(true);
        subscriber.onCompleted();
    }

    private static Observable<Boolean> writeBytesToFile(File pictureCompressedFile, byte[] compressedData) {
        return Observable.<Boolean>create(subscriber -> writeBytesSync(compressedData, pictureCompressedFile, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void writeBytesSync(byte[] compressedData, File pictureCompressedFile, Subscriber<? super Boolean> subscriber) {
        try {
            FileUtils.write(compressedData, pictureCompressedFile);
            subscriber.onNext(true);
            subscriber.onCompleted();
        } catch (IOException e) {
            LogUtil.error(e, e.toString());
        }
    }

    public void setKeyboardListener() {
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> onKeyboardLayoutChanged(activityRootView));
    }

    private void onKeyboardLayoutChanged(View activityRootView) {
        // This is the root height minus the content height. A gap over 300 px counts as the
        // keyboard showing. The scroll fires only on the hidden-to-shown transition, not on every
        // layout pass.
        int heightDiff = activityRootView.getRootView()
                .getHeight() - activityRootView.getHeight();
        if (heightDiff > 300) { // a height difference above 300 means the keyboard is shown
            if (!keyboardShown) {
                scrollToBottom();
            }
            keyboardShown = true;
        } else if (keyboardShown) {
            keyboardShown = false;
        }
    }


    @SuppressWarnings("unused")
    public void onEvent(ChatStateEvent chatStateEvent) {
        // Events can arrive before setupView creates the adapter.
        if (messageAdapter == null) {
            return;
        }
        // A non-refresh event appends the single newest message. A refresh event resynchronises
        // the whole list.
        if (!chatStateEvent.isRefresh()) {
            appendLatestMessage();
        } else {
            refreshMessages();
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(ChatClearEvent event) {
        // The local list is emptied even if the adapter does not exist yet.
        messages.clear();
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }
    }
}
