/*
 * Binds the gradual_layout layout, which has one required child, layoutList. Its root
 * GradualLinearLayout is exposed both through getRoot and as gradualView. bind throws, naming
 * layoutList, if that child is absent, and both inflate overloads end in bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public final class GradualLayoutBinding implements ViewBinding {
    private final GradualLinearLayout rootView;

    public final LinearLayout listLayout;

    /**
     * Same object as the root returned by getRoot.
     */
    public final GradualLinearLayout gradualView;

    private GradualLayoutBinding(GradualLinearLayout rootView, LinearLayout listLayout,
            GradualLinearLayout gradualView) {
        this.rootView = rootView;
        this.listLayout = listLayout;
        this.gradualView = gradualView;
    }

    @Override
    public GradualLinearLayout getRoot() {
        return rootView;
    }

    public static GradualLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GradualLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below when attachToParent is
        // true and parent is non-null.
        View root = inflater.inflate(R.layout.gradual_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GradualLayoutBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.layoutList;
            LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            // No lookup is made here; the root is reused, so this cast and the one below refer to
            // the same object.
            GradualLinearLayout gradualView = (GradualLinearLayout) rootView;

            return new GradualLayoutBinding((GradualLinearLayout) rootView, listLayout,
                    gradualView);
        }
        // The only id that can reach this line is layoutList.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
