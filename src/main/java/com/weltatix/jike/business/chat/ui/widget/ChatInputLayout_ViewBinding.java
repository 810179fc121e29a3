/*
 * Connects a ChatInputLayout to the views of its inflated layout: the constructor looks up each
 * required child of the source view by id and stores it in the matching field of the target, and
 * unbind later clears those same fields. The binding holds the target only between those two
 * calls, so unbind can succeed once.
 */
package com.weltatix.jike.business.chat.ui.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.MaxHeightScrollView;

public class ChatInputLayout_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
     * detected.
     */
    private ChatInputLayout target;

    public ChatInputLayout_ViewBinding(ChatInputLayout target, View source) {
        this.target = target;

        // Every lookup is required, so the layout must contain each id below; the quoted text
        // names the field in the error butterknife raises when a view is absent or has the wrong
        // type.
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.ivSendSticker = Utils.findRequiredViewAsType(source, R.id.iv_send_sticker, "field 'ivSendSticker'", ImageView.class);
        // Fields bound with findRequiredView take the view as a plain View, so any view type is
        // accepted for these ids.
        target.laySendSticker = Utils.findRequiredView(source, R.id.lay_send_sticker, "field 'laySendSticker'");
        target.laySendPicture = Utils.findRequiredView(source, R.id.lay_send_picture, "field 'laySendPicture'");
        target.tvRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_remain_count, "field 'tvRemainCount'", TextView.class);
        target.laySend = Utils.findRequiredView(source, R.id.lay_send, "field 'laySend'");
        target.layEditScroll = Utils.findRequiredViewAsType(source, R.id.lay_edit_scroll, "field 'layEditScroll'", MaxHeightScrollView.class);
        target.layInputContainer = Utils.findRequiredView(source, R.id.lay_input_container, "field 'layInputContainer'");
        target.laySticker = Utils.findRequiredViewAsType(source, R.id.lay_sticker, "field 'laySticker'", StickerLayout.class);
    }

    @Override
    public void unbind() {
        ChatInputLayout target = this.target;
        // The target is cleared before the fields, so any later call throws instead of repeating
        // the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be released while the layout object itself
        // lives on.
        target.etInput = null;
        target.ivSendSticker = null;
        target.laySendSticker = null;
        target.laySendPicture = null;
        target.tvRemainCount = null;
        target.laySend = null;
        target.layEditScroll = null;
        target.layInputContainer = null;
        target.laySticker = null;
    }
}
