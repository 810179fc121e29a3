package com.weltatix.jike.business.chat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;

/**
 * Written from its callers (business/chat/ui/viewholder/container UserContainerViewHolder; its binder
 * MessageStatusIndicator_ViewBinding): beside a chat message, a spinner while it is being sent, a mark when
 * sending it failed, which a tap retries, and nothing once the server keeps it.
 */
public class MessageStatusIndicator extends FrameLayout {
    ProgressBar mPbLoading;
    ImageView mIvStatus;

    private Runnable onRetry;

    public MessageStatusIndicator(Context context) {
        this(context, null);
    }

    public MessageStatusIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.chat_layout_message_status_indicator, this);
        ButterKnife.bind(this);
        mIvStatus.setOnClickListener(v -> {
            if (onRetry != null) {
                onRetry.run();
            }
        });
    }

    /** {@code status}: the message's ChatMessage.STATUS_LOADING, STATUS_ERROR or STATUS_SUCCESS. */
    public void setStatus(int status) {
        mPbLoading.setVisibility(status == ChatMessage.STATUS_LOADING ? VISIBLE : GONE);
        mIvStatus.setVisibility(status == ChatMessage.STATUS_ERROR ? VISIBLE : GONE);
    }

    /** A tap on the failed mark runs {@code onRetry}. */
    public void setOnRetry(Runnable onRetry) {
        this.onRetry = onRetry;
    }
}
