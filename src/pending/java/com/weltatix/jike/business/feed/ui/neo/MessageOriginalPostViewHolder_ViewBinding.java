/*
 * Binds every view the original-post holder declares: the inherited binding fills the shared views
 * first, then each view is looked up by id and stored in the holder's field. The required lookups
 * throw if the view is missing or has another type, so the layout must contain all fifteen views.
 * The plain-View lookups (content, divider, author and location) do not check the type.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.comment.ui.widget.TopCommentLayout;
import com.weltatix.jike.business.core.viewholder.message.widget.MessageArticleLayout;
import com.weltatix.jike.business.personalupdate.create.ui.widget.LinkReferLayout;
import com.weltatix.jike.core.da.view.DaImageView;
import com.weltatix.jike.view.widget.GridPicLayout;
import com.weltatix.jike.view.widget.MediaAreaLayout;
import com.weltatix.jike.view.widget.VideoLayout;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;

public class MessageOriginalPostViewHolder_ViewBinding extends UgcMessageViewHolder_ViewBinding {
  private MessageOriginalPostViewHolder target;

  public MessageOriginalPostViewHolder_ViewBinding(MessageOriginalPostViewHolder target, View source) {
    super(target, source);

    // The target is kept in a field of this subclass, separate from the one the parent binding
    // keeps.
    this.target = target;

    target.layContent = Utils.findRequiredView(source, R.id.lay_content, "field 'layContent'");
    target.layArticle = Utils.findRequiredViewAsType(source, R.id.lay_article, "field 'layArticle'", MessageArticleLayout.class);
    target.ivMessageType = Utils.findRequiredViewAsType(source, R.id.iv_message_type, "field 'ivMessageType'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.glPics = Utils.findRequiredViewAsType(source, R.id.gl_pics, "field 'glPics'", GridPicLayout.class);
    target.layMediaArea = Utils.findRequiredViewAsType(source, R.id.lay_media_area, "field 'layMediaArea'", MediaAreaLayout.class);
    target.layVideo = Utils.findRequiredViewAsType(source, R.id.lay_video, "field 'layVideo'", VideoLayout.class);
    target.layTopComment = Utils.findRequiredViewAsType(source, R.id.lay_top_comment, "field 'layTopComment'", TopCommentLayout.class);
    target.layLinkRefer = Utils.findRequiredViewAsType(source, R.id.lay_link_refer, "field 'layLinkRefer'", LinkReferLayout.class);
    // This assigns the post holder's own layAction field, typed ActionLayoutStub;
    // FeedViewBinder.bindAction receives that field in bindMessage.
    target.layAction = Utils.findRequiredViewAsType(source, R.id.lay_action, "field 'layAction'", ActionLayoutStub.class);
    // The author, avatar, screen-name and location views are looked up in the item view, just like
    // the other fields above.
    target.layAuthor = Utils.findRequiredView(source, R.id.lay_author, "field 'layAuthor'");
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", DaImageView.class);
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tv_screen_name, "field 'tvScreenName'", TextView.class);
    target.layLocation = Utils.findRequiredView(source, R.id.lay_location, "field 'layLocation'");
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
  }
}
