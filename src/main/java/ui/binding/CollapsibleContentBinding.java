/*
 * Holds typed references to the views of the collapsible_content layout, whose root must be a
 * GradualRelativeLayout. Both inflate overloads end in bind, which callers may also use on an
 * already inflated view. bind looks up six child ids in a fixed order and wraps two of the found
 * views in their own binding types. It then returns a populated instance, or throws a
 * NullPointerException naming the first id it could not find.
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
import com.weltatix.jike.view.widget.CollapseTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CollapsibleContentBinding implements ViewBinding {
    private final GradualRelativeLayout root;

    @NonNull
    public final CollapseTextView collapseText;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * This is not a view but the binding built over the layListItemUgcAuthor child, so its own
     * fields reach into that sub-tree; footer works the same way over layTownPostRefer.
     */
    @NonNull
    public final ScreenshotPostBinding header;

    @NonNull
    public final GradualStoryBinding footer;

    @NonNull
    public final TextView emptyText;

    private CollapsibleContentBinding(@NonNull GradualRelativeLayout rootView,
            @NonNull CollapseTextView collapseText, @NonNull View divider,
            @NonNull LinearLayout contentLayout, @NonNull ScreenshotPostBinding header,
            @NonNull GradualStoryBinding footer, @NonNull TextView emptyText) {
        this.root = rootView;
        this.collapseText = collapseText;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.header = header;
        this.footer = footer;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public GradualRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CollapsibleContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollapsibleContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so a given parent only supplies layout params
        // and the addView below does the attaching. With attachToParent true the parent must be
        // non-null, or addView throws.
        View root = inflater.inflate(R.layout.collapsible_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CollapsibleContentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with the id of the missing view.
        missingId:
        {
            id = R.id.ctvContent;
            CollapseTextView collapseText = (CollapseTextView) ViewBindings.findChildViewById(rootView, R.id.ctvContent);
            if (collapseText == null) {
                break missingId;
            }

            id = R.id.dividerLine;
            View divider = ViewBindings.findChildViewById(rootView, R.id.dividerLine);
            if (divider == null) {
                break missingId;
            }

            id = R.id.gradualMask;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.gradualMask);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.layListItemUgcAuthor;
            View header = ViewBindings.findChildViewById(rootView, R.id.layListItemUgcAuthor);
            if (header == null) {
                break missingId;
            }
            // This runs only after the header view was found. If the nested bind throws, that
            // exception propagates and the remaining lookups never run.
            ScreenshotPostBinding binding1 = ScreenshotPostBinding.bind(header);

            id = R.id.layTownPostRefer;
            View footer = ViewBindings.findChildViewById(rootView, R.id.layTownPostRefer);
            if (footer == null) {
                break missingId;
            }
            GradualStoryBinding binding2 = GradualStoryBinding.bind(footer);

            id = R.id.tvFloating;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvFloating);
            if (emptyText == null) {
                break missingId;
            }

            // This is reached only when all six lookups succeeded. A root that is not a
            // GradualRelativeLayout fails here with ClassCastException rather than the
            // missing-view message.
            return new CollapsibleContentBinding((GradualRelativeLayout) rootView, collapseText,
                    divider, contentLayout, binding1, binding2, emptyText);
        }
        // This is reached only through a break. Example: ctvContent is found but dividerLine is
        // not, so id still holds R.id.dividerLine and the message ends with that resource's full
        // name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
