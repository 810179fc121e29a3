/*
 * Binds the personal header widget's views. The constructor looks up eighteen views by id in the
 * source view and stores them on the header, and unbind nulls the same eighteen fields. Each
 * lookup is required, so a missing id or a view of the wrong class throws at construction. Unbind
 * may run only once, because it clears its target reference before it clears the fields.
 */
package com.weltatix.jike.business.personal.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.PersonalPageStatsCountLayout;
import com.weltatix.jike.widget.view.FlowLayout;
import com.weltatix.jike.widget.view.badge.BadgeImageView;

public final class PersonalHeaderView_ViewBinding implements Unbinder {
  private PersonalHeaderView target;

  public PersonalHeaderView_ViewBinding(PersonalHeaderView target, View source) {
    this.target = target;

    // layAvatar, layChat and layPersonalPageStatus are fetched as plain Views. The rest are cast
    // to the class named in their call.
    target.layAvatar = Utils.findRequiredView(source, R.id.lay_avatar, "field 'layAvatar'");
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", BadgeImageView.class);
    // PersonalFollowButton needs no import because it sits in this same package.
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", PersonalFollowButton.class);
    target.layChat = Utils.findRequiredView(source, R.id.lay_chat, "field 'layChat'");
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.layRecommendUser = Utils.findRequiredViewAsType(source, R.id.lay_recommend_user, "field 'layRecommendUser'", LinearLayout.class);
    target.layInfoContainer = Utils.findRequiredViewAsType(source, R.id.lay_info_container, "field 'layInfoContainer'", LinearLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.layRoles = Utils.findRequiredViewAsType(source, R.id.lay_roles, "field 'layRoles'", ViewGroup.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // Both tag rows are cast to FlowLayout, so a layout that swaps either one for another
    // container fails the cast check.
    target.layMedalTags = Utils.findRequiredViewAsType(source, R.id.lay_medal_tags, "field 'layMedalTags'", FlowLayout.class);
    target.layTags = Utils.findRequiredViewAsType(source, R.id.lay_tags, "field 'layTags'", FlowLayout.class);
    target.tvRelationMessage = Utils.findRequiredViewAsType(source, R.id.tv_relation_msg, "field 'tvRelationMessage'", TextView.class);
    target.layPersonalPageStatus = Utils.findRequiredView(source, R.id.lay_personal_page_status, "field 'layPersonalPageStatus'");
    // The four stats counters share the PersonalPageStatsCountLayout class and differ only by id.
    target.sclTopicCreated = Utils.findRequiredViewAsType(source, R.id.scl_topic_created, "field 'sclTopicCreated'", PersonalPageStatsCountLayout.class);
    target.sclTopicSubscribed = Utils.findRequiredViewAsType(source, R.id.scl_topic_subscribed, "field 'sclTopicSubscribed'", PersonalPageStatsCountLayout.class);
    target.sclFollowingCount = Utils.findRequiredViewAsType(source, R.id.scl_following_count, "field 'sclFollowingCount'", PersonalPageStatsCountLayout.class);
    target.sclFollowedCount = Utils.findRequiredViewAsType(source, R.id.scl_followed_count, "field 'sclFollowedCount'", PersonalPageStatsCountLayout.class);
  }

  @Override
  public void unbind() {
    PersonalHeaderView target = this.target;
    // Guards against a double unbind: the first call sets target to null, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. A field added above must also be nulled
    // here, or the header keeps a view reference after unbinding.
    target.layAvatar = null;
    target.ivAvatar = null;
    target.btnFollow = null;
    target.layChat = null;
    target.tvChat = null;
    target.layRecommendUser = null;
    target.layInfoContainer = null;
    target.tvUsername = null;
    target.layRoles = null;
    target.tvDescription = null;
    target.layMedalTags = null;
    target.layTags = null;
    target.tvRelationMessage = null;
    target.layPersonalPageStatus = null;
    target.sclTopicCreated = null;
    target.sclTopicSubscribed = null;
    target.sclFollowingCount = null;
    target.sclFollowedCount = null;
  }
}
