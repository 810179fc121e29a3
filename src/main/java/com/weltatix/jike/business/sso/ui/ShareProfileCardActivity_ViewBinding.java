/*
 * Binds the profile card's avatar, background, name, follow and follower text, bio, QR block,
 * slogan and related views after the shared card views are bound in super. Every lookup is
 * required, so each id below must exist in the inflated layout or binding throws.
 */
package com.weltatix.jike.business.sso.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class ShareProfileCardActivity_ViewBinding extends ShareCardActivity_ViewBinding {
  private ShareProfileCardActivity target;

  public ShareProfileCardActivity_ViewBinding(ShareProfileCardActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivProfileBackground = Utils.findRequiredViewAsType(source, R.id.iv_profile_background, "field 'ivProfileBackground'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVerified = Utils.findRequiredViewAsType(source, R.id.tv_verified, "field 'tvVerified'", TextView.class);
    // tvFollow comes from btn_follow; typing it as TextView accepts a Button, since Button extends
    // TextView.
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'tvFollow'", TextView.class);
    target.tvFollower = Utils.findRequiredViewAsType(source, R.id.tv_follower, "field 'tvFollower'", TextView.class);
    target.tvBio = Utils.findRequiredViewAsType(source, R.id.tv_bio, "field 'tvBio'", TextView.class);
    target.tvQrTitle = Utils.findRequiredViewAsType(source, R.id.tv_qr_title, "field 'tvQrTitle'", TextView.class);
    target.tvQrSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_qr_subtitle, "field 'tvQrSubtitle'", TextView.class);
    target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvSlogan'", TextView.class);
    // layProfileInfo is cast to ViewGroup, so this id must name a layout, not a single widget.
    target.layProfileInfo = Utils.findRequiredViewAsType(source, R.id.lay_profile_info, "field 'layProfileInfo'", ViewGroup.class);
    target.tvCardRecall = Utils.findRequiredViewAsType(source, R.id.tv_card_recall, "field 'tvCardRecall'", TextView.class);
    // profileShareBottomBackground, layQrCode and scrollView are bound as plain View, so no widget
    // type is checked for them.
    target.profileShareBottomBackground = Utils.findRequiredView(source, R.id.view_profile_share_bottom_background, "field 'profileShareBottomBackground'");
    target.layQrCode = Utils.findRequiredView(source, R.id.lay_qr_code, "field 'layQrCode'");
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
    target.scrollView = Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
  }
}
