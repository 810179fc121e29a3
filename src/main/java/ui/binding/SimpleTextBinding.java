package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;

/**
 * Binding for R.layout.simple_text. lineView is bound as dividerView and tvInfo as labelText.
 */
public final class SimpleTextBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final View dividerView;

    public final TextView labelText;

    public final TextView tvTitle;

    private SimpleTextBinding(ConstraintLayout rootView, View dividerView, TextView labelText, TextView tvTitle) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.labelText = labelText;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SimpleTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only. Attaching with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.simple_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * lineView is checked first, then tvInfo, and the first absent one is named. A root that is
     * not a ConstraintLayout throws ClassCastException.
     */
    public static SimpleTextBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.lineView;
            // Kept as a plain View, so any view class with this id satisfies the lookup.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new SimpleTextBinding((ConstraintLayout) rootView, dividerView, labelText, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
