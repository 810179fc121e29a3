/*
 * Binds the image_text3 layout to its ConstraintLayout root, two ImageViews and a TextView.
 * inflate builds the tree and passes the root to bind. bind finds ivEndIcon, ivPreIcon and tvTitle
 * in that order, throws naming the first one missing, and otherwise calls the private constructor.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.weltatix.jike.R;

public final class ImageTextBinding3 implements androidx.viewbinding.ViewBinding {
    /**
     * Holds the view with id ivEndIcon, while iconRight holds ivPreIcon. The pairing is made in
     * bind.
     */
    public final ImageView iconLeft;

    public final ImageView iconRight;

    public final TextView labelText;

    private final ConstraintLayout root;

    private ImageTextBinding3(ConstraintLayout root, ImageView iconLeft, ImageView iconRight,
            TextView labelText) {
        this.root = root;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.labelText = labelText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ImageTextBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageTextBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done after inflation so that bind receives the ConstraintLayout root.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.image_text3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ImageTextBinding3.bind(root);
    }

    public static ImageTextBinding3 bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Order matters only for the error: with ivPreIcon and tvTitle both absent, the
            // message names ivPreIcon.
            id = R.id.ivEndIcon;
            ImageView iconLeft = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = R.id.ivPreIcon;
            ImageView iconRight = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // Throws ClassCastException unless rootView is a ConstraintLayout.
            return new ImageTextBinding3((ConstraintLayout) rootView, iconLeft, iconRight, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
