/*
 * Sets the topic share card's view fields on a ShareTopicCardActivity by looking each one up by
 * layout id in the source view tree, with each lookup failing fast when its view is absent or of
 * the wrong class.
 */
package com.weltatix.jike.business.sso.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.AvatarStackLayout;

/**
 * Binds the topic card's views after super() assigns the shared card fields.
 */
public final class ShareTopicCardActivity_ViewBinding extends ShareCardActivity_ViewBinding {
  private ShareTopicCardActivity target;

  public ShareTopicCardActivity_ViewBinding(ShareTopicCardActivity target, View source) {
    // The superclass constructor binds the shared card fields onto this same target first, so only
    // topic-specific views are looked up here.
    super(target, source);

    this.target = target;

    // Each lookup throws if source lacks the id or the view is not the given class, and the quoted
    // field name is included in that error.
    target.ivTopicPic = Utils.findRequiredViewAsType(source, R.id.iv_topic_pic, "field 'ivTopicPic'", ImageView.class);
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
    target.tvTopicSubscribeCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_subscribe_count, "field 'tvTopicSubscribeCount'", TextView.class);
    target.tvTopicDescription = Utils.findRequiredViewAsType(source, R.id.tv_topic_description, "field 'tvTopicDescription'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.tvScreenName = Utils.findRequiredViewAsType(source, R.id.tv_screen_name, "field 'tvScreenName'", TextView.class);
    // layAvatar is the only field here typed as a custom widget, AvatarStackLayout. The others are
    // plain ImageView or TextView.
    target.layAvatar = Utils.findRequiredViewAsType(source, R.id.lay_avatar, "field 'layAvatar'", AvatarStackLayout.class);
    // A new view field on the activity needs its own lookup line here, with a matching id and
    // class.
    target.ivNoFollow = Utils.findRequiredViewAsType(source, R.id.iv_no_follow, "field 'ivNoFollow'", ImageView.class);
  }
}
