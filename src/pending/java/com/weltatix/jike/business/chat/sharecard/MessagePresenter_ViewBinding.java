/*
 * Connects a message share-card presenter to its layout by finding each child view by ID and
 * assigning it to a presenter field. Image, text and media views use typed lookups. The
 * constructor binds a single inflated card. unbind reverses it by detaching the target and nulling
 * the same fields.
 */
package com.weltatix.jike.business.chat.sharecard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.SingleMultiMediaLayout;

public final class MessagePresenter_ViewBinding implements Unbinder {
  private MessagePresenter target;

  public MessagePresenter_ViewBinding(MessagePresenter target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when an ID is absent. The
    // card layout must therefore contain every view listed here, including the user, picture,
    // audio, reference and topic sections.
    target.layUser = Utils.findRequiredView(source, R.id.lay_user, "field 'layUser'");
    // findRequiredViewAsType also casts the found view. A view of another class under iv_avatar
    // fails here rather than later in presenter code.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tv_screen_name, "field 'tvScreenName'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.authorBelowDivider = Utils.findRequiredView(source, R.id.author_below_divider, "field 'authorBelowDivider'");
    target.layPic = Utils.findRequiredView(source, R.id.lay_pic, "field 'layPic'");
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivVideoIcon = Utils.findRequiredView(source, R.id.iv_video_icon, "field 'ivVideoIcon'");
    target.layAudio = Utils.findRequiredView(source, R.id.lay_audio, "field 'layAudio'");
    target.ivAudioBg = Utils.findRequiredViewAsType(source, R.id.iv_audio_bg, "field 'ivAudioBg'", ImageView.class);
    target.ivAudioPic = Utils.findRequiredViewAsType(source, R.id.iv_audio_pic, "field 'ivAudioPic'", ImageView.class);
    target.tvAudioTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'tvAudioTitle'", TextView.class);
    target.tvAudioAuthor = Utils.findRequiredViewAsType(source, R.id.tv_audio_author, "field 'tvAudioAuthor'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.layRefer = Utils.findRequiredView(source, R.id.lay_refer, "field 'layRefer'");
    // lay_media is cast to SingleMultiMediaLayout rather than a plain widget, so the layout must
    // use that class for this ID.
    target.layMedia = Utils.findRequiredViewAsType(source, R.id.lay_media, "field 'layMedia'", SingleMultiMediaLayout.class);
    target.ivReferPic = Utils.findRequiredViewAsType(source, R.id.iv_refer_pic, "field 'ivReferPic'", ImageView.class);
    target.tvReferContent = Utils.findRequiredViewAsType(source, R.id.tv_refer_content, "field 'tvReferContent'", TextView.class);
    target.referGroup = Utils.findRequiredView(source, R.id.refer_group, "field 'referGroup'");
    target.tvDeleted = Utils.findRequiredView(source, R.id.tv_deleted, "field 'tvDeleted'");
    target.contentOrReferBottomMargin = Utils.findRequiredView(source, R.id.content_or_refer_bottom_margin, "field 'contentOrReferBottomMargin'");
    target.topicTopDivider = Utils.findRequiredView(source, R.id.topic_top_divider, "field 'topicTopDivider'");
    target.layTopic = Utils.findRequiredView(source, R.id.lay_topic, "field 'layTopic'");
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
  }

  @Override
  public void unbind() {
    MessagePresenter target = this.target;
    // The target reference is cleared before the fields. A repeated unbind therefore fails on this
    // null check instead of nulling fields of a presenter that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here. After unbind the presenter holds no views,
    // and any code that reads them sees null.
    target.layUser = null;
    target.ivAvatar = null;
    target.tvScreenName = null;
    target.tvAction = null;
    target.authorBelowDivider = null;
    target.layPic = null;
    target.ivPic = null;
    target.ivVideoIcon = null;
    target.layAudio = null;
    target.ivAudioBg = null;
    target.ivAudioPic = null;
    target.tvAudioTitle = null;
    target.tvAudioAuthor = null;
    target.tvContent = null;
    target.layRefer = null;
    target.layMedia = null;
    target.ivReferPic = null;
    target.tvReferContent = null;
    target.referGroup = null;
    target.tvDeleted = null;
    target.contentOrReferBottomMargin = null;
    target.topicTopDivider = null;
    target.layTopic = null;
    target.tvTopic = null;
  }
}
