/*
 * Binds the crop_image layout to typed references for its LinearLayout root and four required
 * children. inflate builds the tree and passes its root to bind. bind looks up ivCommentPic,
 * layReplyComment, tvCommentContent and tvReplyCommentContent in that order, reports the first one
 * missing, and otherwise builds the binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.CropImageView;

public final class CropImageBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The LinearLayout with id layReplyComment, separate from the LinearLayout root returned by
     * getRoot.
     */
    public final LinearLayout container;

    public final CropImageView cropImage;

    private final LinearLayout root;

    public final TextView subtitleText;

    public final TextView titleText;

    private CropImageBinding(LinearLayout root, CropImageView cropImage, LinearLayout container,
            TextView titleText, TextView subtitleText) {
        this.root = root;
        this.cropImage = cropImage;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static CropImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CropImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached so bind gets the layout root. When attachToParent is true the
        // view is added afterwards, and parent must not be null.
        View root = inflater.inflate(R.layout.crop_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CropImageBinding.bind(root);
    }

    public static CropImageBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.ivCommentPic;
            CropImageView cropImage = (CropImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cropImage == null) {
                break missingId;
            }

            id = R.id.layReplyComment;
            LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tvCommentContent;
            // The id tvCommentContent goes to titleText and tvReplyCommentContent to subtitleText,
            // and that pairing is set only here.
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvReplyCommentContent;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout. Any other type throws
            // ClassCastException even though all children were found.
            return new CropImageBinding((LinearLayout) rootView, cropImage, container, titleText, subtitleText);
        }
        // The message carries the resource name of the id the lookup stopped on, for example the
        // ivCommentPic entry when the image view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
