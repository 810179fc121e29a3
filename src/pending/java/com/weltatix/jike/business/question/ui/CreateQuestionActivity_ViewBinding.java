/*
 * Wires the question composer's views into the target activity by id, after the parent binding has
 * handled its own fields. It looks up the header row (cancel, title, next, FAQ icon), the title
 * editor with its remaining-count label, the detail entry row and the expandable detail section.
 * It also looks up the image picker, the suggested-question area and an anchor view, once each.
 * Any absent id or type mismatch throws during construction and names the field.
 */
package com.weltatix.jike.business.question.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.personalupdate.create.ui.widget.imagepick.ImagePickerRvLayout;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public final class CreateQuestionActivity_ViewBinding extends RgGenericActivity_ViewBinding {
   private CreateQuestionActivity target;

   public CreateQuestionActivity_ViewBinding(CreateQuestionActivity target, View source) {
      super(target, source);
      this.target = target;
      target.layContainer = Utils.findRequiredView(source, R.id.lay_container, "field 'layContainer'");
      target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
      target.ivFaq = Utils.findRequiredViewAsType(source, R.id.iv_faq, "field 'ivFaq'", ImageView.class);
      target.etQuestionTitle = Utils.findRequiredViewAsType(source, R.id.et_question_title, "field 'etQuestionTitle'", EditText.class);
      target.tvRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_remain_count, "field 'tvRemainCount'", TextView.class);
      // Untyped lookups like this one apply no cast, so any widget type at the id is accepted.
      target.questionDivideLine = Utils.findRequiredView(source, R.id.question_divide_line, "field 'questionDivideLine'");
      target.layQuestionDetailEntry = Utils.findRequiredView(source, R.id.lay_question_detail_entry, "field 'layQuestionDetailEntry'");
      target.tvQuestionDetailEntry = Utils.findRequiredViewAsType(source, R.id.tv_question_detail_entry, "field 'tvQuestionDetailEntry'", TextView.class);
      target.layQuestionDetail = Utils.findRequiredViewAsType(source, R.id.lay_question_detail, "field 'layQuestionDetail'", ViewGroup.class);
      target.etQuestionDetail = Utils.findRequiredViewAsType(source, R.id.et_question_detail, "field 'etQuestionDetail'", EditText.class);
      // Needs an ImagePickerRvLayout or a subclass at this id, or the cast check fails.
      target.layImagePicker = Utils.findRequiredViewAsType(source, R.id.lay_image_picker, "field 'layImagePicker'", ImagePickerRvLayout.class);
      // The field and id names differ: laySuggestionQuestion is read from lay_suggest_question.
      target.laySuggestionQuestion = Utils.findRequiredViewAsType(source, R.id.lay_suggest_question, "field 'laySuggestionQuestion'", ViewGroup.class);
      target.anchorView = Utils.findRequiredView(source, R.id.view_anchor, "field 'anchorView'");
   }
}
