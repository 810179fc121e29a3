/*
 * Fills an AnswerEditTextViewHolder's etContent field with the EditText found under id et_content
 * in the given view, and drops that reference when unbind is called.
 */
package com.weltatix.jike.business.question.ui.richtext.edit;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class AnswerEditTextViewHolder_ViewBinding implements Unbinder {
    private AnswerEditTextViewHolder target;

    public AnswerEditTextViewHolder_ViewBinding(AnswerEditTextViewHolder target, View view) {
        this.target = target;

        target.etContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'etContent'", EditText.class);
    }

    @Override
    public void unbind() {
        AnswerEditTextViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the field is cleared makes any later unbind fail at the check
        // above.
        this.target = null;

        target.etContent = null;
    }
}
