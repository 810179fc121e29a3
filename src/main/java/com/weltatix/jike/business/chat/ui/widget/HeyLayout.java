package com.weltatix.jike.business.chat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.core.callback.BoolCallback;
import com.weltatix.jike.data.neo.server.meta.chat.Sticker;

import kotlin.Unit;

/**
 * Written from its callers (business/chat/ui ChatActivity and HeyLayout_ViewBinding): the hey panel of a poke
 * conversation. Its hey button opens the stickers to answer with (a sticker tapped there is sent); cancel
 * closes them again.
 */
public class HeyLayout extends FrameLayout {
    View layHeyContainer;
    View layStickerContainer;
    TextView tvCancel;
    StickerLayout laySticker;

    private Runnable onSwitchPanel;

    public HeyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.chat_layout_hey, this);
        ButterKnife.bind(this);
        layHeyContainer.setOnClickListener(v -> showPanel(true));
        tvCancel.setOnClickListener(v -> hidePanel());
    }

    public void setOnSendSticker(BoolCallback<Sticker> onSendSticker) {
        laySticker.setOnStickerSelect(sticker -> {
            onSendSticker.onResult(sticker);
            return Unit.INSTANCE;
        });
    }

    /** Runs when the stickers open or close. */
    public void setOnSwitchPanel(Runnable onSwitchPanel) {
        this.onSwitchPanel = onSwitchPanel;
    }

    /** Closes the stickers, back to the hey button; whether they were open. */
    public boolean hidePanel() {
        if (layStickerContainer.getVisibility() == VISIBLE) {
            showPanel(false);
            return true;
        }
        return false;
    }

    private void showPanel(boolean stickers) {
        layStickerContainer.setVisibility(stickers ? VISIBLE : GONE);
        layHeyContainer.setVisibility(stickers ? GONE : VISIBLE);
        if (onSwitchPanel != null) {
            onSwitchPanel.run();
        }
    }
}
