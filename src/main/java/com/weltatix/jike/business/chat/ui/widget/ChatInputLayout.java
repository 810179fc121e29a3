package com.weltatix.jike.business.chat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.core.callback.BoolCallback;
import com.weltatix.jike.data.neo.server.meta.chat.Sticker;
import com.weltatix.jike.widget.view.MaxHeightScrollView;

import kotlin.Unit;

/**
 * Written from its callers (business/chat/ui ChatActivity and ChatInputLayout_ViewBinding): the chat's input
 * bar. The text typed is sent with the send button, the picture button asks for a picture, and the sticker
 * button opens the sticker panel below the bar (a sticker tapped there is sent).
 */
public class ChatInputLayout extends LinearLayout {
    EditText etInput;
    ImageView ivSendSticker;
    View laySendSticker;
    View laySendPicture;
    TextView tvRemainCount;
    View laySend;
    MaxHeightScrollView layEditScroll;
    View layInputContainer;
    StickerLayout laySticker;

    private BoolCallback<String> onSendText;
    private Runnable onSendPicture;
    private Runnable onExpandStickerLayout;

    public ChatInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.chat_layout_input, this);
        ButterKnife.bind(this);
        laySend.setOnClickListener(v -> {
            String text = etInput.getText().toString().trim();
            // Nothing is sent for an empty or blank text, and the text stays until it is sent.
            if (!text.isEmpty() && onSendText != null) {
                onSendText.onResult(text);
                etInput.setText("");
            }
        });
        laySendPicture.setOnClickListener(v -> {
            if (onSendPicture != null) {
                onSendPicture.run();
            }
        });
        laySendSticker.setOnClickListener(v -> {
            if (!hidePanel()) {
                laySticker.setVisibility(VISIBLE);
                if (onExpandStickerLayout != null) {
                    onExpandStickerLayout.run();
                }
            }
        });
    }

    /** Puts {@code content} in the input, the cursor after it. */
    public void setContent(String content) {
        etInput.setText(content);
        etInput.setSelection(etInput.length());
    }

    /** The text in the input (ConversationDetailFragment keeps it as the conversation's draft). */
    public String getContent() {
        return etInput.getText().toString();
    }

    public void setOnSendText(BoolCallback<String> onSendText) {
        this.onSendText = onSendText;
    }

    public void setOnSendPicture(Runnable onSendPicture) {
        this.onSendPicture = onSendPicture;
    }

    public void setOnSendSticker(BoolCallback<Sticker> onSendSticker) {
        laySticker.setOnStickerSelect(sticker -> {
            onSendSticker.onResult(sticker);
            return Unit.INSTANCE;
        });
    }

    /** Runs when the sticker panel opens. */
    public void setOnExpandStickerLayout(Runnable onExpandStickerLayout) {
        this.onExpandStickerLayout = onExpandStickerLayout;
    }

    /** Closes the sticker panel; whether it was open. */
    public boolean hidePanel() {
        if (laySticker.getVisibility() == VISIBLE) {
            laySticker.setVisibility(GONE);
            return true;
        }
        return false;
    }
}
