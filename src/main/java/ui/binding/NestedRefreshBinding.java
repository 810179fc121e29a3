/*
 * Binds the nested_refresh layout, whose root must be a FrameLayout. It exposes a
 * NestedRefreshLayout, a FrameLayout and a nested PersonalPageBinding2 built over the
 * layPersonalContent child. bind looks these up in order and throws a NullPointerException naming
 * the first missing id. Both inflate overloads finish by calling bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.nestedscroll.NestedRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NestedRefreshBinding implements ViewBinding {
    private final FrameLayout root;

    @NonNull
    public final NestedRefreshLayout refreshLayout;

    /**
     * This is a binding, not a view, so views inside layPersonalContent are reached through its
     * own fields.
     */
    @NonNull
    public final PersonalPageBinding2 header;

    @NonNull
    public final FrameLayout container;

    private NestedRefreshBinding(@NonNull FrameLayout rootView,
            @NonNull NestedRefreshLayout refreshLayout, @NonNull PersonalPageBinding2 header,
            @NonNull FrameLayout container) {
        this.root = rootView;
        this.refreshLayout = refreshLayout;
        this.header = header;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static NestedRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NestedRefreshBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, if given, only supplies layout params, and addView needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.nested_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NestedRefreshBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with the id of the missing view.
        missingId:
        {
            id = R.id.layNestedRefresh;
            // The view with id layNestedRefresh must be a NestedRefreshLayout, or this cast throws
            // ClassCastException.
            NestedRefreshLayout refreshLayout = (NestedRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.layNestedRefresh);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.layPersonalContent;
            View header = ViewBindings.findChildViewById(rootView, R.id.layPersonalContent);
            if (header == null) {
                break missingId;
            }
            // If the nested bind throws, the exception propagates and laySnake is never looked up.
            PersonalPageBinding2 binding1 = PersonalPageBinding2.bind(header);

            id = R.id.laySnake;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.laySnake);
            if (container == null) {
                break missingId;
            }

            // The root is cast here, after every lookup has succeeded.
            return new NestedRefreshBinding((FrameLayout) rootView, refreshLayout, binding1,
                    container);
        }
        // Example: layNestedRefresh exists and layPersonalContent does not, so id holds
        // R.id.layPersonalContent when the break reaches here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
