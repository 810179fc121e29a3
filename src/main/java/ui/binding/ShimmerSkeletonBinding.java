/*
 * Holds typed references to the views of the shimmer_skeleton layout, whose root is a FrameLayout.
 * inflate creates the tree and passes its root to bind. bind checks eight child IDs in a fixed
 * order and throws with the first one that is absent. The root is stored both as the private root
 * behind getRoot and as the public rootContainer field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.shimmer.ShimmerFrameLayout;

public final class ShimmerSkeletonBinding implements ViewBinding {
    public final ImageView firstImage;

    public final FrameLayout firstContainer;

    public final ImageView secondImage;

    public final FrameLayout secondContainer;

    public final ImageView thirdImage;

    public final FrameLayout thirdContainer;

    public final ShimmerFrameLayout shimmer;

    /**
     * Same FrameLayout as root, cast from rootView inside bind.
     */
    public final FrameLayout rootContainer;

    public final TextView label;

    private final FrameLayout root;

    private ShimmerSkeletonBinding(FrameLayout root, ImageView firstImage, ImageView secondImage,
                                   ImageView thirdImage, FrameLayout firstContainer,
                                   FrameLayout secondContainer, FrameLayout thirdContainer,
                                   ShimmerFrameLayout shimmer, FrameLayout rootContainer,
                                   TextView label) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.shimmer = shimmer;
        this.rootContainer = rootContainer;
        this.label = label;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * id is updated before each lookup, so the first null result breaks out with id naming that
     * view. For example, if every image is present but layContainer is absent, the message names
     * layContainer and no later ID is checked.
     */
    public static ShimmerSkeletonBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_camera;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }
            id = R.id.iv_new_personal_update_avatar;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }
            id = R.id.iv_setting;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }
            id = R.id.layAppBar;
            FrameLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
            if (firstContainer == null) {
                break missingId;
            }
            id = R.id.layContainer;
            FrameLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
            if (secondContainer == null) {
                break missingId;
            }
            id = R.id.layContainerError;
            FrameLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
            if (thirdContainer == null) {
                break missingId;
            }
            id = R.id.lay_shimmer_loading;
            ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
            if (shimmer == null) {
                break missingId;
            }
            // This cast runs after the seven lookups above but before tv_tab_title. A root that is
            // not a FrameLayout therefore fails with ClassCastException even when tv_tab_title is
            // also missing.
            FrameLayout rootContainer = (FrameLayout) rootView;
            id = R.id.tv_tab_title;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            // The arguments follow the constructor's order, which groups the three images before
            // the three containers. Swapping two views of the same type would compile and bind the
            // wrong ones.
            return new ShimmerSkeletonBinding(((FrameLayout) rootView), firstImage, secondImage, thirdImage, firstContainer, secondContainer, thirdContainer, shimmer, rootContainer, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ShimmerSkeletonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShimmerSkeletonBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        // Always inflated unattached so the FrameLayout root is returned. With attachToParent
        // true, the caller must pass a non-null parent.
        View root = inflater.inflate(R.layout.shimmer_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
