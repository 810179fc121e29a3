package com.weltatix.jike.business.chat.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.a.b_2;

import com.weltatix.jike.R;
import com.weltatix.jike.business.chat.ui.widget.ChatInputLayout;
import com.weltatix.jike.business.chat.ui.widget.HeyLayout;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class ChatActivity_ViewBinding extends JActivity_ViewBinding {
    private ChatActivity target;

    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLayMessages = b_2.b(source, R.id.lay_messages, "field 'mLayMessages'", FrameLayout.class);
        target.mLayInput = b_2.b(source, R.id.lay_input, "field 'mLayInput'", ChatInputLayout.class);
        target.mLayHey = b_2.b(source, R.id.lay_hey, "field 'mLayHey'", HeyLayout.class);
        target.mLayContainer = b_2.a(source, R.id.lay_container, "field 'mLayContainer'");
        target.mLayoutBottomContainer = b_2.a(source, R.id.lay_bottom_container, "field 'mLayoutBottomContainer'");
    }
}
