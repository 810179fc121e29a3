/*
 * Binds the frame_container2 layout, whose root must be a RelativeLayout, and exposes its single
 * FrameLayout child with id layContainer. The inflate overloads inflate the layout and then
 * delegate to bind. bind throws a NullPointerException naming layContainer if that child is
 * absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class FrameContainerBinding2 implements ViewBinding {
    private final RelativeLayout root;

    @NonNull
    public final FrameLayout container;

    private FrameContainerBinding2(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout container) {
        this.root = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameContainerBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameContainerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here and addView does the attaching, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.frame_container2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameContainerBinding2 bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with the id of the missing view.
        missingId:
        {
            id = R.id.layContainer;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layContainer);
            if (container == null) {
                break missingId;
            }

            // The root is cast unchecked at this point, so a root of another type fails with
            // ClassCastException.
            return new FrameContainerBinding2((RelativeLayout) rootView, container);
        }
        // With a single lookup, id can only be R.id.layContainer here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
