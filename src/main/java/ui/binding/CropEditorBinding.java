package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.library.widget.view.CropImageView;

/**
 * Binding for a LinearLayout-rooted crop editor; layMusic wraps a nested layout through its
 * own binding class.
 */
public final class CropEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final CropImageView ivPic;

  @NonNull
  public final MediaGridBinding2 layMusic;

  @NonNull
  public final LinearLayout layVideoContainer;

  @NonNull
  public final TextView tvMultimediaContent;

  @NonNull
  public final TextView tvMultimediaTime;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoTitle;

  private CropEditorBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView btnPlay,
      @NonNull CropImageView ivPic,
      @NonNull MediaGridBinding2 layMusic,
      @NonNull LinearLayout layVideoContainer,
      @NonNull TextView tvMultimediaContent,
      @NonNull TextView tvMultimediaTime,
      @NonNull TextView tvVideoDuration,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.ivPic = ivPic;
    this.layMusic = layMusic;
    this.layVideoContainer = layVideoContainer;
    this.tvMultimediaContent = tvMultimediaContent;
    this.tvMultimediaTime = tvMultimediaTime;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558714, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropEditorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = 2131361931;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = 2131362278;
      CropImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = 2131362682;
      // Only the included layout's root is checked here. The view is then handed to
      // MediaGridBinding2.bind, and the field stores that binding rather than the view.
      View layMusic = ViewBindings.findChildViewById(rootView, id);
      if (layMusic == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so anything MediaGridBinding2.bind throws surfaces
      // before any later id here is checked.
      MediaGridBinding2 binding_includedView = MediaGridBinding2.bind(layMusic);

      // id is reassigned here, so a later failure reports its own id rather than the included
      // view's.
      id = 2131362619;
      LinearLayout layVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (layVideoContainer == null) {
        break missingId;
      }

      id = 2131363309;
      TextView tvMultimediaContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMultimediaContent == null) {
        break missingId;
      }

      id = 2131363310;
      TextView tvMultimediaTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMultimediaTime == null) {
        break missingId;
      }

      id = 2131363427;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = 2131363428;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CropEditorBinding((LinearLayout) rootView, btnPlay, ivPic,
          binding_includedView, layVideoContainer, tvMultimediaContent, tvMultimediaTime, tvVideoDuration, tvVideoTitle);
    }
    // id is the lookup that returned null; the nested bind does not change it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
