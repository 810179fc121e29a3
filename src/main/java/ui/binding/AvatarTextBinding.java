/*
 * Binds the avatar_text layout to typed references for its GradualLinearLayout root and five
 * required children. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks up each child by id in a fixed order and hands the results to the private
 * constructor. bind can also be called on a tree inflated elsewhere. Every field is final and set
 * once, so a binding keeps pointing at the views of the tree it was built from.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.badge.AvatarImageView;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

import io.belvinor.android.widget.slicetext.SliceTextView;

public final class AvatarTextBinding implements androidx.viewbinding.ViewBinding {
    public final AvatarImageView avatar;

    public final RelativeLayout container;

    public final TextView descText;

    public final TextView nameText;

    private final GradualLinearLayout root;

    public final SliceTextView sliceText;

    private AvatarTextBinding(GradualLinearLayout root, RelativeLayout container,
            AvatarImageView avatar, TextView nameText, TextView descText,
            SliceTextView sliceText) {
        this.root = root;
        this.container = container;
        this.avatar = avatar;
        this.nameText = nameText;
        this.descText = descText;
        this.sliceText = sliceText;
    }

    @Override
    public GradualLinearLayout getRoot() {
        return root;
    }

    public static AvatarTextBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the inflater has nothing to build layout params from and the root's
        // own layout attributes are dropped. Whoever adds the view later must supply params.
        return inflate(inflater, null, false);
    }

    public static AvatarTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached and adds the view itself, because inflating with attach set would
        // return the parent instead of the layout root that bind needs. parent must be non-null
        // whenever attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.avatar_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return AvatarTextBinding.bind(root);
    }

    public static AvatarTextBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.gradualMask;
            RelativeLayout container = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            AvatarImageView avatar = (AvatarImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.tvBio;
            // The view with id tvBio is kept as nameText and the one with id tvRemoveRestrict as
            // descText, and that pairing is made only in this method.
            TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tvRemoveRestrict;
            TextView descText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tvUsername;
            SliceTextView sliceText = (SliceTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sliceText == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. The cast throws ClassCastException
            // unless rootView is a GradualLinearLayout.
            return new AvatarTextBinding((GradualLinearLayout) rootView, container, avatar, nameText, descText, sliceText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
