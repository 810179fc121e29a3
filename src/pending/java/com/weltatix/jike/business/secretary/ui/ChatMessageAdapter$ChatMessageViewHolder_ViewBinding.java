/*
 * Fills the five view fields of a ChatMessageViewHolder from the inflated item view. Each lookup
 * leaves its field null when the layout lacks that id, which is why the holder checks every view
 * before using it; unbind does nothing, so the fields keep their views.
 */
package com.weltatix.jike.business.secretary.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.weltatix.jike.R;

public class ChatMessageAdapter$ChatMessageViewHolder_ViewBinding<T extends ChatMessageAdapter.ChatMessageViewHolder> implements Unbinder {
    protected T target;

    public ChatMessageAdapter$ChatMessageViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvMessage = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
        target.statusView = source.findViewById(R.id.status);
        target.tvMessageUp = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.tv_message_up, "field 'tvMessageUp'", TextView.class);
        target.tvMessageDown = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.tv_message_down, "field 'tvMessageDown'", TextView.class);
        target.ivPic = butterknife.internal.Utils.findOptionalViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
