/*
 * Binds the comment card's views after the shared card views: the scroll container, the
 * commenter's avatar and name, the comment and the comment it replies to, and an attached comment
 * picture. It also binds a bottom card that previews the message, with an optional picture. Each
 * lookup throws if its id is absent from the source.
 */
package com.weltatix.jike.business.sso.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.CropImageView;
import com.weltatix.jike.widget.view.badge.BadgeImageView;

public final class ShareCommentCardActivity_ViewBinding extends ShareCardActivity_ViewBinding {
  private ShareCommentCardActivity target;

  public ShareCommentCardActivity_ViewBinding(ShareCommentCardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.scrollView = Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.layContentContainer = Utils.findRequiredView(source, R.id.lay_content_container, "field 'layContentContainer'");
    // The avatar must be a BadgeImageView; a plain ImageView under iv_avatar makes the typed
    // lookup fail.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", BadgeImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.layCommentContent = Utils.findRequiredView(source, R.id.lay_comment_content, "field 'layCommentContent'");
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    // The reply and message-picture groups are bound as plain View containers, and their text and
    // image children are bound separately below.
    target.layReplyComment = Utils.findRequiredView(source, R.id.lay_reply_comment, "field 'layReplyComment'");
    target.tvReplyCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_comment_content, "field 'tvReplyCommentContent'", TextView.class);
    target.layBottomCardContainer = Utils.findRequiredView(source, R.id.lay_bottom_card_container, "field 'layBottomCardContainer'");
    target.layMsgPic = Utils.findRequiredView(source, R.id.lay_msg_pic, "field 'layMsgPic'");
    target.ivMsgPic = Utils.findRequiredViewAsType(source, R.id.iv_msg_pic, "field 'ivMsgPic'", ImageView.class);
    target.ivMsgPicIcon = Utils.findRequiredViewAsType(source, R.id.iv_msg_pic_icon, "field 'ivMsgPicIcon'", ImageView.class);
    target.tvBottomCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_card_title, "field 'tvBottomCardTitle'", TextView.class);
    target.tvBottomCardContent = Utils.findRequiredViewAsType(source, R.id.tv_bottom_card_content, "field 'tvBottomCardContent'", TextView.class);
    // ivCommentPic must be a CropImageView from the widget.view package imported above.
    target.ivCommentPic = Utils.findRequiredViewAsType(source, R.id.iv_comment_pic, "field 'ivCommentPic'", CropImageView.class);
  }
}
