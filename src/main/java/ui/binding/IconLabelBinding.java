/*
 * Binds two child views, ivIcon and tvText, that are inflated straight into a caller-supplied
 * parent. There is no parentless inflate. Inflating always attaches the content to the parent, and
 * the parent itself becomes the binding root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weltatix.jike.R;
import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconLabelBinding implements ViewBinding {
    /**
     * This is typed as plain View because it is whatever parent or view was passed to bind, not a
     * view created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    private IconLabelBinding(@NonNull View rootView, @NonNull ImageView iconImage,
            @NonNull TextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IconLabelBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // This fails fast with a message naming the parameter, since the two-argument
        // LayoutInflater.inflate attaches the content to this parent and bind then searches it.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.icon_label, parent);
        // Binding the parent, not a freshly created root, is what lets the lookups find the newly
        // added children among the parent's descendants.
        return bind(parent);
    }

    @NonNull
    public static IconLabelBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with the id of the missing view.
        missingId:
        {
            id = R.id.ivIcon;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivIcon);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tvText;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvText);
            if (labelText == null) {
                break missingId;
            }

            return new IconLabelBinding(rootView, iconImage, labelText);
        }
        // Example: ivIcon is present and tvText is absent, so id holds R.id.tvText and the message
        // names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
