/*
 * Gives typed, final references to the views of the action_buttons layout. inflate builds the view
 * tree and passes its root to bind. bind checks seven child IDs one after another, and either
 * throws with the first missing ID or builds the holder. The root RelativeLayout is stored twice:
 * as the private root that getRoot returns, and as the public content field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.DimImageView;

public final class ActionButtonsBinding implements ViewBinding {
    public final ImageButton firstButton;

    public final ImageButton secondButton;

    public final DimImageView dimImage;

    /**
     * Same object as root; bind sets both from the one rootView cast.
     */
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

    /**
     * Each step stores its ID in id before searching. When a lookup returns null and breaks out of
     * the labeled block, id still holds that ID for the message below. Only the first missing ID
     * in this order is reported; if both btn_back and btnRight are absent, the message names
     * btn_back.
     */
    public static ActionButtonsBinding bind(View rootView) {
        int id;
        missingId: {
            // This cast comes before any lookup, so a root that is not a RelativeLayout fails with
            // ClassCastException before any ID is checked.
            RelativeLayout content = (RelativeLayout) rootView;
            id = R.id.btn_back;
            ImageButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = R.id.btnRight;
            ImageButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = R.id.iv_actionbar_img;
            DimImageView dimImage = ViewBindings.findChildViewById(rootView, id);
            if (dimImage == null) {
                break missingId;
            }
            id = R.id.lay_action_bar;
            RelativeLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
            if (layoutOne == null) {
                break missingId;
            }
            id = R.id.lay_action_bar_right;
            RelativeLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }
            id = R.id.lay_action_line;
            RelativeLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
            if (layoutThree == null) {
                break missingId;
            }
            id = R.id.lay_action_title;
            RelativeLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
            if (layoutFour == null) {
                break missingId;
            }
            return new ActionButtonsBinding(((RelativeLayout) rootView), content, firstButton, secondButton, dimImage, layoutOne, layoutTwo, layoutThree, layoutFour);
        }
        // Turns the numeric ID into its resource name so the exception says which view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and does not attach; the caller must add getRoot() to a hierarchy
     * itself.
     */
    public static ActionButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActionButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than parent, and attaching is done by hand below. If attachToParent is true, parent must
        // not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.action_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
