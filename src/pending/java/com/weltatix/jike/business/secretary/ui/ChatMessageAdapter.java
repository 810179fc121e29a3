/*
 * Shows chat messages in a list, picking one of five item layouts per message from its sender and
 * subtype and binding each through ChatMessageViewHolder. getItemViewType asks getMessageType for
 * a code from 1 to 5, createMessageViewHolder maps that code to a layout, setupViews attaches the
 * holder's handlers and bindData fills the views for each message. Because layouts differ, every
 * view reference in the holder can be null and is checked before use. Picture messages feed their
 * measured size back into ChatManager after the image loads.
 */
package com.weltatix.jike.business.secretary.ui;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.picture.data.PictureViewerOption;
import com.weltatix.jike.business.search.data.SearchOption;
import com.weltatix.jike.business.secretary.data.ChatManager;
import com.weltatix.jike.data.chat.ChatMessageBean;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.JAdapter;
import com.weltatix.jike.lib.framework.JViewHolder;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.util.ClipboardUtil;
import com.weltatix.jike.lib.util.ContextUtil;
import com.weltatix.jike.lib.util.KeyboardUtil;
import com.weltatix.jike.lib.util.StatusBarUtils;
import com.weltatix.jike.lib.widget.DialogUtil;
import com.weltatix.jike.lib.widget.ToastUtil;
import com.weltatix.jike.lib.widget.image.ImageLoader;
import com.weltatix.jike.lib.widget.image.ImageRequestListener;
import com.weltatix.jike.rx.subscriber.EmptySubscriber;
import com.weltatix.jike.rx.transformer.LifecycleTransformers;

import java.util.Collections;
import java.util.List;

public class ChatMessageAdapter extends JAdapter {

    @Override
    protected JViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    protected JViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    public ChatMessageAdapter(List<ChatMessageBean> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessageBean bean = (ChatMessageBean) getItem(position);
        return getMessageType(bean);
    }

    // Own messages use the right-side layouts, all others the left-side ones.
    public int getMessageType(ChatMessageBean bean) {
        // Codes: own picture 4, own other 1; from others, search subtype with a non-empty keyword
        // 3, picture 5, anything else 2. A search message whose text has no '#...#' pair therefore
        // gets the plain left layout.
        return ChatManager.getInstance().isMe(bean) ? ChatMessageBean.SUBTYPE_PICTURE.equals(bean.subType) ? 4 : 1 : ChatMessageBean.SUBTYPE_SEARCH.equals(bean.subType) && !TextUtils.isEmpty(bean.getSearchContent()) ? 3 :
                ChatMessageBean.SUBTYPE_PICTURE.equals(bean.subType) ? 5 : 2;
    }

    protected ChatMessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        int layoutId;
        switch (viewType) {
            case 1:
                layoutId = R.layout.list_item_chat_message_right;
                break;
            case 2:
                layoutId = R.layout.list_item_chat_message_left;
                break;
            case 3:
                layoutId = R.layout.list_item_chat_message_left_search;
                break;
            case 4:
                layoutId = R.layout.list_item_chat_message_right_pic;
                break;
            case 5:
                layoutId = R.layout.list_item_chat_message_left_pic;
                break;
            default:
                // getMessageType only yields 1 to 5, so this is reached only for a view type it
                // never returns.
                throw new RuntimeException("type should be initialized");
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ChatMessageViewHolder(view, this);
    }

    protected ChatMessageViewHolder createHeaderViewHolder(ViewGroup parent) {
        // No header holder; hasHeader reports false.
        return null;
    }

    @Override
    public boolean hasHeader() {
        return false;
    }

    public class ChatMessageViewHolder extends JViewHolder<ChatMessageBean> {
        @BindView(R.id.message) public TextView tvMessage;
        @BindView(R.id.status) public View statusView;
        @BindView(R.id.tv_message_up) public TextView tvMessageUp;
        @BindView(R.id.tv_message_down) public TextView tvMessageDown;
        @BindView(R.id.iv_pic) public ImageView ivPic;
        /**
         * Last bean rendered into this holder; bindData skips all view updates when the new bean
         * equals it.
         */
        public ChatMessageBean boundMessage;

        public ChatMessageViewHolder(View itemView, ViewHolderHost host) {
            super(itemView, host);
        }

        @Override
        public void setupViews() {
            super.setupViews();
            // The handlers read the current item or the shown text when they run rather than a
            // bean captured here.
            com.d.a.b.a_2.c(itemView)
                    .b(this::trackMessageView)
                    .b(new EmptySubscriber());
            if (tvMessage != null) {
                com.d.a.b.a_2.e(tvMessage)
                        .b(this::showCopyDialog)
                        .b(new EmptySubscriber());
            }
            if (tvMessageUp != null) {
                // The notice text is fixed, so it is set here instead of in bindData.
                tvMessageUp.setText("我们已经有相关主题了哦");
            }
            if (tvMessageDown != null) {
                com.d.a.b.a_2.c(tvMessageDown)
                        .b(this::isSearchable)
                        .b(this::openSearchResult)
                        .b(new EmptySubscriber());
            }
            if (ivPic != null) {
                // The activity found for the adapter's context must be castable to the type
                // bindToLifecycle takes, or this cast throws.
                com.d.a.b.a_2.c(ivPic)
                        .a(LifecycleTransformers.bindToLifecycle((com.trello.rxlifecycle.b.a.a_2) ContextUtil.getActivity(ChatMessageAdapter.this.context)))
                        .b(this::isCopyable)
                        .b(this::openPicture)
                        .b(new EmptySubscriber());
            }
        }

