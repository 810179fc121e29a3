/*
 * Binds the two_line_text layout, whose root must be a LinearLayout, and exposes that root again
 * as container along with two TextViews found by id. Both inflate overloads end in bind. bind
 * throws a NullPointerException naming tvDiagnose or tvRetry, whichever it misses first.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class TwoLineTextBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * This is the same object as the root, since bind passes one LinearLayout for both.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private TwoLineTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = rootView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoLineTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoLineTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params, and attaching through addView needs it to be
        // non-null.
        View root = inflater.inflate(R.layout.two_line_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoLineTextBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with the id of the missing view.
        missingId:
        {
            // This is taken from the root instead of being looked up, so it can never trigger the
            // break. A root of another class throws ClassCastException here, before any lookup
            // runs.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tvDiagnose;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDiagnose);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvRetry;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRetry);
            if (subtitleText == null) {
                break missingId;
            }

            // container fills both the root and the container parameters, so root and container
            // hold one object.
            return new TwoLineTextBinding(container, container, titleText,
                    subtitleText);
        }
        // Example: tvDiagnose is found and tvRetry is not, so id holds R.id.tvRetry and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
