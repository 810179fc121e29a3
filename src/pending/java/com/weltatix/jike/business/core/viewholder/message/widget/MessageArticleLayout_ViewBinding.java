/*
 * Connects a MessageArticleLayout to the views of its inflated layout. ButterKnife.bind in the
 * layout's init reaches this constructor, which looks up each required view by id and writes it
 * into the layout's fields. setMessage and bindPicture then read those fields, and unbind later
 * releases them.
 */
package com.weltatix.jike.business.core.viewholder.message.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

/**
 * Fills the layout's three view fields from the given view and clears them again on unbind.
 */
public class MessageArticleLayout_ViewBinding implements Unbinder {

    /**
     * Kept only so unbind can reach the fields. Null marks the bindings as cleared.
     */
    private MessageArticleLayout target;

    public MessageArticleLayout_ViewBinding(MessageArticleLayout target, View source) {
        this.target = target;


        // Throws, naming the quoted field, if the id is absent or the view has another type.
        target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMsgContent'",
                TextView.class);
        target.tvMsgAbstract = Utils.findRequiredViewAsType(source, R.id.tv_message_abstract, "field 'tvMsgAbstract'",
                TextView.class);
        target.ivMsgPic = Utils.findRequiredViewAsType(source, R.id.iv_message_pic, "field 'ivMsgPic'", ImageView.class);
    }

    /**
     * Unbinding twice throws, because the first call clears target.
     */
    @Override
    public void unbind() {
        // Read into a local first, so the fields below can still be cleared after this.target is
        // nulled.
        MessageArticleLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // After this, setMessage would fail on a null field until the layout is bound again.
        target.tvMsgContent = null;
        target.tvMsgAbstract = null;
        target.ivMsgPic = null;
    }

}
