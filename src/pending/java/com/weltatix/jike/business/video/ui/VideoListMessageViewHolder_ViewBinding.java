/*
 * Connects each view field of VideoListMessageViewHolder to its view under the source by id, and
 * later releases those fields. The constructor runs eleven lookups. Each lookup throws with the
 * quoted field name when the id is missing, and the typed lookups also throw when the view has
 * another class. unbind nulls every field and the stored target, so it can succeed only once.
 */
package com.weltatix.jike.business.video.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.VideoLayout;
import com.weltatix.jike.view.widget.action.ActionLayoutStub;
import com.weltatix.jike.widget.view.ConvertView;

public class VideoListMessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its null value is how a repeated unbind is
   * detected.
   */
  private VideoListMessageViewHolder target;

  public VideoListMessageViewHolder_ViewBinding(VideoListMessageViewHolder target, View source) {
    this.target = target;

    // layMessageTopic, headerMask, videoMask and footerMask are plain View fields, so their
    // lookups do no type check.
    target.layMessageTopic = Utils.findRequiredView(source, R.id.lay_message_topic, "field 'layMessageTopic'");
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.ivMessageTopicPic = Utils.findRequiredViewAsType(source, R.id.iv_message_topic_pic, "field 'ivMessageTopicPic'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMessageSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_message_subtitle, "field 'tvMessageSubtitle'", TextView.class);
    target.ivMessageCollect = Utils.findRequiredViewAsType(source, R.id.iv_message_collect, "field 'ivMessageCollect'", ConvertView.class);
    target.layVideo = Utils.findRequiredViewAsType(source, R.id.lay_video, "field 'layVideo'", VideoLayout.class);
    target.layAction = Utils.findRequiredViewAsType(source, R.id.lay_action, "field 'layAction'", ActionLayoutStub.class);
    target.headerMask = Utils.findRequiredView(source, R.id.header_mask, "field 'headerMask'");
    target.videoMask = Utils.findRequiredView(source, R.id.video_mask, "field 'videoMask'");
    target.footerMask = Utils.findRequiredView(source, R.id.footer_mask, "field 'footerMask'");
  }

  @Override
  public void unbind() {
    VideoListMessageViewHolder target = this.target;
    // A second unbind throws IllegalStateException instead of writing the nulls again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layMessageTopic = null;
    target.tvMessageTitle = null;
    target.ivMessageTopicPic = null;
    target.tvContent = null;
    target.tvMessageSubtitle = null;
    target.ivMessageCollect = null;
    target.layVideo = null;
    target.layAction = null;
    target.headerMask = null;
    target.videoMask = null;
    target.footerMask = null;
  }
}
