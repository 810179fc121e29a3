/*
 * Fills the edit screen's fields once the parent binding has run. These are the back button, the
 * title and submit texts, the message source group, the edit area with its topic picture, two
 * CustomTopicEditTabLayout tabs for name and description, the advanced-settings view, a lock view,
 * an animation canvas and the similar-topic check layout. Each lookup throws if its id is missing,
 * and the typed lookups also throw on a view of another type.
 */
package com.weltatix.jike.business.customtopic.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.customtopic.ui.widget.CheckSimilarCustomTopicLayout;
import com.weltatix.jike.business.customtopic.ui.widget.CustomTopicEditTabLayout;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;
import com.weltatix.jike.widget.view.AnimationCanvasLayout;

public final class CustomTopicEditActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private CustomTopicEditActivity target;

    public CustomTopicEditActivity_ViewBinding(CustomTopicEditActivity target, View source) {
        super(target, source);
        this.target = target;

        // btnBack, layAdvanceSettings and lockView are bound as plain Views, with no type cast.
        target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.tvActionTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_title, "field 'tvActionTitle'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        target.layMsgSource = Utils.findRequiredViewAsType(source, R.id.lay_msg_source, "field 'layMsgSource'", ViewGroup.class);
        target.layCustomTopicEdit = Utils.findRequiredViewAsType(source, R.id.lay_custom_topic_edit, "field 'layCustomTopicEdit'", ViewGroup.class);
        target.layTopicPic = Utils.findRequiredViewAsType(source, R.id.lay_topic_pic, "field 'layTopicPic'", ViewGroup.class);
        target.ivTopicPic = Utils.findRequiredViewAsType(source, R.id.iv_topic_pic, "field 'ivTopicPic'", ImageView.class);
        // Name and description use the same layout type and differ only by id, so swapping the ids
        // in the layout would swap the two fields without any error.
        target.editTabName = Utils.findRequiredViewAsType(source, R.id.edit_tab_name, "field 'editTabName'", CustomTopicEditTabLayout.class);
        target.editTabDescription = Utils.findRequiredViewAsType(source, R.id.edit_tab_description, "field 'editTabDescription'", CustomTopicEditTabLayout.class);
        target.layAdvanceSettings = Utils.findRequiredView(source, R.id.lay_advance_settings, "field 'layAdvanceSettings'");
        target.lockView = Utils.findRequiredView(source, R.id.lock_view, "field 'lockView'");
        target.layAnimCanvas = Utils.findRequiredViewAsType(source, R.id.lay_anim_canvas, "field 'layAnimCanvas'", AnimationCanvasLayout.class);
        target.layCheckSimilar = Utils.findRequiredViewAsType(source, R.id.lay_check_similar, "field 'layCheckSimilar'", CheckSimilarCustomTopicLayout.class);
    }
}
