/*
 * Assigns the question detail activity's container, pull-to-refresh layout, repost and share rows
 * and action label from the source view after the parent binding runs. Each lookup throws, naming
 * the field, if its id is missing or its type does not match.
 */
package com.weltatix.jike.business.question.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;
import com.weltatix.jike.view.widget.refresh.PullRefreshLayout;

public final class QuestionDetailActivity_ViewBinding extends RgGenericActivity_ViewBinding {
   private QuestionDetailActivity target;

   public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target, View source) {
      super(target, source);
      this.target = target;
      target.layContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'layContainer'", ViewGroup.class);
      target.layRefresh = Utils.findRequiredViewAsType(source, R.id.lay_refresh, "field 'layRefresh'", PullRefreshLayout.class);
      // The repost and share rows are bound as plain Views, so their widget class is not checked.
      target.layRepost = Utils.findRequiredView(source, R.id.lay_repost, "field 'layRepost'");
      target.layShare = Utils.findRequiredView(source, R.id.lay_share, "field 'layShare'");
      target.tvQuestionAction = Utils.findRequiredViewAsType(source, R.id.tv_question_action, "field 'tvQuestionAction'", TextView.class);
   }
}
