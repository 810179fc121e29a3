/*
 * Holds typed references to two TextViews from the two_text2 layout, under a LinearLayout root.
 * inflate creates the tree and passes its root to bind. bind finds both views by ID and throws
 * with the first one it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class TwoTextBinding2 implements ViewBinding {
    public final TextView textOne;

    public final TextView textTwo;

    private final LinearLayout root;

    private TwoTextBinding2(LinearLayout root, TextView textOne, TextView textTwo) {
        this.root = root;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Finds tvPrivate, then tvPublic, writing each ID to id first so the throw can name the
     * missing one; if both are absent, only tvPrivate is reported. The LinearLayout cast on
     * rootView runs only after both are found.
     */
    public static TwoTextBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tvPrivate;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }
            id = R.id.tvPublic;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }
            return new TwoTextBinding2(((LinearLayout) rootView), textOne, textTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static TwoTextBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TwoTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // Always inflated unattached so the LinearLayout root is returned. With attachToParent
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.two_text2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
