/*
 * Binds the flow_tags layout, whose root LinearLayout is also exposed as tagContainer. bind finds
 * five children by id (ivIcon, tagsFlow, tagsFlowExtra, layoutTagFrame, tvLabel) and throws with
 * the name of the first one missing. The inflate overloads only create the tree and then defer to
 * bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.FlowLayout;

public final class FlowTagsBinding implements ViewBinding {
    /**
     * Same object as tagContainer; getRoot returns it.
     */
    private final LinearLayout rootView;

    public final ImageView iconImage;

    public final LinearLayout tagContainer;

    public final FlowLayout tagsFlow;

    /**
     * Holds the view found under id tagsFlowExtra.
     */
    public final FlowLayout altTagsFlow;

    /**
     * Holds the view found under id layoutTagFrame.
     */
    public final FrameLayout frameContainer;

    /**
     * Holds the view found under id tvLabel.
     */
    public final TextView titleText;

    private FlowTagsBinding(LinearLayout rootView, ImageView iconImage,
            LinearLayout tagContainer, FlowLayout tagsFlow, FlowLayout altTagsFlow,
            FrameLayout frameContainer, TextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.tagContainer = tagContainer;
        this.tagsFlow = tagsFlow;
        this.altTagsFlow = altTagsFlow;
        this.frameContainer = frameContainer;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FlowTagsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FlowTagsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching is done below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.flow_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FlowTagsBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.ivIcon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The cast comes after the ivIcon lookup. A missing ivIcon is therefore reported
            // before a wrong root type would be.
            LinearLayout tagContainer = (LinearLayout) rootView;

            id = R.id.tagsFlow;
            FlowLayout tagsFlow = ViewBindings.findChildViewById(rootView, id);
            if (tagsFlow == null) {
                break missingId;
            }

            id = R.id.tagsFlowExtra;
            FlowLayout altTagsFlow = ViewBindings.findChildViewById(rootView, id);
            if (altTagsFlow == null) {
                break missingId;
            }

            id = R.id.layoutTagFrame;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; tagContainer and the cast rootView are
            // the same object.
            return new FlowTagsBinding((LinearLayout) rootView, iconImage, tagContainer, tagsFlow,
                    altTagsFlow, frameContainer, titleText);
        }
        // id holds whichever lookup broke out, e.g. tagsFlowExtra when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
