/*
 * Inflates or wraps the avatar_item2 layout and exposes its avatar image, Lottie ring animation
 * and screen-name text as typed fields. Both inflate overloads end in bind, which can also be
 * called on an existing view tree. bind looks up the three children in a fixed order and stops at
 * the first one that is absent, reporting its resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.badge.AvatarImageView;

public final class AvatarItemBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AvatarImageView avatarView;
    public final LottieAnimationView animationView;
    public final TextView titleView;

    private AvatarItemBinding2(ConstraintLayout root, AvatarImageView avatarImageView, LottieAnimationView lottieAnimationView, TextView textView) {
        this.rootView = root;
        this.avatarView = avatarImageView;
        this.animationView = lottieAnimationView;
        this.titleView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static AvatarItemBinding2 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false, so viewGroup only supplies layout
     * params; it is added by hand afterwards when z is true. With z true, viewGroup must be
     * non-null, since addView is called on it.
     */
    public static AvatarItemBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.avatar_item2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static AvatarItemBinding2 bind(View view) {
        // i always holds the ID currently being looked up, so the exception names exactly the
        // missing view. For example, if ivAvatar is found but liveAnimatedRing is not, i is
        // R.id.liveAnimatedRing when the throw runs.
        int i = R.id.ivAvatar;
        AvatarImageView avatarImageView = (AvatarImageView) ViewBindings.findChildViewById(view, R.id.ivAvatar);
        if (avatarImageView != null) {
            i = R.id.liveAnimatedRing;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.liveAnimatedRing);
            if (lottieAnimationView != null) {
                i = R.id.tvScreenName;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvScreenName);
                if (textView != null) {
                    // The root is cast to ConstraintLayout, so binding a view of another type
                    // throws ClassCastException instead of the NullPointerException below.
                    return new AvatarItemBinding2((ConstraintLayout) view, avatarImageView, lottieAnimationView, textView);
                }
            }
        }
        // Reached only when one of the nested checks fails; getResourceName turns the int ID into
        // its readable package:id/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