        void trackMessageView(Void v) {
            KeyboardUtil.hideSoftInput(itemView);
        }

        void showCopyDialog(Void v) {
            DialogUtil.show(DialogUtil.newBuilder(tvMessage)
                    .b("复制消息全文")
                    .a("确定", this::copyMessageText)
                    .b("取消", null)
                    .b()
            );
        }

        /**
         * isSearchable and isCopyable both defer to canHandleClick from JViewHolder.
         */
        Boolean isSearchable(Void v) {
            return canHandleClick();
        }

        /**
         * The keyword is the '#'-free span from getSearchContent, searched as a topic.
         */
        void openSearchResult(Void v) {
            Navigator.startSearch(tvMessageDown.getContext(), SearchOption.builder(SearchOption.Type.TOPIC)
                    .keyword(((ChatMessageBean) getItem()).getSearchContent())
                    .build());
        }

        Boolean isCopyable(Void v) {
            return canHandleClick();
        }

        void copyMessageText(DialogInterface dialog, int which) {
            // Copies what tvMessage shows, which bindData set from bean.text.
            ClipboardUtil.copy(tvMessage.getText().toString());
            ToastUtil.show(R.string.toast_copy_all);
        }

        @Override
        public void bindData(final ChatMessageBean bean, int position) {
            // Equality covers subType, type, user, text and ts only, so a bean that differs just
            // in status or picture size leaves the views as they were.
            if (boundMessage == null || !boundMessage.equals(bean)) {
                if (tvMessage != null) {
                    tvMessage.setText(bean.text);
                }
                if (tvMessageDown != null) {
                    tvMessageDown.setText(String.format("点击查看\"%s\"的搜索结果", bean.getSearchContent()));
                }
                if (statusView != null) {
                    statusView.setVisibility(bean.status == ChatMessageBean.STATUS_PROGRESS ? View.VISIBLE : View.GONE);
                }
                if (ivPic != null) {
                    // Sizes the view within a square of a third of the screen width; h ends up as
                    // the view width and w as its height. With a 1080 pixel screen the side is
                    // 360: an 800x400 picture (r 2) gives 360 wide and 180 tall, a 400x800 picture
                    // (r 0.5) gives 180 wide and 360 tall, and an unknown size gives 202 wide and
                    // 360 tall.
                    int h = StatusBarUtils.getScreenWidth() / 3;
                    int w = h;
                    if (bean.picWidth == 0 || bean.picHeight == 0) {
                        h = (int) (h * 0.5625F);
                    }
                    else {
                        float r = bean.picWidth / (float) bean.picHeight;
                        if (r > 1) {
                            w = (int) (h / r);
                        }
                        else {
                            h = (int) (w * r);
                        }
                    }
                    ivPic.getLayoutParams().width = h;
                    ivPic.getLayoutParams().height = w;
                    ImageLoader.with(ivPic.getContext())
                            .load(bean.text)
                            .centerCrop()
                            .placeholder(R.color.image_place_holder)
                            .listener(new ImageRequestListener<String, Drawable>() {
                                @Override
                                public boolean onResourceReady(Drawable resource, String model, com.bumptech.glide.g.b.g<Drawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
                                    // Only a load with an unknown size records it: the drawable's
                                    // intrinsic size is written into the bean and saved through
                                    // ChatManager.update, so later renderings of that bean take
                                    // the ratio branch.
                                    if (bean.picWidth == 0 || bean.picHeight == 0) {
                                        bean.picWidth = resource.getIntrinsicWidth();
                                        bean.picHeight = resource.getIntrinsicHeight();
                                        ChatManager.getInstance().update(bean);
                                    }
                                    return false;
                                }
                            })
                            .into(ivPic);
                }
                boundMessage = bean;
            }
        }

        void openPicture(Void v) {
            KeyboardUtil.hideSoftInput(ivPic);
            // The viewer opens only while the holder has a non-negative item position.
            if (getItemPosition() >= 0) {
                ChatMessageBean bean = (ChatMessageBean) getItem();
                // Rebinds with the current item first; this only changes the views if it differs
                // from boundMessage.
                bindData(bean, getHost().indexOf(bean));
                int[] location = new int[2];
                ivPic.getLocationOnScreen(location);
                // The viewer gets one picture at index 0 and its on-screen bounds, e.g. a 360x180
                // view at (100, 500) gives Rect(100, 500, 460, 680).
                PictureViewerOption pictureData = new PictureViewerOption(0, Collections.singletonList(bean.getPictureUrl()), Collections.singletonList(new Rect(location[0], location[1], location[0] + ivPic.getWidth(), location[1] + ivPic.getHeight())));
                Navigator.startPicture(ivPic.getContext(), pictureData);
            }
        }
    }


}
