/*
 * Binds the teen_pin_code layout: a ConstraintLayout root holding a custom pin code view and three
 * text views. bind looks up pinCodeView, tvTopTitle, tvName and tvInfo in that order and throws
 * with the first missing id's name. Both inflate overloads end in bind.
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
import com.weltatix.jike.bu.teen.TeenPinCodeView;

public final class TeenPinCodeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Found under id pinCodeView and typed as the custom view, so callers reach its own methods
     * without a cast.
     */
    public final TeenPinCodeView pinCodeView;

    /**
     * Holds the view found under id tvTopTitle.
     */
    public final TextView titleText;

    /**
     * Holds the view found under id tvName.
     */
    public final TextView subtitleText;

    /**
     * Holds the view found under id tvInfo.
     */
    public final TextView hintText;

    private TeenPinCodeBinding(ConstraintLayout rootView, TeenPinCodeView pinCodeView,
            TextView titleText, TextView subtitleText, TextView hintText) {
        this.rootView = rootView;
        this.pinCodeView = pinCodeView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TeenPinCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TeenPinCodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; when attachToParent is true it must be non-null.
        View root = inflater.inflate(R.layout.teen_pin_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TeenPinCodeBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.pinCodeView;
            TeenPinCodeView pinCodeView = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeView == null) {
                break missingId;
            }

            id = R.id.tvTopTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the root must be a ConstraintLayout.
            return new TeenPinCodeBinding((ConstraintLayout) rootView, pinCodeView, titleText,
                    subtitleText, hintText);
        }
        // For example, a missing tvName ends the block before tvInfo is looked up, and the message
        // names tvName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
