/*
 * Fills each view field of an OfficialMessageViewHolder from its item view, after the
 * MessageViewHolder binding has filled the inherited fields. Butterknife's findRequired helpers
 * throw when an id is missing, naming the quoted field in the error, so a layout change that drops
 * one of these ids fails when the holder is built rather than later.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.comment.ui.widget.TopCommentLayout;
import com.weltatix.jike.business.core.viewholder.message.widget.MessageArticleLayout;
import com.weltatix.jike.view.widget.GridPicLayout;
import com.weltatix.jike.view.widget.MediaAreaLayout;
import com.weltatix.jike.view.widget.VideoLayout;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;

public class OfficialMessageViewHolder_ViewBinding extends MessageViewHolder_ViewBinding {
    /**
     * Holder whose fields this constructor fills.
     */
    private OfficialMessageViewHolder target;

    public OfficialMessageViewHolder_ViewBinding(OfficialMessageViewHolder target, View source) {
        // Parent binding runs first so inherited views are set before these.
        super(target, source);
        this.target = target;

        target.layContent = Utils.findRequiredView(source, R.id.lay_content, "field 'layContent'");
        // The AsType variants also check the found view's class and throw if it is of another
        // type.
        target.layArticle = Utils.findRequiredViewAsType(source, R.id.lay_article, "field 'layArticle'", MessageArticleLayout.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.ivMessageType = Utils.findRequiredViewAsType(source, R.id.iv_message_type, "field 'ivMessageType'", ImageView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.glPics = Utils.findRequiredViewAsType(source, R.id.gl_pics, "field 'glPics'", GridPicLayout.class);
        target.layMediaArea = Utils.findRequiredViewAsType(source, R.id.lay_media_area, "field 'layMediaArea'", MediaAreaLayout.class);
        target.layVideo = Utils.findRequiredViewAsType(source, R.id.lay_video, "field 'layVideo'", VideoLayout.class);
        target.layTopComment = Utils.findRequiredViewAsType(source, R.id.lay_top_comment, "field 'layTopComment'", TopCommentLayout.class);
        target.layAction = Utils.findRequiredViewAsType(source, R.id.lay_action, "field 'layAction'", ActionLayoutStub.class);
    }
}
