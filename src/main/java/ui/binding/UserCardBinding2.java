/*
 * Binds the user_card2 layout, whose root must be a CardView, into ten final fields. Among them
 * are a FollowButton, an AvatarImageView, four ImageViews, a GradualLinearLayout, two TextViews
 * and a SliceTextView. Both inflate overloads end in bind. bind looks up ten ids in a fixed order
 * and returns an instance only when all are found. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.weltatix.jike.R;
import com.weltatix.jike.component.user.follow.FollowButton;
import com.weltatix.jike.library.widget.badge.AvatarImageView;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

import io.belvinor.android.widget.slicetext.SliceTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserCardBinding2 implements ViewBinding {
    private final CardView root;

    @NonNull
    public final FollowButton followButton;

    @NonNull
    public final AvatarImageView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView verifiedImage;

    @NonNull
    public final ImageView vipImage;

    @NonNull
    public final GradualLinearLayout infoLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView descText;

    @NonNull
    public final SliceTextView contentText;

    private UserCardBinding2(@NonNull CardView rootView, @NonNull FollowButton followButton,
            @NonNull AvatarImageView avatarImage, @NonNull ImageView badgeImage,
            @NonNull ImageView coverImage, @NonNull ImageView verifiedImage,
            @NonNull ImageView vipImage, @NonNull GradualLinearLayout infoLayout,
            @NonNull TextView nameText, @NonNull TextView descText,
            @NonNull SliceTextView contentText) {
        this.root = rootView;
        this.followButton = followButton;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.coverImage = coverImage;
        this.verifiedImage = verifiedImage;
        this.vipImage = vipImage;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.descText = descText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static UserCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, supplies layout params only. A true attachToParent needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.user_card2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserCardBinding2 bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with the id of the missing view.
        missingId:
        {
            id = R.id.btnFollow;
            // The view with id btnFollow must be a FollowButton, and likewise ivAvatar must be an
            // AvatarImageView. Otherwise the cast throws ClassCastException instead of breaking
            // out.
            FollowButton followButton = (FollowButton) ViewBindings.findChildViewById(rootView, R.id.btnFollow);
            if (followButton == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            AvatarImageView avatarImage = (AvatarImageView) ViewBindings.findChildViewById(rootView, R.id.ivAvatar);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.ivClose;
            // badgeImage is bound to ivClose, and coverImage, verifiedImage and vipImage to
            // ivPic1, ivPic2 and ivPic3. Match fields to ids by these lookups, not by the field
            // names.
            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivClose);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.ivPic1;
            ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivPic1);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.ivPic2;
            ImageView verifiedImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivPic2);
            if (verifiedImage == null) {
                break missingId;
            }

            id = R.id.ivPic3;
            ImageView vipImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivPic3);
            if (vipImage == null) {
                break missingId;
            }

            id = R.id.layRoot;
            // infoLayout holds the child with id layRoot, which is a descendant and not the
            // CardView root itself.
            GradualLinearLayout infoLayout = (GradualLinearLayout) ViewBindings.findChildViewById(rootView, R.id.layRoot);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.tvBio;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBio);
            if (nameText == null) {
                break missingId;
            }

            // The lookups are scoped to rootView's descendants. An id such as tvContent can
            // therefore also appear in other layouts without being confused here.
            id = R.id.tvContent;
            TextView descText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvContent);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tvUsername;
            // The view with id tvUsername must be a SliceTextView for this cast to succeed.
            SliceTextView contentText = (SliceTextView) ViewBindings.findChildViewById(rootView, R.id.tvUsername);
            if (contentText == null) {
                break missingId;
            }

            // This is reached only after all ten lookups succeed. The root cast is the last step
            // that can fail.
            return new UserCardBinding2((CardView) rootView, followButton, avatarImage, badgeImage,
                    coverImage, verifiedImage, vipImage, infoLayout, nameText, descText,
                    contentText);
        }
        // Example: the first six ids are found and layRoot is not, so id holds R.id.layRoot and
        // the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
