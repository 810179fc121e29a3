/*
 * Binds the views of the expandable_item layout, whose root must be a GradualRelativeLayout, into
 * final typed fields. Both inflate overloads end in bind. bind looks up four child ids in order
 * and wraps one found view in FeedItemBinding2, and it throws a NullPointerException naming the
 * first id that is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpandableItemBinding implements ViewBinding {
    private final GradualRelativeLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FeedItemBinding2 footer;

    /**
     * This refers to the same object as the root, not to a child; bind takes it straight from
     * rootView.
     */
    @NonNull
    public final GradualRelativeLayout swipeLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private ExpandableItemBinding(@NonNull GradualRelativeLayout rootView,
            @NonNull LinearLayout container, @NonNull FeedItemBinding2 footer,
            @NonNull GradualRelativeLayout swipeLayout, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.root = rootView;
        this.container = container;
        this.footer = footer;
        this.swipeLayout = swipeLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public GradualRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ExpandableItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only lends layout params here. A true attachToParent with a null
        // parent throws in addView.
        View root = inflater.inflate(R.layout.expandable_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandableItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with the id of the missing view.
        missingId:
        {
            id = R.id.gradualMask;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.gradualMask);
            if (container == null) {
                break missingId;
            }

            id = R.id.layCommentBase;
            View footer = ViewBindings.findChildViewById(rootView, R.id.layCommentBase);
            if (footer == null) {
                break missingId;
            }
            // If this nested bind throws, the exception propagates and tv_invalid and
            // tv_view_source_msg are never looked up.
            FeedItemBinding2 binding1 = FeedItemBinding2.bind(footer);

            // No lookup happens here and id is not updated, so a root of another type surfaces as
            // ClassCastException, not as the missing-view message.
            GradualRelativeLayout swipeLayout = (GradualRelativeLayout) rootView;

            id = R.id.tv_invalid;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_invalid);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_view_source_msg;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_view_source_msg);
            if (subtitleText == null) {
                break missingId;
            }

            // rootView is cast again for the root field, so root and swipeLayout hold one object.
            return new ExpandableItemBinding((GradualRelativeLayout) rootView, container, binding1,
                    swipeLayout, titleText, subtitleText);
        }
        // Example: gradualMask and layCommentBase are found but tv_invalid is not, so id holds
        // R.id.tv_invalid when the break lands here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
