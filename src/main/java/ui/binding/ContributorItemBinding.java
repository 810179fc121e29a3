/*
 * Binds the contributor_item layout, whose GradualLinearLayout root contains a follow button, a
 * divider, an avatar, a post view, a username text and an achievement text. bind resolves seven
 * child ids in a fixed order, each nested inside the previous null check, so a later id is looked
 * up only after every earlier one is found. On the first miss it throws with that id's resource
 * name; on success the private constructor stores each view in a final field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hms.kit.hihealth.R;
import com.weltatix.jike.bu.main.ui.topicdetail.involved.ContributorPostView;
import com.weltatix.jike.component.user.follow.FollowButton;
import com.weltatix.jike.library.widget.badge.AvatarImageView;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

import io.belvinor.android.widget.slicetext.SliceTextView;

public final class ContributorItemBinding implements ViewBinding {
    private final GradualLinearLayout root;
    public final FollowButton followButton;
    /**
     * Typed as plain View, so any widget class at this id satisfies the lookup.
     */
    public final View divider;
    /**
     * Found under the gradualMask id. It is a child view, separate from the GradualLinearLayout
     * root.
     */
    public final LinearLayout linearLayout;
    public final AvatarImageView avatarView;
    public final ContributorPostView contributorPostView;
    public final SliceTextView sliceTextView;
    public final TextView textView;

    private ContributorItemBinding(GradualLinearLayout root, FollowButton followButton, View divider, LinearLayout linearLayout, AvatarImageView avatarView, ContributorPostView contributorPostView, SliceTextView sliceTextView, TextView textView) {
        this.root = root;
        this.followButton = followButton;
        this.divider = divider;
        this.linearLayout = linearLayout;
        this.avatarView = avatarView;
        this.contributorPostView = contributorPostView;
        this.sliceTextView = sliceTextView;
        this.textView = textView;
    }

    public static ContributorItemBinding bind(View view) {
         int id;
         id = R.id.btnFollow;
        FollowButton followButton = ViewBindings.findChildViewById(view, id);
         if(followButton != null) {
        id = R.id.divider;
        View divider;
        divider = ViewBindings.findChildViewById(view, id);
         if(divider != null) {
        id = R.id.gradualMask;
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
         if(linearLayout != null) {
        id = R.id.ivAvatar;
        AvatarImageView avatarView = ViewBindings.findChildViewById(view, id);
         if(avatarView != null) {
        id = R.id.postView;
        ContributorPostView contributorPostView = ViewBindings.findChildViewById(view, id);
         if(contributorPostView != null) {
        id = R.id.stvUsername;
        SliceTextView sliceTextView = ViewBindings.findChildViewById(view, id);
         if(sliceTextView != null) {
        id = R.id.tvAchievement;
        TextView textView = ViewBindings.findChildViewById(view, id);
         if(textView != null) {
        // All seven lookups succeeded. The root itself is cast rather than searched for, so its
        // type must be GradualLinearLayout or this line throws ClassCastException.
        return new ContributorItemBinding((GradualLinearLayout) view, followButton, divider, linearLayout, avatarView, contributorPostView, sliceTextView, textView);
         }}}}}}}
         String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ContributorItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public GradualLinearLayout getRoot() {
        return root;
    }

    public static ContributorItemBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.contributor_item, parent, false);
        // The inflater's attach flag stays false and the view is added only after inflation. That
        // keeps inflate returning the layout's own root, so bind always receives the
        // GradualLinearLayout and not the parent.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
