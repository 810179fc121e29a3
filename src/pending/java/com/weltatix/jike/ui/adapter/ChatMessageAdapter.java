/*
 * Shows chat messages in a RecyclerView, picking one of four row layouts from each message's
 * layout type and binding its text, status, search prompt and picture. A tap on a picture collects
 * the text of every picture message on a computation thread and works out the tapped picture's
 * index among them. It then asks loadImageRects for image bounds and starts the picture viewer
 * only when that list is non-empty. The base loadImageRects emits an empty list, so opening the
 * viewer relies on a subclass override. Long-pressing text offers to copy it, and tapping the
 * search prompt opens a topic search.
 */
package com.weltatix.jike.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.model.bean.ChatMessage;
import com.weltatix.jike.model.bean.PictureUrls;
import com.weltatix.jike.util.ClipboardUtils;
import com.weltatix.jike.util.ImageLoadUtils;
import com.weltatix.jike.util.IntentUtil;
import com.weltatix.jike.view.holder.BaseViewHolder;
import com.weltatix.jikelib.common.ActionSubscriber;
import com.weltatix.jikelib.common.DialogUtil;
import com.weltatix.jikelib.common.SnackbarUtils;
import com.weltatix.jikelib.view.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ViewHolder> {

    /**
     * Pixel size from chat_item_padding, which bind uses for row spacing.
     */
    private final int padding;
    private Activity activity;
    private List<ChatMessage> messages;

    public ChatMessageAdapter(Activity activity, List<ChatMessage> messages) {
        this.messages = messages;
        this.activity = activity;
        padding = this.activity.getResources().getDimensionPixelSize(R.dimen.chat_item_padding);
    }

    public ViewHolder createChatViewHolder(ViewGroup viewGroup, int viewType) {
        int layout;
        // The value comes from getItemViewType, that is, the message's getLayoutType; any value
        // other than 0, 1, 3 or 4 throws.
        switch (viewType) {
            case 1:
                layout = R.layout.list_item_chat_message_left;
                break;
            case 0:
                layout = R.layout.list_item_chat_message_right;
                break;
            case 3:
                layout = R.layout.list_item_chat_message_left_search;
                break;
            case 4:
                layout = R.layout.list_item_chat_message_right_pic;
                break;
            default:
                throw new RuntimeException("type should be initialized");
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        // SecretaryActivity's loadImageRects finds the holder of a laid-out row through this tag.
        inflate.setTag(R.id.jike_view_holder, viewHolder);
        viewHolder.init();
        // Only rows whose layout contains iv_pic get a click listener.
        bindPictureClick(viewHolder);
        return viewHolder;
    }

    private void bindPictureClick(ViewHolder viewHolder) {
        if (viewHolder.iv_pic != null) {
            viewHolder.iv_pic.setOnClickListener(v -> onPictureClick(viewHolder, v));
        }
    }

    private void onPictureClick(ViewHolder viewHolder, View v) {
        ViewUtil.onViewClick(v);
        int p = viewHolder.getLayoutPosition();
        // A negative position means the holder currently has no layout position, and the tap is
        // dropped.
        if (p >= 0) {
            ChatMessageAdapter.this.notifyDataSetChanged();
            // The filter stops the chain when no message is a picture, so no viewer work follows.
            loadPictureUrls().filter(ChatMessageAdapter::hasItems)
                    .doOnNext(urls -> openPictureAt(p, urls))
                    .subscribe(new ActionSubscriber<>());
        }
    }

    private static Boolean hasItems(ArrayList items) {
        return !items.isEmpty();
    }

    private void openPictureAt(int p, ArrayList urls) {
        int index = -1;
        // Counts picture messages from row 0 through row p and keeps that count minus one, the
        // zero-based index of the tapped picture in the URL list. Example: subtypes text, picture,
        // text, picture with p 3 give index 1.
        for (int i = 0; i <= p; ++i) {
            String type = messages.get(i).getSubType();
            index = "picture".equals(type) ? index + 1 : index;
        }
        int pictureIndex = index;

        // pictureIndex is an effectively final copy of index so the lambda can capture it.
        loadImageRects().doOnNext(rects -> openPictureViewer(urls, pictureIndex, rects))
                .subscribe(new ActionSubscriber<>());

    }

    final void openPictureViewer(ArrayList urls, int p, ArrayList rects) {
        // An empty bounds list, which the base loadImageRects emits, means no viewer is started.
        if (!rects.isEmpty()) {
            IntentUtil.startPictureViewer(activity, urls, p, rects);
        }
    }

    private Observable<ArrayList<PictureUrls>> loadPictureUrls() {
        return Observable.create(this::emitPictureUrls)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs on a computation thread and keeps picture messages in list order, the same order
     * openPictureAt counts in; a picture message's text is what bind loads into iv_pic.
     */
    final void emitPictureUrls(Subscriber<? super ArrayList<PictureUrls>> subscriber) {
        ArrayList<String> list = new ArrayList<>();
        for (ChatMessage message : messages) {
            String subType = message.getSubType();
            if ("picture".equals(subType)) {
                String text = message.getText();
                list.add(text);
            }
        }
        subscriber.onNext(PictureUrls.genPictureUrlList(list));
        subscriber.onCompleted();
    }


    /**
     * Protected so a subclass can emit the bounds of the picture rows; see the tag set in
     * createChatViewHolder.
     */
    protected Observable<ArrayList<Rect>> loadImageRects() {
        return Observable.create(ChatMessageAdapter::emitEmptyList)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }


    private static void emitEmptyList(Subscriber<? super ArrayList<Rect>> subscriber) {
        subscriber.onNext(new ArrayList<>());
        subscriber.onCompleted();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(messages.get(position), position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return messages.get(position).getLayoutType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ChatMessageAdapter.ViewHolder viewHolder = createChatViewHolder(parent, viewType);

        return viewHolder;
    }

    public class ViewHolder extends BaseViewHolder<ChatMessage> {
        public ChatMessage message;
        @Nullable
        @Bind(R.id.message)
        public TextView tvMessage;
        @Nullable
        @Bind(R.id.status)
        public View statusView;
        @Nullable
        @Bind(R.id.tv_message_up)
        public TextView tvMessageUp;
        @Nullable
        @Bind(R.id.tv_message_down)
        public TextView tvMessageDown;
        @Nullable
        @Bind(R.id.iv_pic)
        public ImageView iv_pic;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void init() {
            // An empty click listener makes the whole row clickable without any action.
            itemView.setOnClickListener(v -> {
            });
            if (tvMessage != null) {
                tvMessage.setOnLongClickListener(this::showCopyDialog);
            }
            if (tvMessageUp != null) {
                tvMessageUp.setText("我们已经有相关主题了哦");
            }
            if (tvMessageDown != null) {
                tvMessageDown.setOnClickListener(this::openSearch);
            }
        }

        final boolean showCopyDialog(View v) {
            DialogUtil.show(DialogUtil.createBuilder(v).setMessage("复制消息全文")
                    .setPositiveButton("确定", (dialog, which) -> copyMessage(v, dialog, which))
                    .setNegativeButton("取消", null)
                    .create());
            // Returning true consumes the long press, so no click follows it.
            return true;
        }

        final void copyMessage(View v, DialogInterface dialogInterface, int i) {
            // This runs only from the long-press listener, which is set only when tvMessage
            // exists.
            ClipboardUtils.copy("chat", tvMessage.getText().toString());
            SnackbarUtils.show(v, R.string.toast_copy_all);
        }

        private void openSearch(View view) {
            // The message is looked up by current layout position, so the search uses the message
            // now shown in this row.
            int p = getLayoutPosition();
            ChatMessage chatMessage = messages.get(p);
            IntentUtil.startSearch(activity, "type_topic", chatMessage.getSearchContent());
        }


        @Override
        public void bind(ChatMessage item, int position) {

            // The first row gets double top padding, the last row double bottom padding, and the
            // others single. Example: with padding 8 px, row 0 gets 16 top and 8 bottom; a one-row
            // list takes only the first branch.
            if (position == 0) {
                this.itemView.setPadding(this.itemView.getPaddingLeft()
                        , padding * 2
                        , this.itemView.getPaddingRight()
                        , padding);
            } else if (position == getItemCount() - 1) {
                this.itemView.setPadding(this.itemView.getPaddingLeft()
                        , padding
                        , this.itemView.getPaddingRight()
                        , padding * 2);
            } else {
                this.itemView.setPadding(this.itemView.getPaddingLeft()
                        , padding
                        , this.itemView.getPaddingRight()
                        , padding);
            }
            // Views are refilled only when the holder shows a different message by equals, so
            // rebinding the same message leaves text and image as they are, while padding is still
            // set every time.
            if (message == null || !message.equals(item)) {
                if (tvMessage != null) {
                    tvMessage.setText(item.getText());
                }

                if (tvMessageDown != null) {
                    tvMessageDown.setText(String.format("点击查看\"%s\"的搜索结果", item.getSearchContent()));
                }
                if (statusView != null) {
                    // The status view is shown only when the message status is 2.
                    statusView.setVisibility(item.getStatus() == 2 ? View.VISIBLE : View.GONE);
                }
                if (iv_pic != null) {
                    ImageLoadUtils.load(item.getText(), iv_pic, R.color.light_gray_e0);
                }
                message = item;
            }
        }
    }
}
