/*
 * Shows a system chat message as text in a yellow, rounded-corner style; the style is applied once
 * per holder in the constructor, and bind only sets the message text after the base bind.
 */
package com.weltatix.jike.business.chat.ui.viewholder.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.data.neo.server.meta.chat.message.SystemChatMessage;
import com.weltatix.jike.widget.view.ViewStyler;

public class SystemContentHolder extends ChatContentHolder<SystemChatMessage> {

    @BindView(R.id.tv_message)
    TextView mTvMessage;

    public SystemContentHolder(ViewGroup parent, boolean datumLeft) {
        super(parent, datumLeft);
        // mTvMessage is already used here, right after super, so the base constructor must have
        // bound the views; styling here means rebinding never restyles the view.
        ViewStyler.of(R.color.jike_yellow).cornerRadius(11f).into(mTvMessage);
    }

    @Override
    public void bind(SystemChatMessage model) {
        super.bind(model);
        mTvMessage.setText(model.getText());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_list_item_message_content_system;
    }

    @Override
    protected View getContentView() {
        return null;
    }
}
