/*
 * Gives typed access to the views of the comment_input layout so callers avoid their own lookups.
 * Both inflate overloads build the tree from the layout and pass it to bind. bind looks up three
 * children by ID in a fixed order and builds the object only when all three are present. A missing
 * child ends in a NullPointerException that names the first absent ID. The root must be a
 * ConstraintLayout, because bind casts it after the lookups.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class CommentInputBinding implements ViewBinding {
    /**
     * Root of the bound tree; it is the same view that was passed to bind, and getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * android.widget.EditText
     */
    @NonNull
    public final EditText input;

    /**
     * android.widget.TextView
     */
    @NonNull
    public final TextView titleText;

    /**
     * android.widget.TextView
     */
    @NonNull
    public final TextView countText;

    private CommentInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText input,
                                @NonNull TextView titleText, @NonNull TextView countText) {
        this.rootView = rootView;
        this.input = input;
        this.titleText = titleText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentInputBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout params from parent
        // while leaving the attaching to the step below. When attachToParent is true, parent must
        // be non-null or addView throws.
        View root = inflater.inflate(R.layout.comment_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentInputBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so after a break it names the view
        // that was not found.
        int id;
        missingId:
        {
            id = R.id.etInput;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            // titleText is filled from the view with ID tvConfirm, and countText below from
            // tvRemainCount, so search by these IDs when editing the layout.
            id = R.id.tvConfirm;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvRemainCount;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            return new CommentInputBinding((ConstraintLayout) rootView, input,
                    titleText, countText);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
