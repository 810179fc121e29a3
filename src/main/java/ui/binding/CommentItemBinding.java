/*
 * Binds comment_item, whose children are inflated directly into a parent the caller supplies
 * rather than under a root of their own. inflate requires that parent, inflates into it and passes
 * the parent itself to bind. bind resolves a QR image, its LinearLayout and two text views, and
 * fails with the name of the first ID it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import java.util.Objects;

public final class CommentItemBinding implements ViewBinding {
    private final View rootView;
    public final ImageView iconView;
    public final LinearLayout infoLayout;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * titleView receives tvQrInfo and subtitleView receives tvQrTitle, in the order bind finds
     * them.
     */
    private CommentItemBinding(View root, ImageView imageView, LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootView = root;
        this.iconView = imageView;
        this.infoLayout = linearLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    // The layout is merged straight into the parent, so the parent becomes the root.
    public static CommentItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A null parent fails here with the message "parent", before any inflation is attempted.
        Objects.requireNonNull(viewGroup, "parent");
        // The two-argument inflate attaches the inflated children to viewGroup, which is why the
        // return value is ignored and viewGroup is bound next.
        layoutInflater.inflate(R.layout.comment_item, viewGroup);
        return bind(viewGroup);
    }

    public static CommentItemBinding bind(View view) {
        int i = R.id.ivQrCode;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivQrCode);
        if (imageView != null) {
            i = R.id.lay_qr;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.lay_qr);
            if (linearLayout != null) {
                i = R.id.tvQrInfo;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvQrInfo);
                if (textView != null) {
                    i = R.id.tvQrTitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvQrTitle);
                    if (textView2 != null) {
                        // The root is stored as a plain View with no cast, so any container type
                        // that holds these four IDs can be bound.
                        return new CommentItemBinding(view, imageView, linearLayout, textView, textView2);
                    }
                }
            }
        }
        // i names the ID that failed. If ivQrCode and lay_qr are found but tvQrInfo is not, the
        // message names tvQrInfo.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
