/*
 * Assigns the header views of a MessageHeadPresenter from the source view: topic picture, avatar
 * stack, topic text, switching content text, header layout, two time texts and a divider. unbind
 * drops the presenter reference and sets each of these fields to null. Unlike the other bindings
 * here, unbind has no guard on the stored presenter.
 */
package com.weltatix.jike.business.feed.ui.card.message.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.business.feed.ui.widget.TextSwitchView;
import com.weltatix.jike.core.da.view.DaView;
import com.weltatix.jike.view.widget.AvatarStackLayout;

public final class MessageHeadPresenter_ViewBinding implements Unbinder {
  private MessageHeadPresenter target;

  public MessageHeadPresenter_ViewBinding(MessageHeadPresenter target, View source) {
    this.target = target;

    target.ivTopicPic = Utils.findRequiredViewAsType(source, R.id.iv_topic_pic, "field 'ivTopicPic'", ImageView.class);
    target.layAvatar = Utils.findRequiredViewAsType(source, R.id.lay_avatar, "field 'layAvatar'", AvatarStackLayout.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tsContent = Utils.findRequiredViewAsType(source, R.id.ts_content, "field 'tsContent'", TextSwitchView.class);
    // The header layout is stored as a plain View with no type check.
    target.layMessageHeader = Utils.findRequiredView(source, R.id.lay_message_header, "field 'layMessageHeader'");
    // The field tvTimeInTopicDetail is bound to the id tv_title_time, so the field name and the id
    // do not match.
    target.tvTimeInTopicDetail = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tvTimeInTopicDetail'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The divider must be a DaView, not a plain View.
    target.headerDivider = Utils.findRequiredViewAsType(source, R.id.header_divider, "field 'headerDivider'", DaView.class);
  }

  @Override
  public void unbind() {
    MessageHeadPresenter target = this.target;
    // target is cleared before the fields are nulled, using the local copy taken just above.
    this.target = null;

    target.ivTopicPic = null;
    target.layAvatar = null;
    target.tvTopic = null;
    target.tsContent = null;
    target.layMessageHeader = null;
    target.tvTimeInTopicDetail = null;
    target.tvTime = null;
    target.headerDivider = null;
  }

}
