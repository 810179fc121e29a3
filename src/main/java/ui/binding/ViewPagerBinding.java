/*
 * Binds the view_pager layout, a RelativeLayout root holding a toolbar include and a pager. bind
 * finds the include's root by id layAppbarRightText and wraps it with ToolbarBinding.bind. It then
 * finds the pager by id viewPager. Each missing id in this layout is reported by its resource
 * name, and both inflate overloads end in bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

import ui.binding.ToolbarBinding;

public final class ViewPagerBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * A nested binding rather than a View; its root is the view found under id layAppbarRightText.
     */
    public final ToolbarBinding layAppbarRightText;

    public final RgViewPager pager;

    private ViewPagerBinding(RelativeLayout rootView, ToolbarBinding layAppbarRightText,
            RgViewPager pager) {
        this.rootView = rootView;
        this.layAppbarRightText = layAppbarRightText;
        this.pager = pager;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ViewPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching below needs a non-null parent.
        View root = inflater.inflate(R.layout.view_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewPagerBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.layAppbarRightText;
            // Typed as plain View because ToolbarBinding.bind is its only user.
            View layAppbarRightText = ViewBindings.findChildViewById(rootView, id);
            if (layAppbarRightText == null) {
                break missingId;
            }
            // Runs before the viewPager lookup, so anything this call throws surfaces before a
            // missing viewPager could be reported.
            ToolbarBinding binding_headerBinding = ToolbarBinding.bind(layAppbarRightText);

            id = R.id.viewPager;
            // Holds the view found under id viewPager.
            RgViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new ViewPagerBinding((RelativeLayout) rootView, binding_headerBinding, pager);
        }
        // id is layAppbarRightText or viewPager, whichever lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
