package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.library.widget.view.DimImageView;

/**
 * Binding for a layout whose root is a RelativeLayout. content and getRoot() refer to the same
 * view.
 */
public final class ActionButtonsBinding implements ViewBinding {
    public final ImageButton firstButton;

    public final ImageButton secondButton;

    public final DimImageView dimImage;

    public final RelativeLayout content;

    public final RelativeLayout layoutOne;

    public final RelativeLayout layoutTwo;

    public final RelativeLayout layoutThree;

    public final RelativeLayout layoutFour;

    private final RelativeLayout root;

    private ActionButtonsBinding(RelativeLayout rootView, RelativeLayout content,
                                 ImageButton firstButton, ImageButton secondButton,
                                 DimImageView dimImage, RelativeLayout layoutOne,
                                 RelativeLayout layoutTwo, RelativeLayout layoutThree,
                                 RelativeLayout layoutFour) {
        this.root = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.dimImage = dimImage;
        this.content = content;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static ui.binding.ActionButtonsBinding bind(View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of the wrong type fails with
            // ClassCastException rather than a missing-view error.
            RelativeLayout content = (RelativeLayout) rootView;
            // Children are checked in this order and only the first absent one is reported. Views
            // already found are discarded when the search stops.
            id = 2131361944;
            ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = 2131361935;
            ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = 2131362335;
            DimImageView dimImage = ViewBindings.findChildViewById(rootView, id);
            if (dimImage == null) {
                break missingId;
            }
            id = 2131362633;
            RelativeLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
            if (layoutOne == null) {
                break missingId;
            }
            id = 2131362634;
            RelativeLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }
            id = 2131362635;
            RelativeLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
            if (layoutThree == null) {
                break missingId;
            }
            id = 2131362636;
            RelativeLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
            if (layoutFour == null) {
                break missingId;
            }
            return new ui.binding.ActionButtonsBinding(((RelativeLayout) rootView), content, firstButton, secondButton, dimImage, layoutOne, layoutTwo, layoutThree, layoutFour);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ui.binding.ActionButtonsBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    public static ui.binding.ActionButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // The inflater never attaches the view itself. Attaching happens only through addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(2131558592, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
