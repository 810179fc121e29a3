/*
 * Binds the media_post3 layout, whose root must be a FrameLayout, into ten final fields typed as
 * plain views, layouts, a GradualLinearLayout and a SingleMultiMediaLayout. Both inflate overloads
 * end in bind. bind resolves ten ids in a fixed order and returns an instance only if every one is
 * found. Otherwise it throws a NullPointerException naming the first id that is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.kit.hihealth.R;
import com.weltatix.jike.library.widget.gradual.GradualLinearLayout;
import com.weltatix.jike.view.widget.SingleMultiMediaLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MediaPostBinding3 implements ViewBinding {
    private final FrameLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView image;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final GradualLinearLayout infoLayout;

    @NonNull
    public final SingleMultiMediaLayout mediaLayout;

    @NonNull
    public final FrameLayout mediaContainer;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView contentText;

    private MediaPostBinding3(@NonNull FrameLayout rootView, @NonNull View divider,
            @NonNull ImageView image, @NonNull FrameLayout imageContainer,
            @NonNull GradualLinearLayout infoLayout,
            @NonNull SingleMultiMediaLayout mediaLayout, @NonNull FrameLayout mediaContainer,
            @NonNull LinearLayout actionsLayout, @NonNull TextView nameText,
            @NonNull TextView timeText, @NonNull TextView contentText) {
        this.root = rootView;
        this.divider = divider;
        this.image = image;
        this.imageContainer = imageContainer;
        this.infoLayout = infoLayout;
        this.mediaLayout = mediaLayout;
        this.mediaContainer = mediaContainer;
        this.actionsLayout = actionsLayout;
        this.nameText = nameText;
        this.timeText = timeText;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static MediaPostBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaPostBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout and id constants in this file come from the R class imported at the top,
        // which is a different R class from the one the sibling bindings import. With
        // attachToParent true the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.media_post3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaPostBinding3 bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with the id of the missing view.
        missingId:
        {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ivPic;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivPic);
            if (image == null) {
                break missingId;
            }

            // The field receives the view with id lay_deleted; field names and ids differ
            // throughout this method, so match them by the id when editing the layout.
            id = R.id.lay_deleted;
            FrameLayout imageContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.lay_deleted);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.layGradual;
            GradualLinearLayout infoLayout = (GradualLinearLayout) ViewBindings.findChildViewById(rootView, R.id.layGradual);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.layMedia;
            // The cast needs the layMedia view to be a SingleMultiMediaLayout, and any other class
            // throws ClassCastException here.
            SingleMultiMediaLayout mediaLayout = (SingleMultiMediaLayout) ViewBindings.findChildViewById(rootView, R.id.layMedia);
            if (mediaLayout == null) {
                break missingId;
            }

            id = R.id.layPic;
            FrameLayout mediaContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.layPic);
            if (mediaContainer == null) {
                break missingId;
            }

            id = R.id.lay_topic_content;
            LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.lay_topic_content);
            if (actionsLayout == null) {
                break missingId;
            }

            // nameText is bound to tvContent, timeText to tv_deleted and contentText to
            // tvTopicContent, in this lookup order.
            id = R.id.tvContent;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvContent);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_deleted;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_deleted);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tvTopicContent;
            TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTopicContent);
            if (contentText == null) {
                break missingId;
            }

            // This is reached only when all ten lookups succeeded. The root cast is unchecked
            // until this point.
            return new MediaPostBinding3((FrameLayout) rootView, divider, image, imageContainer,
                    infoLayout, mediaLayout, mediaContainer, actionsLayout, nameText, timeText,
                    contentText);
        }
        // Example: the first nine ids are found and tvTopicContent is not, so id holds
        // R.id.tvTopicContent and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
