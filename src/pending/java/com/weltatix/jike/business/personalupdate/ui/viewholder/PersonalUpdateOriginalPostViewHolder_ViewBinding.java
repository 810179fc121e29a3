/*
 * Binds PersonalUpdateOriginalPostViewHolder's view fields to views found by id under source,
 * after the parent binding handles the base fields. Every lookup is required. A missing id, or a
 * view of the wrong class on a typed lookup, fails while the binding is built, and Butterknife's
 * message names the field.
 */
package com.weltatix.jike.business.personalupdate.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.personalupdate.create.ui.widget.LinkReferLayout;
import com.weltatix.jike.business.personalupdate.create.ui.widget.TopicTagLayout;
import com.weltatix.jike.view.widget.CollapseTextView;
import com.weltatix.jike.view.widget.GridPicLayout;
import com.weltatix.jike.view.widget.MediaAreaLayout;
import com.weltatix.jike.view.widget.VideoLayout;

public class PersonalUpdateOriginalPostViewHolder_ViewBinding extends PersonalUpdateBaseViewHolder_ViewBinding {
    private PersonalUpdateOriginalPostViewHolder target;

    public PersonalUpdateOriginalPostViewHolder_ViewBinding(PersonalUpdateOriginalPostViewHolder target, View source) {
        // The parent binds first, so the base-class fields are set before this class's fields.
        super(target, source);

        this.target = target;

        target.ctPostContent = Utils.findRequiredViewAsType(source, R.id.ct_post_content, "field 'ctPostContent'", CollapseTextView.class);
        // An untyped lookup, because the field is declared as a plain View.
        target.layVideoContainer = Utils.findRequiredView(source, R.id.lay_video_container, "field 'layVideoContainer'");
        target.layVideo = Utils.findRequiredViewAsType(source, R.id.lay_video, "field 'layVideo'", VideoLayout.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.glPics = Utils.findRequiredViewAsType(source, R.id.gl_pics, "field 'glPics'", GridPicLayout.class);
        target.layLinkRefer = Utils.findRequiredViewAsType(source, R.id.lay_link_refer, "field 'layLinkRefer'", LinkReferLayout.class);
        target.layMediaArea = Utils.findRequiredViewAsType(source, R.id.lay_media_area, "field 'layMediaArea'", MediaAreaLayout.class);
        target.layTopicTag = Utils.findRequiredViewAsType(source, R.id.lay_topic_tag, "field 'layTopicTag'", TopicTagLayout.class);
    }
}
