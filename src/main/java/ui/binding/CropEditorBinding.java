/*
 * Exposes the views of the crop_editor layout as fields under a LinearLayout root. inflate
 * produces the view tree and hands it to bind, which looks up eight children in a fixed order and
 * builds the binding only when all of them are present. One child is not stored as a raw view: the
 * view found under lay_music is passed to MediaGridBinding2.bind and kept as that nested binding.
 * This bind therefore also runs the nested bind before it continues.
 */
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

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.CropImageView;

public final class CropEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CropImageView cropView;

  /**
   * Holds the MediaGridBinding2 built from the view with id lay_music, not that view itself.
   */
  @NonNull
  public final MediaGridBinding2 includedView;

  @NonNull
  public final LinearLayout controls;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final TextView countView;

  private CropEditorBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView image,
      @NonNull CropImageView cropView,
      @NonNull MediaGridBinding2 includedView,
      @NonNull LinearLayout controls,
      @NonNull TextView titleView,
      @NonNull TextView subtitleView,
      @NonNull TextView actionView,
      @NonNull TextView countView) {
    this.rootView = rootView;
    this.image = image;
    this.cropView = cropView;
    this.includedView = includedView;
    this.controls = controls;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionView = actionView;
    this.countView = countView;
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

  /**
   * parent is used only for layout params at inflation time; attaching happens afterwards via
   * addView. Passing attachToParent true with a null parent therefore fails on that call.
   */
  @NonNull
  public static CropEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crop_editor, parent, false);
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
      id = R.id.btnPlay;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivPic;
      CropImageView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.lay_music;
      View includedView = ViewBindings.findChildViewById(rootView, id);
      if (includedView == null) {
        break missingId;
      }
      // Runs right after the lookup succeeds, so any failure inside the nested bind surfaces
      // before the later ids, from layVideoContainer onward, are checked.
      MediaGridBinding2 binding_includedView = MediaGridBinding2.bind(includedView);

      id = R.id.layVideoContainer;
      LinearLayout controls = ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.tvMultimediaContent;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvMultimediaTime;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.tvVideoDuration;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here, even though every child was found.
      return new CropEditorBinding((LinearLayout) rootView, image, cropView,
          binding_includedView, controls, titleView, subtitleView, actionView, countView);
    }
    // id holds the last lookup attempted. With btnPlay and ivPic present but lay_music absent, the
    // message names lay_music's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
