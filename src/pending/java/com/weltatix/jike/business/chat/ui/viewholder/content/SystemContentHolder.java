package com.weltatix.jike.business.chat.ui.viewholder.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.data.server.meta.chat.message.SystemChatMessage;
import com.weltatix.jike.widget.view.ColorDrawableHelper;

public class SystemContentHolder extends ChatContentHolder<SystemChatMessage> {

    @BindView
    TextView mTvMessage;

    public SystemContentHolder(ViewGroup parent, boolean datumLeft) {
        super(parent, datumLeft);
        ColorDrawableHelper.ofColor(R.color.jike_yellow).radius(11f).into(mTvMessage);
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
