/*
 * Binds the post composer view's views: the main container, a CreatePersonalUpdateLayout, a
 * question preview, the image, link, video, topic and POI pickers, a checkbox for hiding personal
 * updates, an options area, and a floating tip with its close button. The constructor stores each
 * one on the view by resource id. Unbind drops the target reference and then nulls all thirteen
 * fields, so it must be called at most once.
 */
package com.weltatix.jike.business.personalupdate.create.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.personalupdate.create.ui.widget.CreatePersonalUpdateLayout;
import com.weltatix.jike.business.personalupdate.create.ui.widget.LinkReferLayout;
import com.weltatix.jike.business.personalupdate.create.ui.widget.PoiPickerLayout;
import com.weltatix.jike.business.personalupdate.create.ui.widget.TopicPickerLayout;
import com.weltatix.jike.business.personalupdate.create.ui.widget.VideoPickerLayout;
import com.weltatix.jike.business.personalupdate.create.ui.widget.imagepick.ImagePickerRvLayout;
import com.weltatix.jike.business.question.ui.widget.QuestionPreviewLayout;

public final class CreatePostView_ViewBinding implements Unbinder {
  private CreatePostView target;

  public CreatePostView_ViewBinding(CreatePostView target, View source) {
    this.target = target;

    target.layMain = Utils.findRequiredView(source, R.id.lay_main, "field 'layMain'");
    // layCreatePu is filled from the lay_create_personal_update id, the same id that
    // RepostMessageActivity's binding uses for its own layCreatePu.
    target.layCreatePu = Utils.findRequiredViewAsType(source, R.id.lay_create_personal_update, "field 'layCreatePu'", CreatePersonalUpdateLayout.class);
    target.layQuestionPreview = Utils.findRequiredViewAsType(source, R.id.lay_question_preview, "field 'layQuestionPreview'", QuestionPreviewLayout.class);
    // Each picker is cast to its own widget class, so replacing one in the layout with a different
    // view type makes construction throw.
    target.layImageRvPicker = Utils.findRequiredViewAsType(source, R.id.lay_image_rv_picker, "field 'layImageRvPicker'", ImagePickerRvLayout.class);
    target.layLinkRefer = Utils.findRequiredViewAsType(source, R.id.lay_link_refer, "field 'layLinkRefer'", LinkReferLayout.class);
    target.layVideoPicker = Utils.findRequiredViewAsType(source, R.id.lay_video_picker, "field 'layVideoPicker'", VideoPickerLayout.class);
    target.layTopicPicker = Utils.findRequiredViewAsType(source, R.id.lay_topic_picker, "field 'layTopicPicker'", TopicPickerLayout.class);
    target.layPoiPicker = Utils.findRequiredViewAsType(source, R.id.lay_poi_picker, "field 'layPoiPicker'", PoiPickerLayout.class);
    target.cbHidePersonalUpdates = Utils.findRequiredViewAsType(source, R.id.cb_hide_personal_updates, "field 'cbHidePersonalUpdates'", CheckBox.class);
    target.layOption = Utils.findRequiredView(source, R.id.lay_option, "field 'layOption'");
    // The tip views use the lay_float_tip, tv_float_tip and iv_float_tip_close ids, whose names do
    // not match their fields.
    target.layTip = Utils.findRequiredView(source, R.id.lay_float_tip, "field 'layTip'");
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_float_tip, "field 'tvTip'", TextView.class);
    target.ivCloseTip = Utils.findRequiredView(source, R.id.iv_float_tip_close, "field 'ivCloseTip'");
  }

  @Override
  public void unbind() {
    CreatePostView target = this.target;
    // Throws if unbind already ran, because the line below clears the target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layMain = null;
    target.layCreatePu = null;
    target.layQuestionPreview = null;
    target.layImageRvPicker = null;
    target.layLinkRefer = null;
    target.layVideoPicker = null;
    target.layTopicPicker = null;
    target.layPoiPicker = null;
    target.cbHidePersonalUpdates = null;
    target.layOption = null;
    target.layTip = null;
    target.tvTip = null;
    target.ivCloseTip = null;
  }
}
