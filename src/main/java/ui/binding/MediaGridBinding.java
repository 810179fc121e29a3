/*
 * Binds the media_grid layout, which is inflated straight into a parent supplied by the caller
 * rather than into a root of its own. inflate therefore binds that parent, and getRoot returns the
 * parent as a plain View. bind looks up nine children in order (a divider, two Groups, four
 * images, an overlay and a footer) and throws, naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;

import java.util.Objects;

public final class MediaGridBinding implements ViewBinding {
    /**
     * The view bind was given, which is the parent when called from inflate. No cast is made, so
     * any View type is accepted.
     */
    private final View rootView;

    public final View topDivider;

    /**
     * A ConstraintLayout Group, found by id like the other children.
     */
    public final Group firstGroup;

    public final Group secondGroup;

    public final ImageView imageOne;

    public final ImageView imageTwo;

    public final ImageView imageThree;

    public final ImageView imageFour;

    /**
     * Holds the view found under id vOverlay.
     */
    public final View overlayView;

    /**
     * Holds the view found under id vFooter.
     */
    public final View footerView;

    private MediaGridBinding(View rootView, View topDivider, Group firstGroup, Group secondGroup,
            ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour,
            View overlayView, View footerView) {
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.overlayView = overlayView;
        this.footerView = footerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent: the layout's views must go into an existing parent.
     */
    public static MediaGridBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Fails at once with the message parent, rather than later inside the inflater.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent, so they become its
        // children and parent is what bind searches.
        inflater.inflate(R.layout.media_grid, parent);
        // The binding's root is parent itself, not a newly created view.
        return bind(parent);
    }

    /**
     * No root cast is made, so of the failures shown here only a missing id can make this throw.
     */
    public static MediaGridBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.dividerView;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.firstGroup;
            Group firstGroup = ViewBindings.findChildViewById(rootView, id);
            if (firstGroup == null) {
                break missingId;
            }

            id = R.id.secondGroup;
            Group secondGroup = ViewBindings.findChildViewById(rootView, id);
            if (secondGroup == null) {
                break missingId;
            }

            id = R.id.imageOne;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.imageTwo;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.imageThree;
            ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            id = R.id.imageFour;
            ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
            if (imageFour == null) {
                break missingId;
            }

            id = R.id.vOverlay;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }

            id = R.id.vFooter;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            // rootView is passed on as it is; there is no root type to check.
            return new MediaGridBinding(rootView, topDivider, firstGroup, secondGroup, imageOne,
                    imageTwo, imageThree, imageFour, overlayView, footerView);
        }
        // For example, if imageThree is absent, imageFour, vOverlay and vFooter are not looked up,
        // and the message names imageThree.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
