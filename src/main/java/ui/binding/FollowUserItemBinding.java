/*
 * Binds the follow_user_item layout, whose root is a LinearLayout, into typed fields for a follow
 * button, an avatar, an icon, text views and nested containers. Both inflate paths build the tree
 * and call bind. bind runs nine ID lookups in a fixed order and builds the binding only if all of
 * them succeed. At the first absent view it leaves the labelled block and throws a
 * NullPointerException carrying that view's resource name. Field names and IDs do not match one to
 * one, so the lookup sequence in bind is where to see which ID feeds which field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.component.user.follow.FollowButton;
import com.weltatix.jike.library.widget.badge.AvatarImageView;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

import io.belvinor.android.widget.slicetext.SliceTextView;

public final class FollowUserItemBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * com.weltatix.jike.component.user.follow.FollowButton
     */
    @NonNull
    public final FollowButton followButton;

    /**
     * androidx.constraintlayout.widget.ConstraintLayout
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * com.weltatix.jike.library.widget.gradual.GradualLinearLayout
     */
    @NonNull
    public final GradualLinearLayout gradualLayout;

    /**
     * com.weltatix.jike.library.widget.badge.AvatarImageView
     */
    @NonNull
    public final AvatarImageView avatarImage;

    /**
     * android.widget.ImageView
     */
    @NonNull
    public final ImageView moreIcon;

    /**
     * android.widget.TextView
     */
    @NonNull
    public final TextView nameText;

    /**
     * io.belvinor.android.widget.slicetext.SliceTextView
     */
    @NonNull
    public final SliceTextView contentText;

    /**
     * android.widget.TextView
     */
    @NonNull
    public final TextView timeText;

    /**
     * android.widget.LinearLayout
     */
    @NonNull
    public final LinearLayout tagsLayout;

    /**
     * Receives only views that bind has already checked for null; the argument order in bind
     * matches this parameter order.
     */
    private FollowUserItemBinding(@NonNull LinearLayout rootView, @NonNull FollowButton followButton,
                                  @NonNull ConstraintLayout contentLayout,
                                  @NonNull GradualLinearLayout gradualLayout,
                                  @NonNull AvatarImageView avatarImage, @NonNull ImageView moreIcon,
                                  @NonNull TextView nameText, @NonNull SliceTextView contentText,
                                  @NonNull TextView timeText, @NonNull LinearLayout tagsLayout) {
        this.rootView = rootView;
        this.followButton = followButton;
        this.contentLayout = contentLayout;
        this.gradualLayout = gradualLayout;
        this.avatarImage = avatarImage;
        this.moreIcon = moreIcon;
        this.nameText = nameText;
        this.contentText = contentText;
        this.timeText = timeText;
        this.tagsLayout = tagsLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FollowUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent and no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FollowUserItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params derived from
        // parent. If attachToParent is true while parent is null, addView throws.
        View root = inflater.inflate(R.layout.follow_user_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FollowUserItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is reassigned before each lookup so that a break leaves the missing view's ID in
            // it. If several views are missing, only the first in this sequence is named.
            id = R.id.btnFollow;
            FollowButton followButton = ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }

            // contentLayout is taken from gradualMask. Below, gradualLayout comes from layContent
            // and tagsLayout from layName.
            id = R.id.gradualMask;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // moreIcon holds the view with ID ivClose.
            id = R.id.ivClose;
            ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
            if (moreIcon == null) {
                break missingId;
            }

            id = R.id.layContent;
            GradualLinearLayout gradualLayout = ViewBindings.findChildViewById(rootView, id);
            if (gradualLayout == null) {
                break missingId;
            }

            id = R.id.layName;
            LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }

            // Text mapping: tvBio fills nameText, tvReason fills timeText, and tvUsername, a
            // SliceTextView, fills contentText.
            id = R.id.tvBio;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tvReason;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tvUsername;
            SliceTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root and throws ClassCastException otherwise; it runs
            // only after all nine lookups succeed.
            return new FollowUserItemBinding((LinearLayout) rootView, followButton, contentLayout,
                    gradualLayout, avatarImage, moreIcon, nameText, contentText, timeText,
                    tagsLayout);
        }
        // Reached only through a break, with id naming the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
