/*
 * Binds the media_post layout, whose root is a ConstraintLayout, to typed fields. These cover its
 * overlays, constraint helpers, eight media image slots, action bar, frames, footer banner,
 * progress views, lists and texts, plus a second set of audio and media controls. inflate creates
 * the tree and hands it to bind. bind resolves every child by id in a fixed order, wraps the
 * footer and radio header views in their own bindings, and builds the object only after all
 * lookups succeed. A failure anywhere ends in one exception naming the first id that was not
 * found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.media.ui.MediaBackgroundProgressView;

import ui.binding.MediaRadioHeaderBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MediaPostBinding2 implements ViewBinding {
  /**
   * Same object as mediaContainer, since bind fills both from the one root view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four overlay views come from overlay_top, overlay_mid, overlay_bottom and overlay_end, and
   * their only requirement is to exist.
   */
  @NonNull
  public final View overlayTop;

  @NonNull
  public final View overlayMid;

  @NonNull
  public final View overlayBottom;

  @NonNull
  public final View overlayEnd;

  /**
   * Group and Layer are ConstraintLayout helpers that act on the views they reference; bind only
   * checks that they exist.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final Guideline guideline;

  /**
   * mediaImage1 to mediaImage8 map to media_image_1 through media_image_8. All eight slots are
   * required, so a layout showing fewer images must still declare every one.
   */
  @NonNull
  public final ImageView mediaImage1;

  @NonNull
  public final ImageView mediaImage2;

  @NonNull
  public final ImageView mediaImage3;

  @NonNull
  public final ImageView mediaImage4;

  @NonNull
  public final ImageView mediaImage5;

  @NonNull
  public final ImageView mediaImage6;

  @NonNull
  public final ImageView mediaImage7;

  @NonNull
  public final ImageView mediaImage8;

  @NonNull
  public final ConstraintLayout actionBar;

  /**
   * Filled from media_frame, not from an id named after the field.
   */
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * A nested binding built by AnimatedBannerBinding.bind from the footer view; use its getRoot for
   * the view itself.
   */
  @NonNull
  public final AnimatedBannerBinding footer;

  @NonNull
  public final Layer layer;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it and getRoot return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mediaContainer;

  /**
   * Filled from content_layout; the field name does not match that id.
   */
  @NonNull
  public final View progressOverlay;

  /**
   * recycler and recyclerView are two separate RecyclerViews, found under the recycler and
   * recyclerView ids.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * The seven text fields below come from label_text, caption_text, description_text,
   * duration_text, number_text, state_text and extra_text, matched in that order.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final MediaBackgroundProgressView progress;

  public final View backgroundView;

  public final View maskView;

  public final ImageView ivDelete;

  public final TextView tvMediaTitle;

  public final TextView tvMediaArtist;

  public final TextView tvMediaMoveTip;

  public final TextView tvTopic;

  public final ImageView ivMediaCover;

  public final ImageView ivMediaBackground;

  public final RecyclerView recyclerView;

  public final ImageView ivClose;

  public final TextView tvTime;

  /**
   * A second MediaBackgroundProgressView, separate from progress and found under
   * mediaProgressView.
   */
  public final MediaBackgroundProgressView mediaProgressView;

  public final View closeExpandView;

  public final FrameLayout layLoading;

  public final FrameLayout layAudioContainer;

  public final TextView tvAudioPlay;

  public final TextView tvAudioTitleAuthor;

  public final FrameLayout layMediaContainer;

  /**
   * A nested binding over the layMediaPluginRadioHeader view, built last in bind.
   */
  public final MediaRadioHeaderBinding layMediaPluginRadioHeader;

  /**
   * Parameter order differs from field order: mediaContainer comes before footer here. The single
   * call in bind follows this parameter order.
   */
  private MediaPostBinding2(@NonNull ConstraintLayout rootView, @NonNull View overlayTop,
      @NonNull View overlayMid, @NonNull View overlayBottom, @NonNull View overlayEnd,
      @NonNull Group group, @NonNull Guideline guideline, @NonNull ImageView mediaImage1,
      @NonNull ImageView mediaImage2, @NonNull ImageView mediaImage3, @NonNull ImageView mediaImage4,
      @NonNull ImageView mediaImage5, @NonNull ImageView mediaImage6, @NonNull ImageView mediaImage7,
      @NonNull ImageView mediaImage8, @NonNull ConstraintLayout actionBar,
      @NonNull FrameLayout contentFrame, @NonNull ConstraintLayout mediaContainer,
      @NonNull AnimatedBannerBinding footer, @NonNull Layer layer, @NonNull View progressOverlay,
      @NonNull MediaBackgroundProgressView progress, @NonNull RecyclerView recycler,
      @NonNull TextView nameText, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView timeText, @NonNull TextView countText, @NonNull TextView statusText,
      @NonNull TextView extraText, @NonNull View bottomDivider, View backgroundView, View maskView, ImageView ivDelete, TextView tvMediaTitle, TextView tvMediaArtist, TextView tvMediaMoveTip, TextView tvTopic, ImageView ivMediaCover, ImageView ivMediaBackground, RecyclerView recyclerView, ImageView ivClose, TextView tvTime, MediaBackgroundProgressView mediaProgressView, View closeExpandView, FrameLayout layLoading, FrameLayout layAudioContainer, TextView tvAudioPlay, TextView tvAudioTitleAuthor, FrameLayout layMediaContainer, MediaRadioHeaderBinding layMediaPluginRadioHeader) {
    this.rootView = rootView;
    this.overlayTop = overlayTop;
    this.overlayMid = overlayMid;
    this.overlayBottom = overlayBottom;
    this.overlayEnd = overlayEnd;
    this.group = group;
    this.guideline = guideline;
    this.mediaImage1 = mediaImage1;
    this.mediaImage2 = mediaImage2;
    this.mediaImage3 = mediaImage3;
    this.mediaImage4 = mediaImage4;
    this.mediaImage5 = mediaImage5;
    this.mediaImage6 = mediaImage6;
    this.mediaImage7 = mediaImage7;
    this.mediaImage8 = mediaImage8;
    this.actionBar = actionBar;
    this.contentFrame = contentFrame;
    this.footer = footer;
    this.layer = layer;
    this.mediaContainer = mediaContainer;
    this.progressOverlay = progressOverlay;
    this.recycler = recycler;
    this.nameText = nameText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.countText = countText;
    this.statusText = statusText;
    this.extraText = extraText;
    this.bottomDivider = bottomDivider;
    this.progress = progress;
    this.backgroundView = backgroundView;
    this.maskView = maskView;
    this.ivDelete = ivDelete;
    this.tvMediaTitle = tvMediaTitle;
    this.tvMediaArtist = tvMediaArtist;
    this.tvMediaMoveTip = tvMediaMoveTip;
    this.tvTopic = tvTopic;
    this.ivMediaCover = ivMediaCover;
    this.ivMediaBackground = ivMediaBackground;
    this.recyclerView = recyclerView;
    this.ivClose = ivClose;
    this.tvTime = tvTime;
    this.mediaProgressView = mediaProgressView;
    this.closeExpandView = closeExpandView;
    this.layLoading = layLoading;
    this.layAudioContainer = layAudioContainer;
    this.tvAudioPlay = tvAudioPlay;
    this.tvAudioTitleAuthor = tvAudioTitleAuthor;
    this.layMediaContainer = layMediaContainer;
    this.layMediaPluginRadioHeader = layMediaPluginRadioHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPostBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params for the root, so its layout_ attributes
    // are dropped until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaPostBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; when attachToParent is true the view is added
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.media_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPostBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child.
    int id;
    missingId: {
      // Order matters only for the error, since ids are tried top to bottom. When overlay_mid and
      // recycler are both absent, the message names overlay_mid.
      id = R.id.overlay_top;
      View overlayTop = ViewBindings.findChildViewById(rootView, id);
      if (overlayTop == null) {
        break missingId;
      }

      id = R.id.overlay_mid;
      View overlayMid = ViewBindings.findChildViewById(rootView, id);
      if (overlayMid == null) {
        break missingId;
      }

      id = R.id.overlay_bottom;
      View overlayBottom = ViewBindings.findChildViewById(rootView, id);
      if (overlayBottom == null) {
        break missingId;
      }

      id = R.id.overlay_end;
      View overlayEnd = ViewBindings.findChildViewById(rootView, id);
      if (overlayEnd == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      // Uses the guideline id that GuidelineTextBinding also uses. findChildViewById searches only
      // below this root, so a guideline elsewhere in the window is not picked up.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.media_image_1;
      ImageView mediaImage1 = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage1 == null) {
        break missingId;
      }

      id = R.id.media_image_2;
      ImageView mediaImage2 = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage2 == null) {
        break missingId;
      }

      id = R.id.media_image_3;
      ImageView mediaImage3 = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage3 == null) {
        break missingId;
      }

      id = R.id.media_image_4;
      ImageView mediaImage4 = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage4 == null) {
        break missingId;
      }

      id = R.id.media_image_5;
      ImageView mediaImage5 = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage5 == null) {
        break missingId;
      }

      id = R.id.media_image_6;
      ImageView mediaImage6 = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage6 == null) {
        break missingId;
      }

      id = R.id.media_image_7;
      ImageView mediaImage7 = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage7 == null) {
        break missingId;
      }

      id = R.id.media_image_8;
      ImageView mediaImage8 = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage8 == null) {
        break missingId;
      }

      // A ConstraintLayout found by id action_bar, distinct from the root ConstraintLayout.
      id = R.id.action_bar;
      ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.media_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root doubles as mediaContainer. This cast runs before the later lookups, so a root of
      // another type throws ClassCastException here even if children further down are also
      // missing.
      ConstraintLayout mediaContainer = (ConstraintLayout) rootView;

      id = R.id.footer;
      // Fetched as a plain View because only its binding is kept. The null check comes first so a
      // missing footer is reported under this layout's footer id.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Runs as soon as the footer is found and before later lookups, so the banner's own bind
      // executes even if a later child such as recycler is missing.
      AnimatedBannerBinding binding_footer = AnimatedBannerBinding.bind(footer);

      id = R.id.layer;
      Layer layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // The view with id content_layout is kept only as a View under the name progressOverlay; its
      // concrete type is not used.
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.progress;
      MediaBackgroundProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // From label_text. Each of the seven texts is taken by an id different from its field name,
      // so go by the id when editing the layout.
      id = R.id.label_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.number_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.extra_text;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // This run of twenty lookups uses ids equal to the field names, and each one is as required
      // as those above.
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
          break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
          break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
          break missingId;
      }

      id = R.id.tvMediaTitle;
      TextView tvMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaTitle == null) {
          break missingId;
      }

      id = R.id.tvMediaArtist;
      TextView tvMediaArtist = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaArtist == null) {
          break missingId;
      }

      id = R.id.tvMediaMoveTip;
      TextView tvMediaMoveTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaMoveTip == null) {
          break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
          break missingId;
      }

      id = R.id.ivMediaCover;
      ImageView ivMediaCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaCover == null) {
          break missingId;
      }

      id = R.id.ivMediaBackground;
      ImageView ivMediaBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaBackground == null) {
          break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
          break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
          break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
          break missingId;
      }

      // Found by mediaProgressView, a different id from progress, so the layout must hold two such
      // progress views.
      id = R.id.mediaProgressView;
      MediaBackgroundProgressView mediaProgressView = ViewBindings.findChildViewById(rootView, id);
      if (mediaProgressView == null) {
          break missingId;
      }

      id = R.id.closeExpandView;
      View closeExpandView = ViewBindings.findChildViewById(rootView, id);
      if (closeExpandView == null) {
          break missingId;
      }

      id = R.id.layLoading;
      FrameLayout layLoading = ViewBindings.findChildViewById(rootView, id);
      if (layLoading == null) {
          break missingId;
      }

      id = R.id.layAudioContainer;
      FrameLayout layAudioContainer = ViewBindings.findChildViewById(rootView, id);
      if (layAudioContainer == null) {
          break missingId;
      }

      id = R.id.tvAudioPlay;
      TextView tvAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioPlay == null) {
          break missingId;
      }

      id = R.id.tvAudioTitleAuthor;
      TextView tvAudioTitleAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTitleAuthor == null) {
          break missingId;
      }

      // A FrameLayout that is not the same view as mediaContainer, which is the root.
      id = R.id.layMediaContainer;
      FrameLayout layMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (layMediaContainer == null) {
          break missingId;
      }

      id = R.id.layMediaPluginRadioHeader;
      // Fetched as a plain View and wrapped in MediaRadioHeaderBinding only after the null check,
      // like the footer.
      View layMediaPluginRadioHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (layMediaPluginRadioHeaderView == null) {
          break missingId;
      }
      MediaRadioHeaderBinding layMediaPluginRadioHeader = MediaRadioHeaderBinding.bind(layMediaPluginRadioHeaderView);

      // The argument order must track the constructor parameters exactly. Several neighbouring
      // parameters share a type, such as the TextViews, so a swap would compile and put views in
      // the wrong fields.
      return new MediaPostBinding2((ConstraintLayout) rootView, overlayTop, overlayMid,
          overlayBottom, overlayEnd, group, guideline, mediaImage1, mediaImage2, mediaImage3,
          mediaImage4, mediaImage5, mediaImage6, mediaImage7, mediaImage8, actionBar, contentFrame,
          mediaContainer, binding_footer, layer, progressOverlay, progress, recycler, nameText,
          titleText, subtitleText, timeText, countText, statusText, extraText, bottomDivider, backgroundView, maskView, ivDelete, tvMediaTitle, tvMediaArtist, tvMediaMoveTip, tvTopic, ivMediaCover, ivMediaBackground, recyclerView, ivClose, tvTime, mediaProgressView, closeExpandView, layLoading, layAudioContainer, tvAudioPlay, tvAudioTitleAuthor, layMediaContainer, layMediaPluginRadioHeader);
    }
    // Only reached through a break. id then names the lookup that failed, turned into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
