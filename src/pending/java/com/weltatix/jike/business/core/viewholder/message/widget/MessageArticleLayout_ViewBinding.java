package com.weltatix.jike.business.core.viewholder.message.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.weltatix.jike.R;

/**
 * Fills the layout's three view fields from the given view and clears them again on unbind.
 */
public class MessageArticleLayout_ViewBinding implements Unbinder {

    private MessageArticleLayout target;

    public MessageArticleLayout_ViewBinding(MessageArticleLayout target, View source) {
        this.target = target;


        target.tvMsgContent = b_2.b(source, R.id.tv_message_content, "field 'tvMsgContent'",
                TextView.class);
        target.tvMsgAbstract = b_2.b(source, R.id.tv_message_abstract, "field 'tvMsgAbstract'",
                TextView.class);
        target.ivMsgPic = b_2.b(source, R.id.iv_message_pic, "field 'ivMsgPic'", ImageView.class);
    }

    /**
     * Unbinding twice throws, because the first call clears target.
     */
    @Override
    public void unbind() {
        MessageArticleLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.tvMsgContent = null;
        target.tvMsgAbstract = null;
        target.ivMsgPic = null;
    }

}
