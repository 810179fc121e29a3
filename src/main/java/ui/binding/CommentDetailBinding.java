/*
 * Binds the comment_detail layout. The inflate overloads create the tree, and bind fills typed
 * fields for its children. bind looks up eight children by id in a fixed order and throws, naming
 * the id, at the first one missing. The root ConstraintLayout is stored twice, once as the private
 * root and once as the public contentLayout, so both refer to one object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.comment.ui.widget.CommentHintLayout;

public final class CommentDetailBinding implements ViewBinding {
    /**
     * Same object as contentLayout; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    public final View dividerView;

    public final ImageView avatarImage;

    public final CommentHintLayout hintLayout;

    /**
     * Not found by a child lookup: bind sets it to the root view itself.
     */
    public final ConstraintLayout contentLayout;

    public final LinearLayout actionsLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Holds the view found under id tvInfo.
     */
    public final TextView timeText;

    /**
     * Typed as plain View, so widget-specific methods need a cast.
     */
    public final View layTip;

    private CommentDetailBinding(ConstraintLayout rootView, View dividerView, ImageView avatarImage,
            CommentHintLayout hintLayout, ConstraintLayout contentLayout,
            LinearLayout actionsLayout, TextView titleText, TextView subtitleText,
            TextView timeText, View layTip) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.avatarImage = avatarImage;
        this.hintLayout = hintLayout;
        this.contentLayout = contentLayout;
        this.actionsLayout = actionsLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.layTip = layTip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CommentDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CommentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so layout params come from it; attaching happens below, and only
        // when asked.
        View root = inflater.inflate(R.layout.comment_detail, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommentDetailBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.layoutHint;
            CommentHintLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
            if (hintLayout == null) {
                break missingId;
            }

            // The root is cast here, before the remaining lookups. A root of the wrong type
            // therefore fails with ClassCastException even when later ids would also be missing.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.layoutActions;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.layTip;
            View layTip = ViewBindings.findChildViewById(rootView, id);
            if (layTip == null) {
                break missingId;
            }

            // This cast repeats the one made for contentLayout and cannot fail once that one has
            // passed.
            return new CommentDetailBinding((ConstraintLayout) rootView, dividerView, avatarImage,
                    hintLayout, contentLayout, actionsLayout, titleText, subtitleText, timeText, layTip);
        }
        // Reached only through a break, and id still holds the last id tried. For example, if the
        // layoutActions lookup returned null, the message names layoutActions.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
