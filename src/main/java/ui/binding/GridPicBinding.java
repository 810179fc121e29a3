/*
 * Binds the grid_pic layout, whose LinearLayout root also serves as the content layout. It exposes
 * a picture grid, a SliceTextView for comment text and a like-count text. Both inflate overloads
 * create the tree and pass it to bind. bind needs three children and reports the first missing one
 * by resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.grid.GridPicItemView;

import io.belvinor.android.widget.slicetext.SliceTextView;

public final class GridPicBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * contentLayout and rootView always refer to the same object, so changes made through either
     * apply to the root.
     */
    public final LinearLayout contentLayout;
    public final TextView countView;
    public final GridPicItemView picGrid;
    public final SliceTextView textView;

    /**
     * The first two parameters receive the same LinearLayout when called from bind.
     */
    private GridPicBinding(LinearLayout root, LinearLayout linearLayout, GridPicItemView gridPicItemView, SliceTextView sliceTextView, TextView textView) {
        this.rootView = root;
        this.contentLayout = linearLayout;
        this.picGrid = gridPicItemView;
        this.textView = sliceTextView;
        this.countView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static GridPicBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated detached and added to viewGroup only when z is true, which then
     * requires a non-null viewGroup.
     */
    public static GridPicBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.grid_pic, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static GridPicBinding bind(View view) {
        // The root view doubles as the content layout.
        LinearLayout linearLayout = (LinearLayout) view;
        // i starts at layPicGrid because the root needs no lookup; only these three children can
        // fail.
        int i = R.id.layPicGrid;
        GridPicItemView gridPicItemView = (GridPicItemView) ViewBindings.findChildViewById(view, R.id.layPicGrid);
        if (gridPicItemView != null) {
            i = R.id.stvCommentContent;
            // stvCommentContent must be a SliceTextView, or the cast throws ClassCastException.
            SliceTextView sliceTextView = (SliceTextView) ViewBindings.findChildViewById(view, R.id.stvCommentContent);
            if (sliceTextView != null) {
                i = R.id.tvCommentLikeCount;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCommentLikeCount);
                if (textView != null) {
                    // linearLayout is passed twice, so getRoot() and contentLayout return the same
                    // instance.
                    return new GridPicBinding(linearLayout, linearLayout, gridPicItemView, sliceTextView, textView);
                }
            }
        }
        // i holds the failed ID. If layPicGrid is found but stvCommentContent is not, the message
        // names stvCommentContent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
