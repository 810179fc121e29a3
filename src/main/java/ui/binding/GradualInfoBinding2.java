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
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;

/**
 * Binding for R.layout.gradual_info_2, whose root is a GradualLinearLayout.
 */
public final class GradualInfoBinding2 implements ViewBinding {
    private final GradualLinearLayout rootView;

    public final LinearLayout headerLayout;

    public final ImageView avatarImage;

    public final TextView nameText;

    public final TextView detailText;

    public final ImageView ivIcon;

    private GradualInfoBinding2(GradualLinearLayout rootView, LinearLayout headerLayout,
            ImageView avatarImage, TextView nameText, TextView detailText, ImageView ivIcon) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.detailText = detailText;
        this.ivIcon = ivIcon;
    }

    @Override
    public GradualLinearLayout getRoot() {
        return rootView;
    }

    public static GradualInfoBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GradualInfoBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params. Attaching with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.gradual_info_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are checked in the order layoutHeader, ivUserAvatar, tvName, tvDetail, and the first
     * absent one is named. A root that is not a GradualLinearLayout throws ClassCastException at
     * the final cast.
     */
    public static GradualInfoBinding2 bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.layoutHeader;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // This layout uses ivUserAvatar, not the ivAvatar id used by CommentDetailBinding.
            id = R.id.ivUserAvatar;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tvDetail;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            // No field refers to the root other than rootView itself.
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            return new GradualInfoBinding2((GradualLinearLayout) rootView, headerLayout,
                    avatarImage, nameText, detailText, ivIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
