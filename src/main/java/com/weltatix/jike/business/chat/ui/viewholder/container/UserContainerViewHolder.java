/*
 * Chat row for user messages that holds two mirrored frames: left for other people's messages and
 * right for the user's own. Each frame has its own avatar, status indicator and content holder,
 * all built from one injected factory. bind decides whether to show the timestamp by comparing the
 * message with the next item in the host's list, then shows exactly one frame and binds the
 * message into it. Each frame wires an avatar tap to open the sender's profile, with analytics
 * only for others, and a confirmed retry that posts a SendMessageEvent.
 */
package com.weltatix.jike.business.chat.ui.viewholder.container;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.weltatix.jike.R;
import com.weltatix.jike.business.chat.event.SendMessageEvent;
import com.weltatix.jike.business.chat.domain.ChatMessageHelper;
import com.weltatix.jike.business.chat.ui.viewholder.ChatContainerViewHolder;
import com.weltatix.jike.business.chat.ui.viewholder.content.ChatContentHolder;
import com.weltatix.jike.business.chat.ui.widget.MessageStatusIndicator;
import com.weltatix.jike.core.functions.Function;
import com.weltatix.jike.core.function.ViewHolderFactory;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.util.ChatRouter;
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.model.api.Analytics;
import com.weltatix.jike.ui.image.AvatarLoader;
import com.weltatix.jike.widget.view.badge.BadgeImageView;

public class UserContainerViewHolder extends ChatContainerViewHolder {
    @BindView(R.id.lay_left)
    View mLayLeft;
    @BindView(R.id.lay_right)
    View mLayRight;
    @BindView(R.id.tv_timestamp)
    TextView mTvTimestamp;

    private final ViewHolderFactory<ViewGroup, Boolean, ? extends ChatContentHolder> contentFactory;

    private UserChatFrame leftFrame;
    private UserChatFrame rightFrame;

    public UserContainerViewHolder(View itemView, ViewHolderHost host, ViewHolderFactory<ViewGroup, Boolean, ? extends ChatContentHolder> contentFactory) {
        super(itemView, host);
        this.contentFactory = contentFactory;
    }

    @Override
    public void inflateContent() {
        super.inflateContent();
        // Each frame builds its own content holder, with flag true for the left frame and false
        // for the right; the cast narrows the factory's wildcard result.
        leftFrame = new UserChatFrame(mLayLeft, parent -> (ChatContentHolder) contentFactory.create(parent, true));
        rightFrame = new UserChatFrame(mLayRight, parent -> (ChatContentHolder) contentFactory.create(parent, false));
    }

    @Override
    public void bind(ChatMessage message, int position) {
        super.bind(message, position);
        // Picks the item after this one, or null for the last row. For example, with 5 items
        // position 4 gives 4 + 1 < 5, which is false, so nextMessage is null. The cast treats the
        // next item as a ChatMessage.
        ChatMessage nextMessage = position + 1 < getHost().getItems().size() ? (ChatMessage) getHost().getItem(position + 1) : null;
        // timestamp
        mTvTimestamp.setText(ChatMessageHelper.formatTimestamp(message.createdAt));
        // The timestamp text is always set, but the view shows only when ChatMessageHelper decides
        // so from this message and the next one.
        mTvTimestamp.setVisibility(ChatMessageHelper.shouldShowTimestamp(message, nextMessage) ? View.VISIBLE : View.GONE);
        // bind
        if (ChatMessageHelper.isSelfSent(message)) {
            leftFrame.hide();
            rightFrame.show();
            rightFrame.bind(message);
        } else {
            leftFrame.show();
            rightFrame.hide();
            leftFrame.bind(message);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.chat_list_item_message_user_container;
    }

    /**
     * Wraps one side of the row. Its fields are bound by ButterKnife.bind on that side's view, so
     * each side holds its own set of views.
     */
    static class UserChatFrame {
        @BindView(R.id.iv_avatar)
        BadgeImageView mIvAvatar;
        @BindView(R.id.lay_container)
        FrameLayout mLayContainer;
        @BindView(R.id.status_indicator)
        MessageStatusIndicator mStatusIndicator;

        View frameView;
        ChatContentHolder content;

        UserChatFrame(View view, Function<ViewGroup, ChatContentHolder> contentFactory) {
            frameView = view;
            // Binding must come before contentFactory.apply, because mLayContainer is the parent
            // handed to the factory.
            ButterKnife.bind(this, view);
            content = contentFactory.apply(mLayContainer);
            mLayContainer.addView(content.view);
        }

        void show() {
            frameView.setVisibility(View.VISIBLE);
        }

        void hide() {
            frameView.setVisibility(View.GONE);
        }

        void bind(ChatMessage message) {
            AvatarLoader.load(message.user, mIvAvatar);

            // The status indicator shows unless the content holder reports that this message hides
            // its status.
            if (!content.isStatusHidden(message)) {
                mStatusIndicator.setVisibility(View.VISIBLE);
                mStatusIndicator.setStatus(message.status);
            } else {
                mStatusIndicator.setVisibility(View.GONE);
            }
            content.bind(message);
            // Set on every bind so the tap uses the current message. Analytics is tracked only for
            // messages not sent by the user, but the profile opens in both cases.
            RxView.clicks(mIvAvatar).subscribe(o -> {
                if (!ChatMessageHelper.isSelfSent(message)) {
                    Analytics.track(message, "view_user");
                }
                Navigator.openUser(frameView.getContext(), message.user);
            });
            // Retry first asks for confirmation, and only a confirmed retry posts a
            // SendMessageEvent carrying the same message object.
            mStatusIndicator.setOnRetry(() -> ChatRouter.showConfirmDialog(frameView.getContext(),
                R.string.chat_confirm_resend_message,
                R.string.chat_resend,
                () -> EventBusHelper.post(new SendMessageEvent(message))));
        }
    }

}
