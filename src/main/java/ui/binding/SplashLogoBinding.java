/*
 * Binds the splash_logo layout: a LinearLayout root holding an AnimatedLogoView and a text view.
 * Both inflate overloads create the tree and pass it to bind, which needs both children and
 * reports the first one missing by its resource name.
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
import com.weltatix.jike.view.widget.AnimatedLogoView;

public final class SplashLogoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AnimatedLogoView logoView;
    public final TextView titleView;

    private SplashLogoBinding(LinearLayout root, AnimatedLogoView animatedLogoView, TextView textView) {
        this.rootView = root;
        this.logoView = animatedLogoView;
        // titleView holds the view with ID tvVersion.
        this.titleView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SplashLogoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false; when z is true, the view is added to viewGroup afterwards, which must
     * then be non-null.
     */
    public static SplashLogoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.splash_logo, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SplashLogoBinding bind(View view) {
        int i = R.id.ivIcon;
        // ivIcon must be declared as AnimatedLogoView in the layout, or this cast throws
        // ClassCastException.
        AnimatedLogoView animatedLogoView = (AnimatedLogoView) ViewBindings.findChildViewById(view, R.id.ivIcon);
        if (animatedLogoView != null) {
            i = R.id.tvVersion;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvVersion);
            if (textView != null) {
                // The root is cast to LinearLayout only after both children are found.
                return new SplashLogoBinding((LinearLayout) view, animatedLogoView, textView);
            }
        }
        // If ivIcon is present but tvVersion is not, i is R.id.tvVersion and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
