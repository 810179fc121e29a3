/*
 * Binds the label layout, whose root must be a GradualLinearLayout, exposing the TextView with id
 * tv_topic_intro as labelText. Inflation ends in bind, which throws a NullPointerException naming
 * tv_topic_intro when that child is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LabelBinding implements ViewBinding {
    private final GradualLinearLayout root;

    @NonNull
    public final TextView labelText;

    private LabelBinding(@NonNull GradualLinearLayout rootView, @NonNull TextView labelText) {
        this.root = rootView;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public GradualLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, a non-null parent only supplies layout params. The addView
        // below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LabelBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with the id of the missing view.
        missingId:
        {
            id = R.id.tv_topic_intro;
            // The lookup searches only the descendants of rootView, so a root view carrying this
            // id would not satisfy it.
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_topic_intro);
            if (labelText == null) {
                break missingId;
            }

            // A root of another class fails this cast with ClassCastException rather than the
            // missing-view message.
            return new LabelBinding((GradualLinearLayout) rootView, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
