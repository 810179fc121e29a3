/*
 * Gives typed access to the list_container layout: a LinearLayout root that holds a RecyclerView
 * with ID rv. inflate builds the tree and passes it to bind. bind finds the RecyclerView, casts
 * the root, and throws a NullPointerException naming rv if the list is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class ListContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * androidx.recyclerview.widget.RecyclerView
     */
    @NonNull
    public final RecyclerView recyclerView;

    private ListContainerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation; the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListContainerBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; the explicit addView below needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.list_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set first so that the exception below can name rv if the lookup fails.
            id = R.id.rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Runs only after rv is found; a root that is not a LinearLayout makes the cast throw
            // ClassCastException.
            return new ListContainerBinding((LinearLayout) rootView, recyclerView);
        }
        // Reached only through the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
