/*
 * Binds the gradual_header2 layout, whose root is a GradualLinearLayout, and exposes a
 * RelativeLayout, a dimmable image, an icon and two text views. Both inflate overloads create the
 * tree and pass it to bind. bind finds the five children in nested checks and reports the first
 * missing ID by resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;
import com.weltatix.jike.library.widget.view.DimImageView;

public final class GradualHeaderBinding2 implements ViewBinding {
    private final GradualLinearLayout rootView;
    public final RelativeLayout contentLayout;
    public final DimImageView coverImage;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Mapping from field to ID: contentLayout is gradualMask, coverImage is ivTopicPic, iconView
     * is ivTopicSubscribeMore, titleView is tvSubContent and subtitleView is tvTopicContent.
     */
    private GradualHeaderBinding2(GradualLinearLayout root, RelativeLayout relativeLayout, DimImageView dimImageView, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = root;
        this.contentLayout = relativeLayout;
        this.coverImage = dimImageView;
        this.iconView = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    @Override
    public GradualLinearLayout getRoot() {
        return this.rootView;
    }

    public static GradualHeaderBinding2 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always false; when z is true, the view is added to viewGroup by hand
     * afterwards, so viewGroup must then be non-null.
     */
    public static GradualHeaderBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.gradual_header2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static GradualHeaderBinding2 bind(View view) {
        int i = R.id.gradualMask;
        // gradualMask is a RelativeLayout in this layout, and each lookup casts to the type
        // declared for it here. A mismatched type throws ClassCastException, not the missing-view
        // error.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.gradualMask);
        if (relativeLayout != null) {
            i = R.id.ivTopicPic;
            DimImageView dimImageView = (DimImageView) ViewBindings.findChildViewById(view, R.id.ivTopicPic);
            if (dimImageView != null) {
                i = R.id.ivTopicSubscribeMore;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTopicSubscribeMore);
                // Each successful lookup moves i forward before the next search, so on failure i
                // is the ID just searched.
                if (imageView != null) {
                    i = R.id.tvSubContent;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvSubContent);
                    if (textView != null) {
                        i = R.id.tvTopicContent;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTopicContent);
                        if (textView2 != null) {
                            // The root is cast to GradualLinearLayout, so this bind fits only
                            // trees whose root is that custom class.
                            return new GradualHeaderBinding2((GradualLinearLayout) view, relativeLayout, dimImageView, imageView, textView, textView2);
                        }
                    }
                }
            }
        }
        // For example, if tvSubContent is missing, i is R.id.tvSubContent and tvTopicContent is
        // never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
