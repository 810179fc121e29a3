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

/**
 * Holds a ConstraintLayout with a Group, two image views and two text views. bind guarantees that
 * each field is non-null.
 */
public final class ConstraintGroupBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final Group group;
    public final ImageView firstImageView;
    public final ImageView ivPic;
    public final TextView firstTextView;
    public final TextView secondTextView;

    private ConstraintGroupBinding(ConstraintLayout root, Group group, ImageView firstImageView, ImageView ivPic, TextView firstTextView, TextView secondTextView) {
        this.root = root;
        this.group = group;
        this.firstImageView = firstImageView;
        this.ivPic = ivPic;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    /**
     * Lookups stop at the first null. id then holds that view's ID, which getResourceName turns
     * into the exception message.
     */
    public static ConstraintGroupBinding bind(View view) {
         int id;
         id = 2131362135;
        // A Group is a helper view, but it is still a child of the root, so it must exist for bind
        // to succeed.
        Group group = ViewBindings.findChildViewById(view, id);
         if(group != null) {
        id = 2131362232;
        ImageView firstImageView = ViewBindings.findChildViewById(view, id);
         if(firstImageView != null) {
        id = 2131362278;
        ImageView ivPic = ViewBindings.findChildViewById(view, id);
         if(ivPic != null) {
        id = 2131363313;
        TextView firstTextView = ViewBindings.findChildViewById(view, id);
         if(firstTextView != null) {
        id = 2131363331;
        TextView secondTextView = ViewBindings.findChildViewById(view, id);
         if(secondTextView != null) {
        return new ConstraintGroupBinding((ConstraintLayout) view, group, firstImageView, ivPic, firstTextView, secondTextView);
         }}}}}
         String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ConstraintGroupBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * parent only supplies layout params. When attachToParent is true, parent must be non-null.
     */
    public static ConstraintGroupBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(2131558806, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
