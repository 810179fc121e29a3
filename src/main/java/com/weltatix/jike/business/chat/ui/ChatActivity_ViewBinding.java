/*
 * Binds the views of ChatActivity: after the superclass binds its own views, each @BindView field
 * is looked up by id in the source view and assigned to the target. Butterknife's findRequiredView
 * helpers throw when a view is missing or has the wrong type, and the description string names the
 * field in that error.
 */
package com.weltatix.jike.business.chat.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.chat.ui.widget.ChatInputLayout;
import com.weltatix.jike.business.chat.ui.widget.HeyLayout;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class ChatActivity_ViewBinding extends JActivity_ViewBinding {
    private ChatActivity target;

    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLayMessages = Utils.findRequiredViewAsType(source, R.id.lay_messages, "field 'mLayMessages'", FrameLayout.class);
        target.mLayInput = Utils.findRequiredViewAsType(source, R.id.lay_input, "field 'mLayInput'", ChatInputLayout.class);
        target.mLayHey = Utils.findRequiredViewAsType(source, R.id.lay_hey, "field 'mLayHey'", HeyLayout.class);
        target.mLayContainer = Utils.findRequiredView(source, R.id.lay_container, "field 'mLayContainer'");
        target.mLayoutBottomContainer = Utils.findRequiredView(source, R.id.lay_bottom_container, "field 'mLayoutBottomContainer'");
    }
}
