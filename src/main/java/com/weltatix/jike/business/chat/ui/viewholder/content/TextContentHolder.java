/*
 * Shows a text chat message in a left or right layout; the span builder for the text view is
 * created once per holder, and URLs are applied to the text on every bind.
 */
package com.weltatix.jike.business.chat.ui.viewholder.content;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.util.TextFormatUtils;
import com.weltatix.jike.util.span.TextSpanBuilder;
import com.weltatix.jike.data.neo.server.meta.chat.message.TextChatMessage;

public class TextContentHolder extends ChatContentHolder<TextChatMessage> {

    @BindView(R.id.tv_text)
    TextView mTvText;

    private TextSpanBuilder textBubble;

    public TextContentHolder(ViewGroup parent, boolean login) {
        super(parent, login);

        // The login flag picks the colour handed to the span builder: dark blue when true,
        // background white otherwise.
        final int color = login ? R.color.jike_dark_blue : R.color.jike_background_white;
        textBubble = new TextSpanBuilder(mTvText, color).build();
    }

    @Override
    protected int getLeftLayoutId() {
        return R.layout.chat_list_item_message_content_text_left;
    }

    @Override
    protected int getRightLayoutId() {
        return R.layout.chat_list_item_message_content_text_right;
    }


    @Override
    public void bind(TextChatMessage model) {
        super.bind(model);
        mTvText.setText(model.getText());
        // Runs after setText so URL handling works on this message's text rather than on whatever
        // the recycled view showed before.
        TextFormatUtils.applyUrls(textBubble);
    }
}
