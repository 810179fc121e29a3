/*
 * Gives typed access to the content_list layout: its ConstraintLayout root and the one
 * LinearLayout child with ID layContainer. Both inflate overloads build the tree and route it
 * through bind. bind checks for that child and casts the root; if the child is absent, it throws a
 * NullPointerException naming layContainer.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class ContentListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * android.widget.LinearLayout
     */
    @NonNull
    public final LinearLayout contentLayout;

    private ContentListBinding(@NonNull ConstraintLayout rootView,
                               @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentListBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached tree with no parent, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentListBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is done by hand below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.content_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before the lookup so the exception below can name it if the child is
            // missing.
            id = R.id.layContainer;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The cast needs the root of the bound tree to be a ConstraintLayout; any other type
            // throws ClassCastException.
            return new ContentListBinding((ConstraintLayout) rootView, contentLayout);
        }
        // Reached only through the break, with id still holding layContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
