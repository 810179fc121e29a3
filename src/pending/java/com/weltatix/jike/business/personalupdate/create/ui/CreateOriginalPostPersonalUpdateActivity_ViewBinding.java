/*
 * Binds the views of CreateOriginalPostPersonalUpdateActivity to its fields after
 * JActivity_ViewBinding has bound the inherited ones. Each of the nine lookups uses a required
 * Butter Knife lookup, so the inflated layout must contain every id, or construction fails with an
 * error naming the field. The widget fields are cast to their layout or TextView types, while the
 * option and interact-topic containers are bound as plain views.
 */
package com.weltatix.jike.business.personalupdate.create.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.personalupdate.create.ui.widget.CreatePersonalUpdateLayout;
import com.weltatix.jike.business.personalupdate.create.ui.widget.ImagePickerLayout;
import com.weltatix.jike.business.personalupdate.create.ui.widget.LinkReferLayout;
import com.weltatix.jike.business.personalupdate.create.ui.widget.VideoPickerLayout;
import com.weltatix.jike.business.question.ui.widget.QuestionPreviewLayout;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;

public class CreateOriginalPostPersonalUpdateActivity_ViewBinding extends JActivity_ViewBinding {
    private CreateOriginalPostPersonalUpdateActivity target;

    public CreateOriginalPostPersonalUpdateActivity_ViewBinding(CreateOriginalPostPersonalUpdateActivity target, View source) {
        super(target, source);

        this.target = target;

        // The label string passed with each id appears only in the error raised when that view is
        // missing from the source.
        target.mLayCreatePu = Utils.findRequiredViewAsType(source, R.id.lay_create_personal_update, "field 'mLayCreatePu'", CreatePersonalUpdateLayout.class);
        target.mLayImagePicker = Utils.findRequiredViewAsType(source, R.id.lay_image_picker, "field 'mLayImagePicker'", ImagePickerLayout.class);
        target.mLayLinkRefer = Utils.findRequiredViewAsType(source, R.id.lay_link_refer, "field 'mLayLinkRefer'", LinkReferLayout.class);
        target.mLayVideoPicker = Utils.findRequiredViewAsType(source, R.id.lay_video_picker, "field 'mLayVideoPicker'", VideoPickerLayout.class);
        target.mLayQuestionPreview = Utils.findRequiredViewAsType(source, R.id.lay_question_preview, "field 'mLayQuestionPreview'", QuestionPreviewLayout.class);
        // Bound with findRequiredView without a type check, since only a View is needed here.
        target.layOption = Utils.findRequiredView(source, R.id.lay_option, "field 'layOption'");
        target.mLayInteractTopic = Utils.findRequiredView(source, R.id.lay_interact_topic, "field 'mLayInteractTopic'");
        // This TextView lives inside the interact-topic container bound just above, and both ids
        // are required.
        target.mTvInteractTopic = Utils.findRequiredViewAsType(source, R.id.tv_interact_topic, "field 'mTvInteractTopic'", TextView.class);
        target.mTvRemoveQuestion = Utils.findRequiredViewAsType(source, R.id.tv_remove_question, "field 'mTvRemoveQuestion'", TextView.class);
    }
}
