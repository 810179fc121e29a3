/*
 * Binds the shimmer_placeholder layout, whose root is a RelativeLayout, into typed fields. These
 * cover three image views, a FrameLayout, a ShimmerFrameLayout, a text view, and the root itself
 * exposed again as rootContainer. bind casts the root first, then looks up six children by ID in a
 * fixed order. It throws a NullPointerException named after the first child that is absent. Both
 * inflate overloads build the tree from the layout and finish through bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.shimmer.ShimmerFrameLayout;

public final class ShimmerPlaceholderBinding implements ViewBinding {
    /**
     * Same object as rootContainer, because bind passes the cast root for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * android.widget.RelativeLayout
     */
    @NonNull
    public final RelativeLayout rootContainer;

    /**
     * android.widget.ImageView
     */
    @NonNull
    public final ImageView coverImage;

    /**
     * android.widget.ImageView
     */
    @NonNull
    public final ImageView avatarImage;

    /**
     * android.widget.ImageView
     */
    @NonNull
    public final ImageView badgeImage;

    /**
     * android.widget.FrameLayout
     */
    @NonNull
    public final FrameLayout shimmerContainer;

    /**
     * com.weltatix.jike.library.widget.view.shimmer.ShimmerFrameLayout
     */
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * android.widget.TextView
     */
    @NonNull
    public final TextView titleText;

    /**
     * The first two parameters receive the same view from bind.
     */
    private ShimmerPlaceholderBinding(@NonNull RelativeLayout rootView,
                                      @NonNull RelativeLayout rootContainer, @NonNull ImageView coverImage,
                                      @NonNull ImageView avatarImage, @NonNull ImageView badgeImage,
                                      @NonNull FrameLayout shimmerContainer, @NonNull ShimmerFrameLayout shimmerLayout,
                                      @NonNull TextView titleText) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.shimmerContainer = shimmerContainer;
        this.shimmerLayout = shimmerLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent and no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params during inflation; with attachToParent true, it must
        // be non-null for the addView below.
        View root = inflater.inflate(R.layout.shimmer_placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerPlaceholderBinding bind(@NonNull View rootView) {

        // The cast happens before any lookup, so a root that is not a RelativeLayout throws
        // ClassCastException before a missing child could be reported.
        RelativeLayout rootContainer = (RelativeLayout) rootView;
        int id;
        missingId:
        {
            // id is set before each lookup so that a break leaves the absent view's ID in it.
            // Mapping: iv_link_delete fills coverImage, iv_link_pic fills avatarImage and iv_media
            // fills badgeImage.
            id = R.id.iv_link_delete;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.iv_link_pic;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.iv_media;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            // lay_link_pic fills shimmerContainer, and lay_shimmer, the ShimmerFrameLayout, fills
            // shimmerLayout.
            id = R.id.lay_link_pic;
            FrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContainer == null) {
                break missingId;
            }

            id = R.id.lay_shimmer;
            ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            // titleText holds the view with ID tv_link_info.
            id = R.id.tv_link_info;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // rootContainer fills both the rootView and rootContainer slots, so getRoot() and
            // rootContainer are one view.
            return new ShimmerPlaceholderBinding(rootContainer, rootContainer,
                    coverImage, avatarImage, badgeImage, shimmerContainer, shimmerLayout, titleText);
        }
        // Reached only by a break, with id naming the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
