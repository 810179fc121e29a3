package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout whose root is a LinearLayout holding two TextViews.
 */
public final class TwoTextBinding2 implements ViewBinding {
    public final TextView tvPrivate;

    public final TextView tvPublic;

    private final LinearLayout root;

    private TwoTextBinding2(LinearLayout root, TextView tvPrivate, TextView tvPublic) {
        this.root = root;
        this.tvPrivate = tvPrivate;
        this.tvPublic = tvPublic;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Both children are required. If the first is missing, the second is never looked up, and only
     * the first is reported.
     */
    public static ui.binding.TwoTextBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = 2131363333;
            TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivate == null) {
                break missingId;
            }
            id = 2131363336;
            TextView tvPublic = ViewBindings.findChildViewById(rootView, id);
            if (tvPublic == null) {
                break missingId;
            }
            return new ui.binding.TwoTextBinding2(((LinearLayout) rootView), tvPrivate, tvPublic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ui.binding.TwoTextBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ui.binding.TwoTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // A non-null parent gives layout params without attaching. addView attaches only on
        // request and needs parent to be non-null.
        View root = inflater.inflate(2131558744, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
