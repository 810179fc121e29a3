package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.library.widget.view.BallPulseView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a loading state with a FrameLayout root, a pulse animation and a message, all
 * required.
 */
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
        // Inflates without a parent, so the root has no container layout params until added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here. attachToParent true requires a non-null parent
        // for addView.
        View root = inflater.inflate(2131558514, parent, false);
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
            id = 2131362435;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362435);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362902;
            // The view with this id must be a BallPulseView. Another type fails the cast rather
            // than the null check.
            BallPulseView loadingView = (BallPulseView) ViewBindings.findChildViewById(rootView, 2131362902);
            if (loadingView == null) {
                break missingId;
            }

            id = 2131363300;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, 2131363300);
            if (messageText == null) {
                break missingId;
            }

            // Fields are set only once every lookup succeeded. The root cast throws if it is not a
            // FrameLayout.
            return new LoadingBinding2((FrameLayout) rootView, contentLayout, loadingView,
                    messageText);
        }
        // Only a break reaches here, with id naming the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
