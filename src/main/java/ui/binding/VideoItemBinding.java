/*
 * Binds the video_item layout to typed references for its FrameLayout root and seventeen required
 * children, three of them wrapped in nested bindings. inflate creates the tree and passes its root
 * to bind. bind looks up every id in a fixed order, throws naming the first one missing, and
 * otherwise hands all views to the private constructor. The views under lay_replay,
 * layVideoLoadSlow and layVideoSeekBar go to VideoTitleBinding.bind, VideoControlsBinding.bind and
 * VideoProgressBinding.bind, and bottomBar, controls and progressRow hold the resulting bindings.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.video.ui.widget.VideoActionsLayout;
import com.weltatix.jike.library.widget.badge.AvatarImageView;

import dr.VideoControlsBinding;
import dr.VideoProgressBinding;
import dr.VideoTitleBinding;
import io.belvinor.android.widget.slicetext.SliceTextView;

public final class VideoItemBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView thumbnail;

    public final ImageView playIcon;

    public final AvatarImageView avatar;

    public final VideoActionsLayout actions;

    /**
     * Nested binding built from the view with id lay_replay.
     */
    public final VideoTitleBinding bottomBar;

    /**
     * Nested binding built from the view with id layVideoLoadSlow.
     */
    public final VideoControlsBinding controls;

    /**
     * The ProgressBar with id progress_bar_horizontal. bufferBar holds the one with id
     * progress_bar_loading.
     */
    public final ProgressBar loadingBar;

    public final ProgressBar bufferBar;

    public final TextView titleText;

    /**
     * The LinearLayout with id lay_bottom. progressFrame holds the FrameLayout with id lay_top, so
     * field names here do not follow the ids.
     */
    public final LinearLayout topBar;

    public final FrameLayout coverFrame;

    public final RelativeLayout overlay;

    public final LinearLayout infoBar;

    public final FrameLayout progressFrame;

    /**
     * Nested binding built from the view with id layVideoSeekBar.
     */
    public final VideoProgressBinding progressRow;

    private final FrameLayout root;

    public final TextView durationText;

    public final SliceTextView subtitle;

    /**
     * Parameter order must match the argument list in bind. Adjacent same-typed parameters, such
     * as loadingBar and bufferBar or titleText and durationText, can be swapped without a compile
     * error.
     */
    private VideoItemBinding(FrameLayout root, ImageView thumbnail, ImageView playIcon,
            AvatarImageView avatar, VideoActionsLayout actions, LinearLayout topBar,
            FrameLayout coverFrame, RelativeLayout overlay, VideoTitleBinding bottomBar,
            LinearLayout infoBar, FrameLayout progressFrame, VideoControlsBinding controls,
            VideoProgressBinding progressRow, ProgressBar loadingBar, ProgressBar bufferBar,
            SliceTextView subtitle, TextView titleText, TextView durationText) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.playIcon = playIcon;
        this.avatar = avatar;
        this.actions = actions;
        this.topBar = topBar;
        this.coverFrame = coverFrame;
        this.overlay = overlay;
        this.bottomBar = bottomBar;
        this.infoBar = infoBar;
        this.progressFrame = progressFrame;
        this.controls = controls;
        this.progressRow = progressRow;
        this.loadingBar = loadingBar;
        this.bufferBar = bufferBar;
        this.subtitle = subtitle;
        this.titleText = titleText;
        this.durationText = durationText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static VideoItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VideoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so bind always receives the FrameLayout root rather than the
        // parent. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.video_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return VideoItemBinding.bind(root);
    }

    public static VideoItemBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.ivBack;
            // Ids are checked in this order and the first null ends the block. With ivPic and
            // tvContent both absent, the message names ivPic.
            ImageView thumbnail = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.iv_open_small;
            ImageView playIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.ivPic;
            // avatar is the AvatarImageView with id ivPic. thumbnail and playIcon above are the
            // views with ids ivBack and iv_open_small.
            AvatarImageView avatar = (AvatarImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.layAction;
            VideoActionsLayout actions = (VideoActionsLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (actions == null) {
                break missingId;
            }

            id = R.id.lay_bottom;
            LinearLayout topBar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.lay_center_controller;
            FrameLayout coverFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (coverFrame == null) {
                break missingId;
            }

            id = R.id.lay_info_controller;
            RelativeLayout overlay = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.lay_replay;
            // Kept as a plain View since it is only passed to VideoTitleBinding.bind, and the
            // binding stores that result, not this view.
            View bottomBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            // Any exception from this nested bind propagates before the ids after it are checked.
            VideoTitleBinding bottomBarBinding = VideoTitleBinding.bind(bottomBar);

            id = R.id.layTitle;
            LinearLayout infoBar = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (infoBar == null) {
                break missingId;
            }

            id = R.id.lay_top;
            FrameLayout progressFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressFrame == null) {
                break missingId;
            }

            id = R.id.layVideoLoadSlow;
            View controls = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (controls == null) {
                break missingId;
            }
            // The view with id layVideoLoadSlow is wrapped here, and this nested binding becomes
            // the controls field.
            VideoControlsBinding controlsBinding = VideoControlsBinding.bind(controls);

            id = R.id.layVideoSeekBar;
            View progressRow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressRow == null) {
                break missingId;
            }
            VideoProgressBinding progressRowBinding = VideoProgressBinding.bind(progressRow);

            id = R.id.progress_bar_horizontal;
            ProgressBar loadingBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.progress_bar_loading;
            ProgressBar bufferBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bufferBar == null) {
                break missingId;
            }

            id = R.id.stvTitle;
            // The text fields are named apart from their ids: stvTitle is subtitle, tvContent is
            // titleText and tvSubtitle is durationText.
            SliceTextView subtitle = (SliceTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView durationText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded. The cast throws
            // ClassCastException unless rootView is a FrameLayout.
            return new VideoItemBinding((FrameLayout) rootView, thumbnail, playIcon, avatar, actions, topBar, coverFrame, overlay, bottomBarBinding, infoBar, progressFrame, controlsBinding, progressRowBinding, loadingBar, bufferBar, subtitle, titleText, durationText);
        }
        // getResourceName turns the last assigned id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
