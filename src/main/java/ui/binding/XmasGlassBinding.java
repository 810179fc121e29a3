/*
 * Binds nine views that the xmas_glass layout adds into a caller-supplied parent, which then
 * serves as the binding root. inflate attaches the layout into parent and binds against parent.
 * bind looks up each ID in a fixed order and throws with the first one absent. The root is kept as
 * a plain View, so bind performs no cast on it.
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
import com.weltatix.jike.bu.personal.xmas.MaskPainterView;
import com.weltatix.jike.bu.personal.xmas.XmasGlassView;

import java.util.Objects;

public final class XmasGlassBinding implements ViewBinding {
    public final XmasGlassView glassView;

    public final ImageView imageOne;

    public final LinearLayout linearOne;

    public final MaskPainterView maskPainter;

    public final TextView textOne;

    public final TextView textTwo;

    public final ImageView imageTwo;

    public final LinearLayout linearTwo;

    public final TextView textThree;

    /**
     * Whatever view bind was given; through inflate this is parent itself, not a view created from
     * the layout.
     */
    private final View root;

    private XmasGlassBinding(View root, XmasGlassView glassView, ImageView imageOne,
                             LinearLayout linearOne, MaskPainterView maskPainter, TextView textOne,
                             TextView textTwo, ImageView imageTwo, LinearLayout linearTwo,
                             TextView textThree) {
        this.root = root;
        this.glassView = glassView;
        this.imageOne = imageOne;
        this.linearOne = linearOne;
        this.maskPainter = maskPainter;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.imageTwo = imageTwo;
        this.linearTwo = linearTwo;
        this.textThree = textThree;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * There are nine lookups, each preceded by storing its ID in id, and the first null breaks out
     * with id naming that view. For example, if tvGuide is missing, glass, ivMore, layAction and
     * painter have already been found, and tvSigh onward are never searched.
     */
    public static XmasGlassBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.glass;
            XmasGlassView glassView = ViewBindings.findChildViewById(rootView, id);
            if (glassView == null) {
                break missingId;
            }
            id = R.id.ivMore;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }
            id = R.id.layAction;
            LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
            if (linearOne == null) {
                break missingId;
            }
            id = R.id.painter;
            MaskPainterView maskPainter = ViewBindings.findChildViewById(rootView, id);
            if (maskPainter == null) {
                break missingId;
            }
            id = R.id.tvGuide;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }
            id = R.id.tvSigh;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }
            id = R.id.xmasAvatar;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }
            id = R.id.xmasUser;
            LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
            if (linearTwo == null) {
                break missingId;
            }
            id = R.id.xmasUsername;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }
            // rootView is passed as it is. If none of these IDs are among its children, the first
            // lookup, glass, fails and the exception names it.
            return new XmasGlassBinding(rootView, glassView, imageOne, linearOne, maskPainter, textOne, textTwo, imageTwo, linearTwo, textThree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Requires a parent, because the layout's views are inflated straight into it and parent is
     * then searched for them. If parent already holds views with these IDs from an earlier
     * inflate, the lookups may find those instead of the new ones.
     */
    public static XmasGlassBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches to a non-null root, so the inflated views end up
        // inside parent and the returned view is not used.
        inflater.inflate(R.layout.xmas_glass, parent);
        return bind(parent);
    }
}
