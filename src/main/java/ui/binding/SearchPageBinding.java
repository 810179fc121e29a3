package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.ToolbarBinding;

/**
 * Holds the search page views plus a nested ToolbarBinding. Only bind() creates an instance, and
 * only when every lookup succeeded.
 */
public final class SearchPageBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final LinearLayout container;
    public final ImageView iconEnd;
    public final ImageView iconStart;
    public final FrameLayout loadingContainer;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final EditText searchInput;
    public final ToolbarBinding toolbar;

    private SearchPageBinding(RelativeLayout root, EditText editText, ImageView imageView, ImageView imageView2, ToolbarBinding toolbarBinding, LinearLayout linearLayout, FrameLayout frameLayout, ProgressBar progressBar2, RecyclerView recyclerView2) {
        this.rootView = root;
        this.searchInput = editText;
        this.iconStart = imageView;
        this.iconEnd = imageView2;
        this.toolbar = toolbarBinding;
        this.container = linearLayout;
        this.loadingContainer = frameLayout;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and stays detached.
     */
    public static SearchPageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false, so the parent's layout params apply without attaching. The view is
     * added by hand only when z is true; a true z with a null viewGroup throws at addView.
     */
    public static SearchPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131558466, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Lookups run in this fixed order, and i tracks the current ID. The exception reports the
     * first missing view in this order, not in field order.
     */
    public static SearchPageBinding bind(View view) {
        int i = 2131362074;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, 2131362074);
        if (editText != null) {
            i = 2131362229;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362229);
            if (imageView != null) {
                i = 2131362304;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362304);
                if (imageView2 != null) {
                    i = 2131362400;
                    // The toolbar is an included layout. It is found as a plain View and wrapped
                    // by ToolbarBinding.bind, which can throw for its own missing children before
                    // the views below are checked.
                    View findChildViewById = ViewBindings.findChildViewById(view, 2131362400);
                    if (findChildViewById != null) {
                        ToolbarBinding bind = ToolbarBinding.bind(findChildViewById);
                        i = 2131362435;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362435);
                        if (linearLayout != null) {
                            i = 2131362700;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362700);
                            if (frameLayout != null) {
                                i = 2131362872;
                                ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, 2131362872);
                                if (progressBar2 != null) {
                                    i = 2131362952;
                                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, 2131362952);
                                    if (recyclerView2 != null) {
                                        // Arguments follow the lookup order, not field declaration
                                        // order. The two ImageViews share a type, so swapping them
                                        // still compiles but binds each field to the wrong view.
                                        return new SearchPageBinding((RelativeLayout) view, editText, imageView, imageView2, bind, linearLayout, frameLayout, progressBar2, recyclerView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
