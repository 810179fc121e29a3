/*
 * Attaches the question header's views to presenter fields from the source view and clears the
 * same fields on unbind. These are the badged avatar, sliced username, subtitle, collect toggle,
 * question title, collapsible content, picture flow, order and comments title labels, comments
 * title row, topic tags and order label. Every lookup but one is cast-checked against a specific
 * widget class, and any missing or mistyped view throws naming its field. Unbind works once per
 * binding.
 */
package com.weltatix.jike.business.question.ui.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.personalupdate.create.ui.widget.TopicTagLayout;
import com.weltatix.jike.business.question.ui.widget.FlowPictureLayout;
import com.weltatix.jike.view.widget.CollapseTextView;
import com.weltatix.jike.widget.view.ConvertView;
import com.weltatix.jike.widget.view.badge.BadgeImageView;
import io.belvinor.android.widget.slicetext.SliceTextView;

public final class QuestionDetailHeaderPresenter_ViewBinding implements Unbinder {
   private QuestionDetailHeaderPresenter target;

   public QuestionDetailHeaderPresenter_ViewBinding(QuestionDetailHeaderPresenter target, View source) {
      this.target = target;
      target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", BadgeImageView.class);
      target.stvUsername = Utils.findRequiredViewAsType(source, R.id.stv_username, "field 'stvUsername'", SliceTextView.class);
      target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
      target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ConvertView.class);
      target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
      target.ctQuestionContent = Utils.findRequiredViewAsType(source, R.id.ct_question_content, "field 'ctQuestionContent'", CollapseTextView.class);
      // The field and id names differ: layPicture reads lay_pic_container and must be a
      // FlowPictureLayout.
      target.layPicture = Utils.findRequiredViewAsType(source, R.id.lay_pic_container, "field 'layPicture'", FlowPictureLayout.class);
      // tvOrderTitle is read from the tv_comments_title id, not an order-named one.
      target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_comments_title, "field 'tvOrderTitle'", TextView.class);
      // The comments title row is the only untyped lookup here, so any widget class passes.
      target.layCommentsTitle = Utils.findRequiredView(source, R.id.lay_comments_title, "field 'layCommentsTitle'");
      target.layTopicTag = Utils.findRequiredViewAsType(source, R.id.lay_topic_tag, "field 'layTopicTag'", TopicTagLayout.class);
      target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
   }

   @CallSuper
   public void unbind() {
      QuestionDetailHeaderPresenter target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling target before the fields makes a second unbind hit the null check and throw;
         // the eleven clears below match the eleven lookups one for one.
         this.target = null;
         target.ivAvatar = null;
         target.stvUsername = null;
         target.tvSubtitle = null;
         target.ivCollect = null;
         target.tvQuestionTitle = null;
         target.ctQuestionContent = null;
         target.layPicture = null;
         target.tvOrderTitle = null;
         target.layCommentsTitle = null;
         target.layTopicTag = null;
         target.tvOrder = null;
      }
   }
}
