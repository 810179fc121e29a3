/*
 * Binds the feed_item layout into typed fields: a back button, an icon, two GradualLinearLayout
 * containers, five text views, and the root itself exposed a second time as headerLayout. inflate
 * builds the tree and passes it to bind. bind looks up nine children by ID in a fixed sequence,
 * stops at the first that is absent and throws a NullPointerException with that ID's name. Only
 * when every lookup succeeds is the binding built. The root must be a ConstraintLayout, because
 * bind casts it before the text view lookups.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

public final class FeedItemBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind stores the same object here and in headerLayout, so both refer
     * to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * android.widget.ImageButton
     */
    @NonNull
    public final ImageButton backButton;

    /**
     * android.widget.ImageView
     */
    @NonNull
    public final ImageView iconView;

    /**
     * android.widget.TextView
     */
    @NonNull
    public final TextView titleText;

    /**
     * android.widget.TextView
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * android.widget.TextView
     */
    @NonNull
    public final TextView timeText;

    /**
     * android.widget.TextView
     */
    @NonNull
    public final TextView actionText;

    /**
     * android.widget.TextView
     */
    @NonNull
    public final TextView extraText;

    /**
     * com.weltatix.jike.library.widget.gradual.GradualLinearLayout
     */
    @NonNull
    public final GradualLinearLayout leftLayout;

    /**
     * com.weltatix.jike.library.widget.gradual.GradualLinearLayout
     */
    @NonNull
    public final GradualLinearLayout rightLayout;

    /**
     * androidx.constraintlayout.widget.ConstraintLayout
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * Parameter order differs from field order; bind passes the root twice, once for rootView and
     * once for headerLayout.
     */
    private FeedItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
                            @NonNull ImageView iconView,
                            @NonNull GradualLinearLayout leftLayout,
                            @NonNull GradualLinearLayout rightLayout,
                            @NonNull ConstraintLayout headerLayout,
                            @NonNull TextView titleText, @NonNull TextView subtitleText,
                            @NonNull TextView timeText, @NonNull TextView actionText,
                            @NonNull TextView extraText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.actionText = actionText;
        this.extraText = extraText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.headerLayout = headerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent and no layout params taken from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; the addView below does the attaching and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.feed_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup so that, after a break, it holds the ID that was not
            // found. The lookups run in this order, so when several views are missing only the
            // first is reported.
            id = R.id.ivBack;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.ivPic;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // leftLayout is filled from layCancel, and rightLayout below from layOk.
            id = R.id.layCancel;
            GradualLinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.layOk;
            GradualLinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            // headerLayout is the root itself, not a child. The cast throws ClassCastException if
            // the layout root is not a ConstraintLayout, and it runs before the text lookups, so
            // that error comes before any missing text view is reported.
            ConstraintLayout headerLayout = (ConstraintLayout) rootView;

            // Text view mapping: tvCancel fills titleText, tv_cancel_description fills
            // subtitleText, tvDescription fills timeText, tvOk fills actionText and tvTitle fills
            // extraText.
            id = R.id.tvCancel;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_cancel_description;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tvOk;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView extraText = ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }

            // headerLayout fills both the rootView and headerLayout slots, so getRoot() and
            // headerLayout return the same view.
            return new FeedItemBinding(headerLayout, backButton, iconView,
                    leftLayout, rightLayout, headerLayout, titleText, subtitleText, timeText,
                    actionText, extraText);
        }
        // Reached only through a break; getResourceName gives the full resource name of the absent
        // ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
