/*
 * Binds a suggested-question row's answer-count and question text views into the holder and nulls
 * them on unbind.
 */
package com.weltatix.jike.business.question.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class SuggestQuestionViewHolder_ViewBinding implements Unbinder {
   private SuggestQuestionViewHolder target;

   public SuggestQuestionViewHolder_ViewBinding(SuggestQuestionViewHolder target, View source) {
      this.target = target;
      // Both lookups require TextView-compatible widgets, and a missing id throws naming the
      // field.
      target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
      target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
   }

   @CallSuper
   public void unbind() {
      SuggestQuestionViewHolder target = this.target;
      // Unbind works once: target is cleared first, so a repeat call throws rather than clearing
      // again.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvAnswerCount = null;
         target.tvQuestion = null;
      }
   }
}
