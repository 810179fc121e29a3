/*
 * Binds scroll_content2, a ScrollView root with one LinearLayout child, laySettings, which is
 * exposed as contentLayout. Both inflate overloads create the tree and pass it to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class ScrollContentBinding2 implements ViewBinding {
    private final ScrollView rootView;
    public final LinearLayout contentLayout;

    private ScrollContentBinding2(ScrollView root, LinearLayout linearLayout) {
        this.rootView = root;
        this.contentLayout = linearLayout;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static ScrollContentBinding2 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false, so the view is added to viewGroup afterwards only when z is true.
     */
    public static ScrollContentBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.scroll_content2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ScrollContentBinding2 bind(View view) {
        // With a single required child, no tracking variable is needed; the failure message names
        // laySettings directly.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.laySettings);
        if (linearLayout != null) {
            // The root is cast to ScrollView, so any other root type throws ClassCastException.
            return new ScrollContentBinding2((ScrollView) view, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.laySettings)));
    }
}
