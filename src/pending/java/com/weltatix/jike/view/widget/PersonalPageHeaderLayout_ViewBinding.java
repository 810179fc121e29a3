/*
 * Finds each header view by id inside the source view and stores it in the matching field of the
 * PersonalPageHeaderLayout target, checked against the field's type. Every view is looked up once,
 * in the constructor, so a missing or mistyped view fails at bind time and not on first use.
 * unbind reverses the work by nulling the same fields, and it may run only once per binding.
 * Between the two calls, the header's methods can rely on these fields being non-null.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class PersonalPageHeaderLayout_ViewBinding implements Unbinder {

	/**
	 * Set by the constructor and cleared by unbind. A null here is the only record that this
	 * binding was already released.
	 */
	private PersonalPageHeaderLayout target;

	public PersonalPageHeaderLayout_ViewBinding(PersonalPageHeaderLayout target, View source) {
		this.target = target;

		// ButterKnife's findRequiredViewAsType throws if the id is absent from source or the view
		// is not an instance of the given class. The quoted field name goes into that exception's
		// message so the failing binding can be identified.
		target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
		target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
		target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
		target.sclTopicCreated = Utils.findRequiredViewAsType(source, R.id.scl_topic_created, "field 'sclTopicCreated'", PersonalPageStatsCountLayout.class);
		target.sclTopicSubscribed = Utils.findRequiredViewAsType(source, R.id.scl_topic_subscribed, "field 'sclTopicSubscribed'", PersonalPageStatsCountLayout.class);
		target.sclFollowingCount = Utils.findRequiredViewAsType(source, R.id.scl_following_count, "field 'sclFollowingCount'", PersonalPageStatsCountLayout.class);
		target.sclFollowedCount = Utils.findRequiredViewAsType(source, R.id.scl_followed_count, "field 'sclFollowedCount'", PersonalPageStatsCountLayout.class);
		target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
		target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", FollowButton.class);
		target.tvVerifyMsg = Utils.findRequiredViewAsType(source, R.id.tv_verify_message, "field 'tvVerifyMsg'", TextView.class);
		target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
		target.tvSelectedCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectedCount'", TextView.class);
		target.tvRelationMsg = Utils.findRequiredViewAsType(source, R.id.tv_relation_msg, "field 'tvRelationMsg'", TextView.class);
		// This field is a plain View, so no class is passed for a cast. ButterKnife's
		// findRequiredView throws when the id is missing.
		target.layCpStatusContainer = Utils.findRequiredView(source, R.id.lay_cp_status_container, "field 'layCpStatusContainer'");
		target.layRecommendUser = Utils.findRequiredViewAsType(source, R.id.lay_recommend_user, "field 'layRecommendUser'", FrameLayout.class);
		target.btnChat = Utils.findRequiredViewAsType(source, R.id.btn_chat, "field 'btnChat'", ImageButton.class);
	}

	@Override
	public void unbind() {
		// The local copy keeps the header reachable for nulling its fields after this.target has
		// been cleared on the next lines.
		PersonalPageHeaderLayout target = this.target;
		// A second unbind throws, because target is cleared before the fields are nulled.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this point any target method that touches these fields gets a
		// NullPointerException.
		target.ivBg = null;
		target.tvUsername = null;
		target.tvDescription = null;
		target.sclTopicCreated = null;
		target.sclTopicSubscribed = null;
		target.sclFollowingCount = null;
		target.sclFollowedCount = null;
		target.ivAvatar = null;
		target.btnFollow = null;
		target.tvVerifyMsg = null;
		target.tvLikeCount = null;
		target.tvSelectedCount = null;
		target.tvRelationMsg = null;
		target.layCpStatusContainer = null;
		target.layRecommendUser = null;
		target.btnChat = null;
	}
}
