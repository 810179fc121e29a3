/*
 * Binds the search_page layout, whose root is a RelativeLayout. It holds a search EditText, clear
 * and search icons, a toolbar, a container, a right-hand frame, a progress bar and a RecyclerView.
 * The toolbar is exposed as its own nested ToolbarBinding rather than as a view. Both inflate
 * overloads create the tree and pass it to bind, which looks up the children in order and reports
 * the first missing ID.
 */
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

import com.weltatix.jike.R;
import ui.binding.ToolbarBinding;

public final class SearchPageBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final LinearLayout container;
    public final ImageView iconEnd;
    public final ImageView iconStart;
    public final FrameLayout loadingContainer;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final EditText searchInput;
    /**
     * Holds a binding object for the included toolbar; its views are reached through this
     * binding's own fields.
     */
    public final ToolbarBinding toolbar;

    /**
     * Mapping from field to ID: searchInput is etInput, iconStart is ivClearQuery, iconEnd is
     * ivSearch, container is layContainer, loadingContainer is lay_right_container, progressBar is
     * pbSearch and recyclerView is rvSchool.
     */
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

    public static SearchPageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only supplies layout params, because attachToRoot is false; when z is true the
     * view is added afterwards, so viewGroup must be non-null.
     */
    public static SearchPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.search_page, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static SearchPageBinding bind(View view) {
        int i = R.id.etInput;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.etInput);
        if (editText != null) {
            i = R.id.ivClearQuery;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivClearQuery);
            if (imageView != null) {
                i = R.id.ivSearch;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSearch);
                if (imageView2 != null) {
                    i = R.id.layAppbarRightText;
                    // Only the presence of layAppbarRightText is checked here. What
                    // ToolbarBinding.bind then requires of that view is decided inside that
                    // method, so a failure there does not pass through this method's error below.
                    View findChildViewById = ViewBindings.findChildViewById(view, R.id.layAppbarRightText);
                    if (findChildViewById != null) {
                        ToolbarBinding bind = ToolbarBinding.bind(findChildViewById);
                        // i is updated only after the nested bind returns, so a missing
                        // layContainer is reported as layContainer.
                        i = R.id.layContainer;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layContainer);
                        if (linearLayout != null) {
                            i = R.id.lay_right_container;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.lay_right_container);
                            if (frameLayout != null) {
                                i = R.id.pbSearch;
                                ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pbSearch);
                                if (progressBar2 != null) {
                                    i = R.id.rvSchool;
                                    // rvSchool is the last lookup. Every earlier child, including
                                    // the toolbar binding, must already have succeeded to reach
                                    // it.
                                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvSchool);
                                    if (recyclerView2 != null) {
                                        // The root is cast to RelativeLayout, and the nested
                                        // ToolbarBinding is stored as it is.
                                        return new SearchPageBinding((RelativeLayout) view, editText, imageView, imageView2, bind, linearLayout, frameLayout, progressBar2, recyclerView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the ID that failed. If etInput and ivClearQuery are found but ivSearch is not,
        // the message names ivSearch.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
