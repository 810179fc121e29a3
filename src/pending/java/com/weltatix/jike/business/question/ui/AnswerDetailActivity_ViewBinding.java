/*
 * Fills the answer detail activity's container, action stub, answer list and action container
 * fields from the source view after the parent binding runs. A missing id or a mismatched type
 * raises an exception naming the field.
 */
package com.weltatix.jike.business.question.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;

public final class AnswerDetailActivity_ViewBinding extends RgGenericActivity_ViewBinding {
   private AnswerDetailActivity target;

   public AnswerDetailActivity_ViewBinding(AnswerDetailActivity target, View source) {
      super(target, source);
      this.target = target;
      target.layContainer = Utils.findRequiredView(source, R.id.lay_container, "field 'layContainer'");
      // Cast-checked against ActionLayoutStub, so the layout must hold that widget class at
      // lay_action.
      target.layAction = Utils.findRequiredViewAsType(source, R.id.lay_action, "field 'layAction'", ActionLayoutStub.class);
      target.answerRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'answerRecyclerView'", RecyclerView.class);
      target.layActionContainer = Utils.findRequiredView(source, R.id.lay_action_container, "field 'layActionContainer'");
   }
}
