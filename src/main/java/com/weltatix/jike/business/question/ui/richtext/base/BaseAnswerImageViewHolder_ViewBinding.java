/*
 * Binds the image view with id iv_pic from an item view into a BaseAnswerImageViewHolder's ivPic
 * field, and unbind later clears that field.
 */
package com.weltatix.jike.business.question.ui.richtext.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class BaseAnswerImageViewHolder_ViewBinding implements Unbinder {
    private BaseAnswerImageViewHolder target;

    public BaseAnswerImageViewHolder_ViewBinding(BaseAnswerImageViewHolder target, View view) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    }

    @Override
    public void unbind() {
        BaseAnswerImageViewHolder target = this.target;
        // A second unbind call throws here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
    }
}
