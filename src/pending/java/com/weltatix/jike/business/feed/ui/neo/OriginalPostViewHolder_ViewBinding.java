/*
 * Fills the seven view fields OriginalPostViewHolder declares, after the UgcMessageViewHolder
 * binding has filled the inherited ones. Each lookup uses Butterknife's required-view helpers,
 * which throw naming the quoted field if the id is absent or the view has another type, so layout
 * and field must change together.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.personalupdate.create.ui.widget.LinkReferLayout;
import com.weltatix.jike.business.personalupdate.create.ui.widget.TopicTagLayout;
import com.weltatix.jike.view.widget.GradualRelativeLayout;
import com.weltatix.jike.view.widget.GridPicLayout;
import com.weltatix.jike.view.widget.MediaAreaLayout;
import com.weltatix.jike.view.widget.VideoLayout;

public class OriginalPostViewHolder_ViewBinding extends UgcMessageViewHolder_ViewBinding {
    private OriginalPostViewHolder target;

    public OriginalPostViewHolder_ViewBinding(OriginalPostViewHolder target, View source) {
        // Parent binding first so inherited fields are set before these.
        super(target, source);
        this.target = target;

        // The view at this id must be a GradualRelativeLayout or a subclass.
        target.layVideoContainer = Utils.findRequiredViewAsType(source, R.id.lay_video_container, "field 'layVideoContainer'", GradualRelativeLayout.class);
        target.layVideo = Utils.findRequiredViewAsType(source, R.id.lay_video, "field 'layVideo'", VideoLayout.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.glPics = Utils.findRequiredViewAsType(source, R.id.gl_pics, "field 'glPics'", GridPicLayout.class);
        target.layLinkRefer = Utils.findRequiredViewAsType(source, R.id.lay_link_refer, "field 'layLinkRefer'", LinkReferLayout.class);
        target.layMediaArea = Utils.findRequiredViewAsType(source, R.id.lay_media_area, "field 'layMediaArea'", MediaAreaLayout.class);
        target.layTopicTag = Utils.findRequiredViewAsType(source, R.id.lay_topic_tag, "field 'layTopicTag'", TopicTagLayout.class);
    }
}
