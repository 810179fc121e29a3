/*
 * Holds typed references to the views of the card_header layout, whose root is a
 * GradualLinearLayout. Either inflate overload creates the layout and hands it to bind. bind looks
 * up each required child by id in a fixed order and builds the instance only if every one is
 * present; otherwise it throws, naming the first missing id. The private constructor sets every
 * field once, so a binding always refers to the view tree it was built from.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public final class CardHeaderBinding implements ViewBinding {
    private final GradualLinearLayout root;
    public final RelativeLayout relativeLayout;
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    /**
     * Same object as the root: bind casts the root view instead of searching for a child, so this
     * reference has no lookup that could fail.
     */
    public final GradualLinearLayout gradualLayout;
    public final TextView tvMoreMedalsCount;

    private CardHeaderBinding(GradualLinearLayout root, RelativeLayout relativeLayout, ImageView imageView, LinearLayout linearLayout, GradualLinearLayout gradualLayout, TextView tvMoreMedalsCount) {
        this.root = root;
        this.relativeLayout = relativeLayout;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.gradualLayout = gradualLayout;
        this.tvMoreMedalsCount = tvMoreMedalsCount;
    }

    public static CardHeaderBinding bind(View view) {
         // Holds the id of the lookup most recently attempted, so when a null result falls out of
         // the nested ifs it names the missing view. For example, if iv_arrow is found but
         // layMedalContainer is not, the exception message ends with layMedalContainer's resource
         // name.
         int id;
         id = R.id.gradualMask;
        RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, id);
         if(relativeLayout != null) {
        id = R.id.iv_arrow;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
         if(imageView != null) {
        id = R.id.layMedalContainer;
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
         if(linearLayout != null) {
        GradualLinearLayout gradualLayout = (GradualLinearLayout) view;
        id = R.id.tvMoreMedalsCount;
        TextView tvMoreMedalsCount = ViewBindings.findChildViewById(view, id);
         if(tvMoreMedalsCount != null) {
        return new CardHeaderBinding((GradualLinearLayout) view, relativeLayout, imageView, linearLayout, gradualLayout, tvMoreMedalsCount);
         }}}}
         String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static CardHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public GradualLinearLayout getRoot() {
        return root;
    }

    public static CardHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.card_header, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
