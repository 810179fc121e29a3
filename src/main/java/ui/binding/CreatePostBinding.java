/*
 * Binds the create_post layout to typed references for its LinearLayout root and twenty required
 * children, two of which are wrapped in nested bindings. The inflate overloads create the tree and
 * pass its root to bind. bind looks up each id in a fixed order, stops at the first one missing
 * and reports it, and otherwise passes everything to the private constructor. The views found
 * under layAvatarEndowContainer and layBannerTopicEntrance go to AvatarStackBinding.bind and
 * TextSwitchBinding.bind, so header and footer hold the resulting bindings rather than single
 * views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.personalupdate.create.ui.widget.LinkReferLayout;
import com.weltatix.jike.library.widget.view.TopicTagLayout;
import com.weltatix.jike.view.widget.AdvancedLinkLayout;
import com.weltatix.jike.view.widget.CollapseTextView;
import com.weltatix.jike.view.widget.MediaAreaLayout;
import com.weltatix.jike.view.widget.VideoLayout;
import com.weltatix.jike.view.widget.grid.GridPicLayout;

public final class CreatePostBinding implements androidx.viewbinding.ViewBinding {
    public final AdvancedLinkLayout linkView;

    /**
     * Nested binding built by TextSwitchBinding.bind from the view with id layBannerTopicEntrance,
     * not that view itself.
     */
    public final TextSwitchBinding footer;

    /**
     * Nested binding built by AvatarStackBinding.bind from the view with id
     * layAvatarEndowContainer.
     */
    public final AvatarStackBinding header;

    public final LinkReferLayout linkRefer;

    public final CollapseTextView collapseText;

    /**
     * The LinearLayout with id layPostBanner, a child of the tree and distinct from the
     * LinearLayout root returned by getRoot.
     */
    public final LinearLayout container;

    public final MediaAreaLayout mediaArea;

    public final TopicTagLayout topicTags;

    public final TextView nameText;

    public final TextView timeText;

    public final TextView contentText;

    public final TextView countText;

    public final TextView replyText;

    public final TextView likeText;

    public final TextView shareText;

    public final TextView moreText;

    public final GridPicLayout picGrid;

    public final VideoLayout video;

    private final LinearLayout root;

    public final ImageView firstImage;

    public final ImageView secondImage;

    /**
     * Parameter order differs from field order and must match the argument list in bind. With
     * eight TextView parameters in a row, swapping two still compiles but puts each view in the
     * other's field.
     */
    private CreatePostBinding(LinearLayout root, CollapseTextView collapseText, GridPicLayout picGrid,
            ImageView firstImage, ImageView secondImage, AdvancedLinkLayout linkView,
            AvatarStackBinding header, TextSwitchBinding footer, LinkReferLayout linkRefer,
            MediaAreaLayout mediaArea, LinearLayout container, TopicTagLayout topicTags,
            VideoLayout video, TextView nameText, TextView timeText, TextView contentText,
            TextView countText, TextView replyText, TextView likeText, TextView shareText,
            TextView moreText) {
        this.root = root;
        this.collapseText = collapseText;
        this.picGrid = picGrid;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.linkView = linkView;
        this.header = header;
        this.footer = footer;
        this.linkRefer = linkRefer;
        this.mediaArea = mediaArea;
        this.container = container;
        this.topicTags = topicTags;
        this.video = video;
        this.nameText = nameText;
        this.timeText = timeText;
        this.contentText = contentText;
        this.countText = countText;
        this.replyText = replyText;
        this.likeText = likeText;
        this.shareText = shareText;
        this.moreText = moreText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static CreatePostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CreatePostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach off and calls addView separately, since attaching during inflation
        // returns the parent, not the LinearLayout that bind casts. A null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.create_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CreatePostBinding.bind(root);
    }

    public static CreatePostBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.ctvContent;
            // Lookups run in this order and the first that returns null decides the message. With
            // both gl_pics and tvDisclaimer absent, only gl_pics is reported.
            CollapseTextView collapseText = (CollapseTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (collapseText == null) {
                break missingId;
            }

            id = R.id.gl_pics;
            GridPicLayout picGrid = (GridPicLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (picGrid == null) {
                break missingId;
            }

            id = R.id.iv_bottom_poi;
            // Image fields follow the bind order, not the ids: firstImage is the view with id
            // iv_bottom_poi and secondImage the one with id ivPostBannerArrow.
            ImageView firstImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.ivPostBannerArrow;
            ImageView secondImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.layAdvancedLink;
            AdvancedLinkLayout linkView = (AdvancedLinkLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (linkView == null) {
                break missingId;
            }

            id = R.id.layAvatarEndowContainer;
            // Kept as a plain View because it is only passed on to AvatarStackBinding.bind, whose
            // result is what the binding stores.
            View header = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so anything this call throws propagates before
            // the ids after it are checked.
            AvatarStackBinding headerBinding = AvatarStackBinding.bind(header);

            id = R.id.layBannerTopicEntrance;
            View footer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            // Same pattern as the header: the found view is the argument to
            // TextSwitchBinding.bind, and its result is stored as footer.
            TextSwitchBinding footerBinding = TextSwitchBinding.bind(footer);

            id = R.id.layLinkRefer;
            LinkReferLayout linkRefer = (LinkReferLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (linkRefer == null) {
                break missingId;
            }

            id = R.id.lay_media_area;
            MediaAreaLayout mediaArea = (MediaAreaLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (mediaArea == null) {
                break missingId;
            }

            id = R.id.layPostBanner;
            LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.layTopicTag;
            TopicTagLayout topicTags = (TopicTagLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topicTags == null) {
                break missingId;
            }

            id = R.id.layVideo;
            VideoLayout video = (VideoLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (video == null) {
                break missingId;
            }

            id = R.id.tv_bottom_distance;
            // The eight TextViews are stored under field names that differ from their ids:
            // tv_bottom_distance as nameText, tvBottomEdit as timeText, tv_bottom_poi as
            // contentText, tvBottomTime as countText, tvDisclaimer as replyText, tvPostBanner as
            // likeText, tvRecordTime as shareText and tvSilentMention as moreText.
            TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tvBottomEdit;
            TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.tv_bottom_poi;
            TextView contentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tvBottomTime;
            TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.tvDisclaimer;
            TextView replyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (replyText == null) {
                break missingId;
            }

            id = R.id.tvPostBanner;
            TextView likeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (likeText == null) {
                break missingId;
            }

            id = R.id.tvRecordTime;
            TextView shareText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.tvSilentMention;
            TextView moreText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }

            // Only reached with all twenty lookups non-null. Casting rootView to LinearLayout
            // throws ClassCastException for any other root type.
            return new CreatePostBinding((LinearLayout) rootView, collapseText, picGrid, firstImage, secondImage, linkView, headerBinding, footerBinding, linkRefer, mediaArea, container, topicTags, video, nameText, timeText, contentText, countText, replyText, likeText, shareText, moreText);
        }
        // getResourceName gives the package:type/entry form of the last id assigned above, so the
        // message names the exact view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
