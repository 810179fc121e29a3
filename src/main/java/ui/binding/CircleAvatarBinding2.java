/*
 * Holds typed references to the three child views of the circle_avatar2 layout, under a
 * ConstraintLayout root. inflate creates the tree and hands its root to bind. bind looks up the
 * children in a fixed order and throws with the first one it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.CircleImageView;

public final class CircleAvatarBinding2 implements ViewBinding {
    public final CircleImageView avatar;

    public final ImageView imageBadge;

    public final View dividerView;

    private final ConstraintLayout root;

    private CircleAvatarBinding2(ConstraintLayout root, CircleImageView avatar, ImageView imageBadge,
                                 View dividerView) {
        this.root = root;
        this.avatar = avatar;
        this.imageBadge = imageBadge;
        this.dividerView = dividerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups run in the order ivClose, ivPic, vBorder, and id is set before each so the throw
     * below can name whichever was missing first. The root cast happens only after all three are
     * found, so a root of the wrong type fails with ClassCastException at the constructor call
     * instead.
     */
    public static CircleAvatarBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivClose;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.ivPic;
            ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
            if (imageBadge == null) {
                break missingId;
            }
            id = R.id.vBorder;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            return new CircleAvatarBinding2(((ConstraintLayout) rootView), avatar, imageBadge, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CircleAvatarBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CircleAvatarBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflated without attaching so that the layout root comes back. If attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.circle_avatar2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
