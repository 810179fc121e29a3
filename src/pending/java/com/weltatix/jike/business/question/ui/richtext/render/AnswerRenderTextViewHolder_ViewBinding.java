/*
 * Attaches the TextView at id tv_content to an AnswerRenderTextViewHolder's tvContent field when
 * constructed, and sets it back to null on unbind.
 */
package com.weltatix.jike.business.question.ui.richtext.render;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class AnswerRenderTextViewHolder_ViewBinding implements Unbinder {
    private AnswerRenderTextViewHolder target;

    public AnswerRenderTextViewHolder_ViewBinding(AnswerRenderTextViewHolder target, View view) {
        this.target = target;

        // Throws if tv_content is absent from view or is not a TextView, and the quoted field name
        // appears in that error message.
        target.tvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        AnswerRenderTextViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
    }
}
