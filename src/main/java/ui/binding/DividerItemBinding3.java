/*
 * Binds divider_item3, whose children are inflated directly into a parent the caller supplies.
 * inflate checks that the parent is not null, inflates into it and binds the parent. bind looks up
 * six children in a fixed order: a divider, a close icon, two FrameLayouts, a RelativeLayout and a
 * title text. It stops with the resource name of the first one missing, and the binding then
 * exposes them under fields whose names differ from their IDs.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hms.kit.hihealth.R;

import java.util.Objects;

public final class DividerItemBinding3 implements ViewBinding {
    private final View rootView;
    /**
     * Mapping from field to ID: iconView is ivClose, leftContainer is layContainer, bodyLayout is
     * layTitle, rightContainer is lay_title_container and label is tvTitle.
     */
    public final View divider;
    public final ImageView iconView;
    public final RelativeLayout bodyLayout;
    public final TextView label;
    public final FrameLayout leftContainer;
    public final FrameLayout rightContainer;

    /**
     * The arguments arrive in bind's lookup order; the two FrameLayout arguments are told apart
     * only by their position here.
     */
    private DividerItemBinding3(View root, View view, ImageView imageView, FrameLayout frameLayout, RelativeLayout relativeLayout, FrameLayout frameLayout2, TextView textView) {
        this.rootView = root;
        this.divider = view;
        this.iconView = imageView;
        this.leftContainer = frameLayout;
        this.bodyLayout = relativeLayout;
        this.rightContainer = frameLayout2;
        this.label = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    // The layout is merged straight into the parent, so the parent becomes the root.
    public static DividerItemBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The parent is required: the message "parent" is thrown before inflation, and bind below
        // would have no root without it.
        Objects.requireNonNull(viewGroup, "parent");
        layoutInflater.inflate(R.layout.divider_item3, viewGroup);
        return bind(viewGroup);
    }

    public static DividerItemBinding3 bind(View view) {
        int i = R.id.divider;
        // divider is accepted as any View type. The other five lookups are cast to concrete widget
        // classes and throw ClassCastException if the layout declares another type.
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.divider);
        if (findChildViewById != null) {
            i = R.id.ivClose;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivClose);
            if (imageView != null) {
                i = R.id.layContainer;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layContainer);
                if (frameLayout != null) {
                    i = R.id.layTitle;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layTitle);
                    if (relativeLayout != null) {
                        i = R.id.lay_title_container;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.lay_title_container);
                        if (frameLayout2 != null) {
                            i = R.id.tvTitle;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                            if (textView != null) {
                                // The root is stored uncast as View, so whatever container was
                                // passed to inflate or bind becomes getRoot().
                                return new DividerItemBinding3(view, findChildViewById, imageView, frameLayout, relativeLayout, frameLayout2, textView);
                            }
                        }
                    }
                }
            }
        }
        // i holds the ID of the lookup that failed. For example, if layTitle is absent, the
        // message names layTitle, and lay_title_container and tvTitle are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
