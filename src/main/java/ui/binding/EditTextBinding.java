/*
 * Binds the edit_text layout to its FrameLayout root and the single required EditText with id
 * etTextEdit, through the same inflate-then-bind path as the other bindings here.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import com.weltatix.jike.R;

public final class EditTextBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout root;

    public final EditText editText;

    private EditTextBinding(FrameLayout root, EditText editText) {
        this.root = root;
        this.editText = editText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static EditTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached and adds afterwards, so bind always receives the FrameLayout root.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.edit_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return EditTextBinding.bind(root);
    }

    public static EditTextBinding bind(View rootView) {
        // Leaves the block with the id of the required view that is missing.
        int id;
        missingId: {
            id = R.id.etTextEdit;
            EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // The cast requires a FrameLayout root and throws ClassCastException otherwise.
            return new EditTextBinding((FrameLayout) rootView, editText);
        }
        // With only one lookup, the reported name is always that of etTextEdit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
