/*
 * Binds the gradual_card layout, whose root is a LinearLayout, and exposes seven children. Among
 * them are a GradualRelativeLayout, a container FrameLayout, a RelativeLayout, an icon and a text.
 * Both inflate overloads create the tree and pass it to bind. bind resolves the children one by
 * one and reports the first missing ID by its resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hms.kit.hihealth.R;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;

public final class GradualCardBinding implements ViewBinding {
    /**
     * getRoot() returns this field with its LinearLayout type, so callers get the concrete root
     * type without a cast.
     */
    private final LinearLayout rootView;
    public final ImageView avatarView;
    public final FrameLayout actionContainer;
    public final RelativeLayout contentLayout;
    public final View divider;
    public final GradualRelativeLayout gradualLayout;
    public final LinearLayout headerLayout;
    public final TextView nameView;

    /**
     * Mapping from field to ID: headerLayout is gradualMask, avatarView is ivIcon, actionContainer
     * is layContainer, contentLayout is lay_recommend_container, gradualLayout is lay_selected_poi
     * and nameView is tvPoi.
     */
    private GradualCardBinding(LinearLayout root, View view, LinearLayout linearLayout, ImageView imageView, FrameLayout frameLayout, RelativeLayout relativeLayout, GradualRelativeLayout gradualRelativeLayout, TextView textView) {
        this.rootView = root;
        this.divider = view;
        this.headerLayout = linearLayout;
        this.avatarView = imageView;
        this.actionContainer = frameLayout;
        this.contentLayout = relativeLayout;
        this.gradualLayout = gradualRelativeLayout;
        this.nameView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static GradualCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only supplies layout params, because attachToRoot is false. The view is added to
     * viewGroup afterwards when z is true, which needs a non-null viewGroup.
     */
    public static GradualCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.gradual_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static GradualCardBinding bind(View view) {
        int i = R.id.divider;
        // The lookup order here sets which ID the exception reports: divider first, then
        // gradualMask and onward.
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.divider);
        if (findChildViewById != null) {
            i = R.id.gradualMask;
            // gradualMask must be a LinearLayout in this layout; the cast throws
            // ClassCastException otherwise.
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.gradualMask);
            if (linearLayout != null) {
                i = R.id.ivIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIcon);
                if (imageView != null) {
                    i = R.id.layContainer;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layContainer);
                    if (frameLayout != null) {
                        i = R.id.lay_recommend_container;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.lay_recommend_container);
                        if (relativeLayout != null) {
                            i = R.id.lay_selected_poi;
                            // lay_selected_poi is cast to GradualRelativeLayout, so the layout
                            // must declare that custom class and not a plain RelativeLayout.
                            GradualRelativeLayout gradualRelativeLayout = (GradualRelativeLayout) ViewBindings.findChildViewById(view, R.id.lay_selected_poi);
                            if (gradualRelativeLayout != null) {
                                i = R.id.tvPoi;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvPoi);
                                if (textView != null) {
                                    // Reached only when all seven lookups succeed; the root is
                                    // then cast to LinearLayout.
                                    return new GradualCardBinding((LinearLayout) view, findChildViewById, linearLayout, imageView, frameLayout, relativeLayout, gradualRelativeLayout, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the failed ID. If lay_recommend_container is missing, the message names it and
        // the last two lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
