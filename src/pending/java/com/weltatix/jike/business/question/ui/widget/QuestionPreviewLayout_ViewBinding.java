/*
 * Connects five child views found under source to a QuestionPreviewLayout's fields in one
 * constructor pass, and unbind clears all five in the same order. The binding keeps its own target
 * reference, which unbind nulls first, so unbind can succeed only once.
 */
package com.weltatix.jike.business.question.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class QuestionPreviewLayout_ViewBinding implements Unbinder {
    private QuestionPreviewLayout target;

    public QuestionPreviewLayout_ViewBinding(QuestionPreviewLayout target, View source) {
        this.target = target;

        // findRequiredView does no type cast, so tvQuestion and ivClose receive the found View as
        // is, while the other three lookups cast to TextView or FlowPictureLayout.
        target.tvQuestion = Utils.findRequiredView(source, R.id.tv_question, "field 'tvQuestion'");
        target.ivClose = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.layPicture = Utils.findRequiredViewAsType(source, R.id.lay_pic_container, "field 'layPicture'", FlowPictureLayout.class);
    }

    @Override
    public void unbind() {
        QuestionPreviewLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuestion = null;
        target.ivClose = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.layPicture = null;
    }
}
