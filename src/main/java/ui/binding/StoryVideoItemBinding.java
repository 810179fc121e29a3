/*
 * Binds the story_video_item layout, rooted in a ConstraintLayout, into an image view, a
 * FrameLayout and a StorySquareVideoLayout. inflate builds the tree and calls bind. bind looks up
 * imageStory, layPreview and videoStory in that order and builds the binding only if all three
 * exist. Otherwise it throws a NullPointerException naming the first absent ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.story.ui.widget.StorySquareVideoLayout;

public final class StoryVideoItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * android.widget.ImageView
     */
    @NonNull
    public final ImageView imageView;

    /**
     * android.widget.FrameLayout
     */
    @NonNull
    public final FrameLayout overlayLayout;

    /**
     * com.weltatix.jike.bu.story.ui.widget.StorySquareVideoLayout
     */
    @NonNull
    public final StorySquareVideoLayout videoLayout;

    private StoryVideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull FrameLayout overlayLayout, @NonNull StorySquareVideoLayout videoLayout) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.overlayLayout = overlayLayout;
        this.videoLayout = videoLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoryVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoryVideoItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params here; attaching happens through addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.story_video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoryVideoItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup so that a break leaves the missing view's ID in it.
            id = R.id.imageStory;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.layPreview;
            // overlayLayout holds the view with ID layPreview.
            FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = R.id.videoStory;
            StorySquareVideoLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            // Runs after all three lookups succeed; the cast throws ClassCastException if the root
            // is not a ConstraintLayout.
            return new StoryVideoItemBinding((ConstraintLayout) rootView, imageView,
                    overlayLayout, videoLayout);
        }
        // id still holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
