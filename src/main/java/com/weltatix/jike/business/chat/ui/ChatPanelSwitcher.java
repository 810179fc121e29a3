package com.weltatix.jike.business.chat.ui;

import android.view.View;

import com.weltatix.jike.business.chat.ui.widget.ChatInputLayout;
import com.weltatix.jike.business.chat.ui.widget.HeyLayout;

/**
 * Written from its caller (business/chat/ui ChatActivity): of the text input and the hey panel,
 * one shows at a time.
 */
public class ChatPanelSwitcher {
    private final ChatInputLayout input;
    private final HeyLayout hey;

    public ChatPanelSwitcher(ChatInputLayout input, HeyLayout hey) {
        this.input = input;
        this.hey = hey;
    }

    /** Shows {@code panel} (the input or the hey panel) and hides the other. */
    public void switchTo(View panel) {
        input.setVisibility(panel == input ? View.VISIBLE : View.GONE);
        hey.setVisibility(panel == hey ? View.VISIBLE : View.GONE);
    }
}
