/*
 * Holds typed references to a GradualLinearLayout and two TextViews from the gradual_text2 layout,
 * under a ConstraintLayout root. inflate creates the tree and passes its root to bind. bind finds
 * each child by ID in a fixed order and throws with the first one it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public final class GradualTextBinding2 implements ViewBinding {
    public final TextView primaryText;

    public final TextView secondaryText;

    public final GradualLinearLayout gradualLayout;

    private final ConstraintLayout root;

    private GradualTextBinding2(ConstraintLayout root, GradualLinearLayout gradualLayout,
                                TextView primaryText, TextView secondaryText) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.gradualLayout = gradualLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Checks layGl, then tvClear, then tvExpiredTip, storing each ID in id first so the exception
     * can name the one that was absent. If layGl and tvClear are both missing, only layGl is
     * reported, because the first null breaks out at once.
     */
    public static GradualTextBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.layGl;
            GradualLinearLayout gradualLayout = ViewBindings.findChildViewById(rootView, id);
            if (gradualLayout == null) {
                break missingId;
            }
            id = R.id.tvClear;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }
            id = R.id.tvExpiredTip;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }
            // The root cast is left until every ID is found. A root that is not a ConstraintLayout
            // raises ClassCastException here, not the missing-view exception.
            return new GradualTextBinding2(((ConstraintLayout) rootView), gradualLayout, primaryText, secondaryText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static GradualTextBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GradualTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // Always inflated unattached so the ConstraintLayout root is returned. With attachToParent
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.gradual_text2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
