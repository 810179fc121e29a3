/*
 * Binds the topic_item2 layout, whose root is a GradualRelativeLayout, into typed fields. These
 * cover two RelativeLayout containers, two image views, three text views and a
 * TopicSubscribeTextView. inflate creates the tree and passes it to bind. bind makes eight ID
 * lookups in a fixed order and stops at the first null result with a NullPointerException naming
 * that ID. The binding is built only after every lookup succeeds. Field names differ from their
 * IDs, so the mapping is read in bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;
import com.weltatix.jike.library.widget.view.TopicSubscribeTextView;

public final class TopicItemBinding2 implements ViewBinding {
    /**
     * The view passed to bind, cast to GradualRelativeLayout; getRoot returns this specific type
     * rather than a plain View.
     */
    @NonNull
    private final GradualRelativeLayout rootView;

    /**
     * android.widget.RelativeLayout
     */
    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * android.widget.ImageView
     */
    @NonNull
    public final ImageView avatarImage;

    /**
     * android.widget.ImageView
     */
    @NonNull
    public final ImageView iconView;

    /**
     * android.widget.RelativeLayout
     */
    @NonNull
    public final RelativeLayout infoLayout;

    /**
     * android.widget.TextView
     */
    @NonNull
    public final TextView titleText;

    /**
     * android.widget.TextView
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * android.widget.TextView
     */
    @NonNull
    public final TextView countText;

    /**
     * com.weltatix.jike.library.widget.view.TopicSubscribeTextView
     */
    @NonNull
    public final TopicSubscribeTextView subscribeText;

    /**
     * Every argument has passed a null check in bind, which passes them in this parameter order.
     */
    private TopicItemBinding2(@NonNull GradualRelativeLayout rootView,
                              @NonNull RelativeLayout headerLayout, @NonNull ImageView avatarImage,
                              @NonNull ImageView iconView, @NonNull RelativeLayout infoLayout,
                              @NonNull TextView titleText, @NonNull TextView subtitleText,
                              @NonNull TextView countText,
                              @NonNull TopicSubscribeTextView subscribeText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.iconView = iconView;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.subscribeText = subscribeText;
    }

    @Override
    @NonNull
    public GradualRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation, with no parent and no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicItemBinding2 inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root layout params from parent.
        // Attaching is left to addView below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.topic_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicItemBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is reassigned before each lookup so that a break leaves the missing ID in it; if
            // several are missing, the first in this sequence is reported. headerLayout comes from
            // gradualMask.
            id = R.id.gradualMask;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // avatarImage holds ivClose, and iconView below holds ivTopicPic.
            id = R.id.ivClose;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.ivTopicPic;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // infoLayout holds the view with ID layPic.
            id = R.id.layPic;
            RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            // Text mapping: tvRecommendReason fills titleText, tvSquareEntry fills subtitleText,
            // tvTopicContent fills countText and tv_topic_subscribe fills subscribeText.
            id = R.id.tvRecommendReason;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvSquareEntry;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tvTopicContent;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.tv_topic_subscribe;
            TopicSubscribeTextView subscribeText = ViewBindings.findChildViewById(rootView, id);
            if (subscribeText == null) {
                break missingId;
            }

            // The root cast runs only after all eight lookups succeed, and it throws
            // ClassCastException for any other root type.
            return new TopicItemBinding2((GradualRelativeLayout) rootView, headerLayout,
                    avatarImage, iconView, infoLayout, titleText, subtitleText, countText,
                    subscribeText);
        }
        // Reached only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
