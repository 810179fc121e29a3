/*
 * Binds the loading2 layout, whose root must be a FrameLayout, and exposes a LinearLayout, a
 * BallPulseView and a TextView found by id. Inflation goes through bind. bind checks layContainer,
 * pulse and tvMessage in that order and throws a NullPointerException naming the first one
 * missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.BallPulseView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingBinding2 implements ViewBinding {
    private final FrameLayout root;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final BallPulseView loadingView;

    @NonNull
    public final TextView messageText;

    private LoadingBinding2(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout,
            @NonNull BallPulseView loadingView, @NonNull TextView messageText) {
        this.root = rootView;
        this.contentLayout = contentLayout;
        this.loadingView = loadingView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoadingBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params during inflation. Attaching is done by addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.loading2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingBinding2 bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with the id of the missing view.
        missingId:
        {
            id = R.id.layContainer;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layContainer);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.pulse;
            // A view with id pulse that is not a BallPulseView fails this cast with
            // ClassCastException instead of breaking out.
            BallPulseView loadingView = (BallPulseView) ViewBindings.findChildViewById(rootView, R.id.pulse);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvMessage);
            if (messageText == null) {
                break missingId;
            }

            // This is reached only after all three lookups found a view.
            return new LoadingBinding2((FrameLayout) rootView, contentLayout, loadingView,
                    messageText);
        }
        // Example: layContainer and pulse exist but tvMessage does not, so id holds R.id.tvMessage
        // and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
