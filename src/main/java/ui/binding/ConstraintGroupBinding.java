/*
 * Binds the constraint_group layout, a ConstraintLayout holding a price Group, two images and two
 * text views. bind resolves groupPrice, ivCoin, ivPic, tvName and tvPrice in that order and builds
 * the binding only when all five are found. The first id that yields null is reported in the
 * thrown exception.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class ConstraintGroupBinding implements ViewBinding {
    private final ConstraintLayout root;
    /**
     * A ConstraintLayout Group helper, looked up by id like any other child. Changing its
     * visibility changes the visibility of the views it references in the layout.
     */
    public final Group group;
    public final ImageView firstImageView;
    public final ImageView secondImageView;
    public final TextView firstTextView;
    public final TextView secondTextView;

    private ConstraintGroupBinding(ConstraintLayout root, Group group, ImageView firstImageView, ImageView secondImageView, TextView firstTextView, TextView secondTextView) {
        this.root = root;
        this.group = group;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    public static ConstraintGroupBinding bind(View view) {
         int id;
         id = R.id.groupPrice;
        Group group = ViewBindings.findChildViewById(view, id);
         if(group != null) {
        id = R.id.ivCoin;
        ImageView firstImageView = ViewBindings.findChildViewById(view, id);
         if(firstImageView != null) {
        id = R.id.ivPic;
        ImageView secondImageView = ViewBindings.findChildViewById(view, id);
         if(secondImageView != null) {
        id = R.id.tvName;
        TextView firstTextView = ViewBindings.findChildViewById(view, id);
         if(firstTextView != null) {
        id = R.id.tvPrice;
        TextView secondTextView = ViewBindings.findChildViewById(view, id);
         if(secondTextView != null) {
        return new ConstraintGroupBinding((ConstraintLayout) view, group, firstImageView, secondImageView, firstTextView, secondTextView);
         }}}}}
         // Reached only when a lookup returned null. getResourceName turns the stored integer id
         // into a package:id/name string, so a missing tvPrice gives a message ending in
         // id/tvPrice.
         String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    public static ConstraintGroupBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ConstraintGroupBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.constraint_group, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
