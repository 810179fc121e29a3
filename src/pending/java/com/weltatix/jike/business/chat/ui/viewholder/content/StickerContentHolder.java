/*
 * Shows a sticker chat message by looking up the sticker for the message's sticker type in the
 * shared StickerRepository and loading its dynamic URL with Glide into the image view.
 */
package com.weltatix.jike.business.chat.ui.viewholder.content;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.chat.domain.StickerRepository;
import com.weltatix.jike.data.server.meta.chat.Sticker;
import com.weltatix.jike.data.server.meta.chat.message.StickerChatMessage;
import com.weltatix.jike.glide.request.GlideRequests;

public class StickerContentHolder extends ChatContentHolder<StickerChatMessage> {

    @BindView
    ImageView ivImage;

    public StickerContentHolder(ViewGroup parent, boolean left) {
        super(parent, left);
    }

    @Override
    public void bind(StickerChatMessage model) {
        super.bind(model);

        Sticker sticker = StickerRepository.getInstance().getSticker(model.getStickerType());
        // An unknown sticker type yields null; the view then gets the gray divider colour instead,
        // which also replaces whatever image a recycled view showed before.
        if (sticker == null) {
            ivImage.setImageResource(R.color.jike_divider_gray);
        } else {
            GlideRequests.with(itemView.getContext()).load(sticker.dynamicUrl).into(ivImage);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_list_item_message_content_sticker;
    }
}
