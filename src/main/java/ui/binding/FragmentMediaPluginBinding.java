/*
 * Gives typed access to the views of the media plugin fragment layout, so callers do not have to
 * look each one up. The inflate pair builds the view tree from the layout and passes its root to
 * bind; bind can also be called on a tree inflated elsewhere. bind looks up one id at a time in a
 * fixed sequence inside a labeled block. It wraps two included sub-layouts in their own binding
 * classes, and only when every lookup succeeds does it build the instance, whose constructor
 * stores each result in a final field. Any missing id exits the block to a single exception that
 * names that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import com.weltatix.jike.bu.media.ui.MediaBackgroundProgressView;

/**
 * View binding for R.layout.fragment_media_plugin. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentMediaPluginBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout. It leaves the class only through getRoot, and bind
   * passes it to the constructor already cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View maskView;

  @NonNull
  public final View audioBackgroundView;

  @NonNull
  public final FrameLayout layMediaContainer;

  @NonNull
  public final ImageView ivMediaCover;

  /**
   * A ConstraintLayout Layer helper. It is part of the tree so that it can apply shared transforms
   * such as translation, scale or rotation to the views it references, so bind looks it up like
   * any other child.
   */
  @NonNull
  public final Layer layerCover;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final MediaBackgroundProgressView mediaProgressView;

  @NonNull
  public final ImageView progress;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to every view it references, so
   * callers can show or hide those views together through this one field.
   */
  @NonNull
  public final Group groupActionView;

  @NonNull
  public final ImageView ivMediaPlay;

  @NonNull
  public final ImageView ivMediaPrevious;

  @NonNull
  public final ImageView ivMediaNext;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Not a view but the binding of an included layout, built from the view found under R.id.layTop.
   * The views inside that include are reached through this object, not through fields of this
   * class.
   */
  @NonNull
  public final MediaPluginTopBinding layTop;

  @NonNull
  public final View backgroundView;

  /**
   * A ConstraintLayout Guideline, an invisible anchor that other views are constrained to. It
   * draws nothing, but it still has to be present for bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvMediaMoveTip;

  @NonNull
  public final ImageView ivMediaBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View closeExpandView;

  @NonNull
  public final FrameLayout layAudioContainer;

  @NonNull
  public final TextView tvAudioPlay;

  @NonNull
  public final TextView tvAudioTitleAuthor;

  /**
   * Like layTop, this is a nested binding built from the view with id
   * R.id.layMediaPluginRadioHeader rather than a view itself.
   */
  @NonNull
  public final MediaRadioHeaderBinding layMediaPluginRadioHeader;

  private FragmentMediaPluginBinding(@NonNull ConstraintLayout rootView, @NonNull View maskView, @NonNull View audioBackgroundView, @NonNull FrameLayout layMediaContainer, @NonNull ImageView ivMediaCover, @NonNull Layer layerCover, @NonNull TextView tvTitle, @NonNull TextView tvAuthor, @NonNull TextView tvTopic, @NonNull TextView tvTime, @NonNull MediaBackgroundProgressView mediaProgressView, @NonNull ImageView progress, @NonNull Group groupActionView, @NonNull ImageView ivMediaPlay, @NonNull ImageView ivMediaPrevious, @NonNull ImageView ivMediaNext, @NonNull ImageView btnPrev, @NonNull ImageView btnNext, @NonNull ImageView btnClose, @NonNull FrameLayout layLoading, @NonNull RecyclerView recycler, @NonNull MediaPluginTopBinding layTop, @NonNull View backgroundView, @NonNull Guideline guideline, @NonNull TextView tvMediaMoveTip, @NonNull ImageView ivMediaBackground, @NonNull ImageView ivClose, @NonNull View closeExpandView, @NonNull FrameLayout layAudioContainer, @NonNull TextView tvAudioPlay, @NonNull TextView tvAudioTitleAuthor, @NonNull MediaRadioHeaderBinding layMediaPluginRadioHeader) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.audioBackgroundView = audioBackgroundView;
    this.layMediaContainer = layMediaContainer;
    this.ivMediaCover = ivMediaCover;
    this.layerCover = layerCover;
    this.tvTitle = tvTitle;
    this.tvAuthor = tvAuthor;
    this.tvTopic = tvTopic;
    this.tvTime = tvTime;
    this.mediaProgressView = mediaProgressView;
    this.progress = progress;
    this.groupActionView = groupActionView;
    this.ivMediaPlay = ivMediaPlay;
    this.ivMediaPrevious = ivMediaPrevious;
    this.ivMediaNext = ivMediaNext;
    this.btnPrev = btnPrev;
    this.btnNext = btnNext;
    this.btnClose = btnClose;
    this.layLoading = layLoading;
    this.recycler = recycler;
    this.layTop = layTop;
    this.backgroundView = backgroundView;
    this.guideline = guideline;
    this.tvMediaMoveTip = tvMediaMoveTip;
    this.ivMediaBackground = ivMediaBackground;
    this.ivClose = ivClose;
    this.closeExpandView = closeExpandView;
    this.layAudioContainer = layAudioContainer;
    this.tvAudioPlay = tvAudioPlay;
    this.tvAudioTitleAuthor = tvAudioTitleAuthor;
    this.layMediaPluginRadioHeader = layMediaPluginRadioHeader;
  }

  /**
   * Returns the same root that bind received, narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container turns the root's layout_ attributes into layout
   * params, and the root is attached nowhere.
   */
  @NonNull
  public static FragmentMediaPluginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and adds the root by hand afterwards. This way the
   * inflater returns the layout's own root, which bind needs to cast, and not the parent. Passing
   * parent still lets the inflater build layout params of the parent's type from the root's
   * layout_ attributes. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static FragmentMediaPluginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_media_plugin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaPluginBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when a break leaves the block it still holds the id that
    // failed; the message after the block is built from it.
    int id;
    // A labeled block used as a forward jump. Each failed lookup breaks out to the shared error
    // code, and the only normal exit is the return at its end. Example: if maskView and
    // audioBackgroundView are found but layMediaContainer is not, control leaves with id equal to
    // R.id.layMediaContainer and no later id is tried.
    missingId: {
      id = R.id.maskView;
      // Stored as plain View, so any view class carrying this id is accepted.
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.audioBackgroundView;
      View audioBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (audioBackgroundView == null) {
        break missingId;
      }

      id = R.id.layMediaContainer;
      // findChildViewById is generic, so its result is cast to the declared local type. A view
      // with this id but of another class fails here with ClassCastException, not with the
      // missing-view message.
      FrameLayout layMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (layMediaContainer == null) {
        break missingId;
      }

      id = R.id.ivMediaCover;
      ImageView ivMediaCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaCover == null) {
        break missingId;
      }

      id = R.id.layerCover;
      Layer layerCover = ViewBindings.findChildViewById(rootView, id);
      if (layerCover == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.mediaProgressView;
      // Cast to the app's MediaBackgroundProgressView, so the layout must use that class, or a
      // subclass of it, for this id.
      MediaBackgroundProgressView mediaProgressView = ViewBindings.findChildViewById(rootView, id);
      if (mediaProgressView == null) {
        break missingId;
      }

      id = R.id.progress;
      ImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.groupActionView;
      Group groupActionView = ViewBindings.findChildViewById(rootView, id);
      if (groupActionView == null) {
        break missingId;
      }

      id = R.id.ivMediaPlay;
      ImageView ivMediaPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPlay == null) {
        break missingId;
      }

      id = R.id.ivMediaPrevious;
      ImageView ivMediaPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPrevious == null) {
        break missingId;
      }

      id = R.id.ivMediaNext;
      ImageView ivMediaNext = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaNext == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layLoading;
      FrameLayout layLoading = ViewBindings.findChildViewById(rootView, id);
      if (layLoading == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.layTop;
      // The include's root is first found as a plain View, so it gets the same null check as the
      // other views before it is passed to the nested binding.
      View layTopView = ViewBindings.findChildViewById(rootView, id);
      if (layTopView == null) {
        break missingId;
      }
      // The nested bind runs here, before backgroundView and the later ids are looked up. Whatever
      // it does about a view missing inside the included layout therefore happens ahead of those
      // checks.
      MediaPluginTopBinding layTop = MediaPluginTopBinding.bind(layTopView);

      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvMediaMoveTip;
      TextView tvMediaMoveTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaMoveTip == null) {
        break missingId;
      }

      id = R.id.ivMediaBackground;
      ImageView ivMediaBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaBackground == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.closeExpandView;
      View closeExpandView = ViewBindings.findChildViewById(rootView, id);
      if (closeExpandView == null) {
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

      id = R.id.layMediaPluginRadioHeader;
      // Same pattern as layTop: found as a plain View, null-checked, then wrapped by the nested
      // binding's bind.
      View layMediaPluginRadioHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (layMediaPluginRadioHeaderView == null) {
        break missingId;
      }
      MediaRadioHeaderBinding layMediaPluginRadioHeader = MediaRadioHeaderBinding.bind(layMediaPluginRadioHeaderView);

      // The cast assumes the layout's root is a ConstraintLayout. A tree with another root type
      // passes every lookup and then fails here with ClassCastException.
      return new FragmentMediaPluginBinding((ConstraintLayout) rootView, maskView, audioBackgroundView, layMediaContainer, ivMediaCover, layerCover, tvTitle, tvAuthor, tvTopic, tvTime, mediaProgressView, progress, groupActionView, ivMediaPlay, ivMediaPrevious, ivMediaNext, btnPrev, btnNext, btnClose, layLoading, recycler, layTop, backgroundView, guideline, tvMediaMoveTip, ivMediaBackground, ivClose, closeExpandView, layAudioContainer, tvAudioPlay, tvAudioTitleAuthor, layMediaPluginRadioHeader);
    }
    // Reached only through a break. getResourceName turns the failing id into its full
    // package:type/entry name for the message, and it throws Resources.NotFoundException if the id
    // is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause, and every instance that does get
    // built has all of its fields non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
