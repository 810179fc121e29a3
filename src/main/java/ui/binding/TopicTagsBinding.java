/*
 * Binds the topic_tags layout, whose root must be a ConstraintLayout. It exposes a FlowLayout with
 * id flowSort and a TextView with id tvScope. Both inflate overloads delegate to bind, which
 * throws a NullPointerException naming the first of those ids that is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.FlowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopicTagsBinding implements ViewBinding {
    private final ConstraintLayout root;

    @NonNull
    public final FlowLayout tagsLayout;

    @NonNull
    public final TextView titleText;

    private TopicTagsBinding(@NonNull ConstraintLayout rootView, @NonNull FlowLayout tagsLayout,
            @NonNull TextView titleText) {
        this.root = rootView;
        this.tagsLayout = tagsLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TopicTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicTagsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout params during inflation. With attachToParent true it
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.topic_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicTagsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with the id of the missing view.
        missingId:
        {
            id = R.id.flowSort;
            // A flowSort view that is not a FlowLayout throws ClassCastException here rather than
            // the missing-view message.
            FlowLayout tagsLayout = (FlowLayout) ViewBindings.findChildViewById(rootView, R.id.flowSort);
            if (tagsLayout == null) {
                break missingId;
            }

            id = R.id.tvScope;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvScope);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed.
            return new TopicTagsBinding((ConstraintLayout) rootView, tagsLayout, titleText);
        }
        // Example: flowSort is found and tvScope is not, so id holds R.id.tvScope.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
