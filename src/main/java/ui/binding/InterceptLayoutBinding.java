/*
 * Binds intercept_layout_2, an InterceptRelativeLayout root with two frame containers and a
 * ViewStub for a tip. bind checks layContainer, lay_full_container and lay_tip_stub in order. The
 * root is exposed three times, as root, interceptLayout and layRoot, and all three are the same
 * object. A missing child makes bind throw with that child's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;

import com.weltatix.jike.view.widget.InterceptRelativeLayout;

public final class InterceptLayoutBinding implements ViewBinding {
    private final InterceptRelativeLayout root;
    public final FrameLayout firstFrameLayout;
    public final FrameLayout secondFrameLayout;
    public final InterceptRelativeLayout interceptLayout;

    public final InterceptRelativeLayout layRoot;
    /**
     * Holds the stub itself. Inflating a ViewStub replaces it in the hierarchy, so after inflation
     * this reference no longer points at a view in the tree.
     */
    public final ViewStub viewStub;

    /**
     * viewStub comes before layRoot here, the reverse of the field declarations, and bind passes
     * them in this order.
     */
    private InterceptLayoutBinding(InterceptRelativeLayout root, FrameLayout firstFrameLayout, FrameLayout secondFrameLayout, InterceptRelativeLayout interceptLayout, ViewStub viewStub, InterceptRelativeLayout layRoot) {
        this.root = root;
        this.firstFrameLayout = firstFrameLayout;
        this.secondFrameLayout = secondFrameLayout;
        this.interceptLayout = interceptLayout;
        this.viewStub = viewStub;
        this.layRoot = layRoot;
    }

    public static InterceptLayoutBinding bind(View view) {
         int id;
         id = R.id.layContainer;
        FrameLayout firstFrameLayout = ViewBindings.findChildViewById(view, id);
         if(firstFrameLayout != null) {
        id = R.id.lay_full_container;
        FrameLayout secondFrameLayout = ViewBindings.findChildViewById(view, id);
         if(secondFrameLayout != null) {
        // Taken from the root without a lookup, so it cannot trigger the missing-view exception.
        InterceptRelativeLayout interceptLayout = (InterceptRelativeLayout) view;
        id = R.id.lay_tip_stub;
        ViewStub viewStub = ViewBindings.findChildViewById(view, id);
         if(viewStub != null) {
        // The video list reads the root under its id layRoot (the same view as interceptLayout).
        InterceptRelativeLayout layRoot = interceptLayout;
        return new InterceptLayoutBinding((InterceptRelativeLayout) view, firstFrameLayout, secondFrameLayout, interceptLayout, viewStub, layRoot);
         }}}
         String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static InterceptLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public InterceptRelativeLayout getRoot() {
        return root;
    }

    public static InterceptLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.intercept_layout_2, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }
}
