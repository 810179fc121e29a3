/*
 * Binds the gradual_frame layout to its GradualLinearLayout root, a FrameLayout with id
 * gradualMask and a TextView with id tvTitle. inflate creates the tree, and bind finds both
 * children in that order. bind throws with the first missing id and otherwise builds the binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public final class GradualFrameBinding implements androidx.viewbinding.ViewBinding {
    private final GradualLinearLayout root;

    public final FrameLayout frame;

    public final TextView textView;

    private GradualFrameBinding(GradualLinearLayout root, FrameLayout frame, TextView textView) {
        this.root = root;
        this.frame = frame;
        this.textView = textView;
    }

    @Override
    public GradualLinearLayout getRoot() {
        return root;
    }

    public static GradualFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GradualFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach off so bind gets the layout root rather than the parent. addView
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.gradual_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return GradualFrameBinding.bind(root);
    }

    public static GradualFrameBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.gradualMask;
            // Here the view with id gradualMask is cast to FrameLayout, so a layout that puts a
            // different view type under that id throws ClassCastException.
            FrameLayout frame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // rootView must be a GradualLinearLayout for this cast to succeed.
            return new GradualFrameBinding((GradualLinearLayout) rootView, frame, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
