/*
 * Binds an image and a text view that the image_text4 layout adds directly into a caller-given
 * parent, so the parent itself serves as the binding root. inflate attaches the layout first and
 * then binds against parent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import java.util.Objects;

public final class ImageTextBinding4 implements ViewBinding {
    public final ImageView image;

    public final TextView text;

    /**
     * Whatever view bind received; through inflate this is the parent, not a view created from the
     * layout.
     */
    private final View root;

    private ImageTextBinding4(View root, ImageView image, TextView text) {
        this.root = root;
        this.image = image;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ImageTextBinding4 bind(View rootView) {
        // id is set before each lookup so the exception can name the first missing view. ivIcon is
        // checked before tvTitle.
        int id;
        missingId: {
            id = R.id.ivIcon;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            return new ImageTextBinding4(rootView, image, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImageTextBinding4 inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent is required because the layout is attached into it and then searched. A null
        // parent fails here with a NullPointerException whose message is "parent".
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches to a non-null root, so the new views land inside
        // parent and the returned view is not needed.
        inflater.inflate(R.layout.image_text4, parent);
        return bind(parent);
    }
}
