/*
 * Binds the topic_detail layout, whose root is a NestedScrollView, to fourteen children: a
 * divider, three images, header and tag layouts, a Group, a plugins layout, an avatar stack and
 * five text views. bind walks the ids in a fixed order, each lookup guarded by the success of the
 * previous one. It builds the binding only when all are found and otherwise throws a
 * NullPointerException naming the first missing id. Both inflate overloads inflate the layout and
 * delegate to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.huawei.hms.kit.hihealth.R;
import com.weltatix.jike.bu.main.ui.topicdetail.widget.TopicPluginsLayout;
import com.weltatix.jike.library.widget.view.AvatarStackLayout;

public final class TopicDetailBinding implements androidx.viewbinding.ViewBinding {

	/**
	 * Typed as a plain View, since bind applies no cast to the view found under divider.
	 */
	public final View divider;

	/**
	 * Found under ivArrowMore.
	 */
	public final ImageView coverImage;

	public final ImageView avatarImage;

	/**
	 * Found under ivTopicSubscribeStatus.
	 */
	public final ImageView badgeImage;

	public final ConstraintLayout headerLayout;

	/**
	 * Found under laySubscribeStatus.
	 */
	public final LinearLayout tagLayout;

	/**
	 * A ConstraintLayout Group helper found under layTopicAppGroup; it is itself a view, so the id
	 * lookup returns it.
	 */
	public final Group group;

	public final TopicPluginsLayout pluginsLayout;

	public final AvatarStackLayout avatarStack;

	/**
	 * Found under tvTopicBulletin.
	 */
	public final TextView titleText;

	/**
	 * Found under tvTopicIntroduce.
	 */
	public final TextView subtitleText;

	/**
	 * Found under tvTopicSubscribeCount.
	 */
	public final TextView descriptionText;

	/**
	 * Found under tvTopicSubscribeStatus.
	 */
	public final TextView timeText;

	/**
	 * Found under tvTopicTitle.
	 */
	public final TextView countText;
	private final NestedScrollView root;

	/**
	 * The same object as root; bind passes the cast header view for both.
	 */
	public final NestedScrollView scrollView;

	/**
	 * Parameter order follows the field grouping, not the lookup order: scrollView sits between
	 * avatarStack and titleText.
	 */
	private TopicDetailBinding(NestedScrollView rootView, View divider, ImageView coverImage, ImageView avatarImage, ImageView badgeImage, ConstraintLayout headerLayout, LinearLayout tagLayout, Group group, TopicPluginsLayout pluginsLayout, AvatarStackLayout avatarStack, NestedScrollView scrollView, TextView titleText, TextView subtitleText, TextView descriptionText, TextView timeText, TextView countText) {
		this.root = rootView;
		this.divider = divider;
		this.coverImage = coverImage;
		this.avatarImage = avatarImage;
		this.badgeImage = badgeImage;
		this.headerLayout = headerLayout;
		this.tagLayout = tagLayout;
		this.group = group;
		this.pluginsLayout = pluginsLayout;
		this.avatarStack = avatarStack;
		this.scrollView = scrollView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.descriptionText = descriptionText;
		this.timeText = timeText;
		this.countText = countText;
	}

	/**
	 * Lookup order: divider, ivArrowMore, ivTopicAvatar, ivTopicSubscribeStatus, layContainer,
	 * laySubscribeStatus, layTopicAppGroup, layTopicPlugins, layTopicUsers, then the five text
	 * ids. For example, if only tvTopicSubscribeCount is missing, the twelve lookups before it
	 * succeed, id is left at that id and the message names it.
	 */
	public static TopicDetailBinding bind(View header) {
		int id = R.id.divider;
		View divider = androidx.viewbinding.ViewBindings.findChildViewById(header, id);
		if (divider != null) {
			id = R.id.ivArrowMore;
			ImageView coverImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
			if (coverImage != null) {
				id = R.id.ivTopicAvatar;
				ImageView avatarImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
				if (avatarImage != null) {
					id = R.id.ivTopicSubscribeStatus;
					ImageView badgeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
					if (badgeImage != null) {
						id = R.id.layContainer;
						// R.id.layContainer is also used by MainScreenBinding, where it is cast to
						// RelativeLayout. Each layout sets its own view type, so the two casts do
						// not conflict.
						ConstraintLayout headerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
						if (headerLayout != null) {
							id = R.id.laySubscribeStatus;
							LinearLayout tagLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
							if (tagLayout != null) {
								id = R.id.layTopicAppGroup;
								Group group = (Group) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
								if (group != null) {
									id = R.id.layTopicPlugins;
									TopicPluginsLayout pluginsLayout = (TopicPluginsLayout) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
									if (pluginsLayout != null) {
										id = R.id.layTopicUsers;
										AvatarStackLayout avatarStack = (AvatarStackLayout) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
										if (avatarStack != null) {
											// The root cast happens partway through the chain,
											// after nine successful lookups. A
											// non-NestedScrollView root therefore throws
											// ClassCastException at this point rather than at the
											// end.
											NestedScrollView scrollView = (NestedScrollView) header;
											id = R.id.tvTopicBulletin;
											TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
											if (titleText != null) {
												id = R.id.tvTopicIntroduce;
												TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
												if (subtitleText != null) {
													id = R.id.tvTopicSubscribeCount;
													TextView descriptionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
													if (descriptionText != null) {
														id = R.id.tvTopicSubscribeStatus;
														TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
														if (timeText != null) {
															id = R.id.tvTopicTitle;
															TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(header, id);
															if (countText != null) {
																// scrollView is passed twice, once as the root and
																// once as the public scrollView field.
																return new TopicDetailBinding(scrollView, divider, coverImage, avatarImage, badgeImage, headerLayout, tagLayout, group, pluginsLayout, avatarStack, scrollView, titleText, subtitleText, descriptionText, timeText, countText);
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(header.getResources().getResourceName(id)));
	}

	public static TopicDetailBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@Override
	public NestedScrollView getRoot() {
		return this.root;
	}

	/**
	 * Inflates with attachToRoot false so the parent only supplies layout params, then attaches by
	 * hand when asked. parent must be non-null if attachToParent is true.
	 */
	public static TopicDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View view = inflater.inflate(R.layout.topic_detail, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}

		return bind(view);
	}
}
