/*
 * Binds the item_image_text layout, a ConstraintLayout root with an image and two text views. bind
 * looks up ivDim, tvCaption and tvInfo in that order and throws with the first missing id's name.
 * After that it casts the root and builds the binding. Both inflate overloads end in bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;

public final class ItemImageTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Holds the view found under id ivDim.
     */
    public final ImageView ivPic;

    /**
     * Holds the view found under id tvCaption.
     */
    public final TextView titleText;

    /**
     * Holds the view found under id tvInfo.
     */
    public final TextView subtitleText;

    private ItemImageTextBinding(ConstraintLayout rootView, ImageView ivPic, TextView titleText,
            TextView subtitleText) {
        this.rootView = rootView;
        this.ivPic = ivPic;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemImageTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; when attachToParent is true it must be non-null
        // for addView below.
        View root = inflater.inflate(R.layout.item_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemImageTextBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.ivDim;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.tvCaption;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ItemImageTextBinding((ConstraintLayout) rootView, ivPic, titleText,
                    subtitleText);
        }
        // For example, a missing tvCaption stops the block before tvInfo is looked up, and the
        // message ends in id/tvCaption.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
