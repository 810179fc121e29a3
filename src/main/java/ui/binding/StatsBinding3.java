/*
 * Binds stats3, a ConstraintLayout root holding six text views. Both inflate overloads create the
 * tree and pass it to bind. bind finds the six views one after another and exposes them under
 * field names that differ from their IDs, failing with the resource name of the first missing one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class StatsBinding3 implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView commentView;
    public final TextView dateView;
    public final TextView likeView;
    public final TextView nameView;
    public final TextView shareView;
    public final TextView tagView;

    /**
     * Mapping from field to ID: nameView is tvCount, dateView is tvPlatform, likeView is tvStatus,
     * commentView is tvTail, shareView is tvTime and tagView is tvTitle.
     */
    private StatsBinding3(ConstraintLayout root, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.rootView = root;
        this.nameView = textView;
        this.dateView = textView2;
        this.likeView = textView3;
        this.commentView = textView4;
        this.shareView = textView5;
        this.tagView = textView6;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static StatsBinding3 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated detached and added to viewGroup only when z is true, which then
     * requires a non-null viewGroup.
     */
    public static StatsBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.stats3, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static StatsBinding3 bind(View view) {
        // The lookups run in alphabetical order of ID, and i follows each one. For example, a
        // missing tvTail after tvCount, tvPlatform and tvStatus succeed leaves i as R.id.tvTail.
        int i = R.id.tvCount;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvCount);
        if (textView != null) {
            i = R.id.tvPlatform;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvPlatform);
            if (textView2 != null) {
                i = R.id.tvStatus;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvStatus);
                if (textView3 != null) {
                    i = R.id.tvTail;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTail);
                    if (textView4 != null) {
                        i = R.id.tvTime;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTime);
                        if (textView5 != null) {
                            i = R.id.tvTitle;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                            if (textView6 != null) {
                                // All six lookups must succeed before the root is cast to
                                // ConstraintLayout; any other root type throws ClassCastException.
                                return new StatsBinding3((ConstraintLayout) view, textView, textView2, textView3, textView4, textView5, textView6);
                            }
                        }
                    }
                }
            }
        }
        // The message names only the first missing ID; later IDs are not checked once one fails.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
