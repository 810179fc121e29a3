package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.library.widget.view.CropImageView;

/**
 * Binds a LinearLayout root holding a CropImageView and two TextViews. All three are required.
 */
public final class CropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CropImageView ivPicContentPic;

  @NonNull
  public final TextView tvPicContentContent;

  @NonNull
  public final TextView tvPicContentTime;

  private CropBinding(@NonNull LinearLayout rootView, @NonNull CropImageView ivPicContentPic,
      @NonNull TextView tvPicContentContent, @NonNull TextView tvPicContentTime) {
    this.rootView = rootView;
    this.ivPicContentPic = ivPicContentPic;
    this.tvPicContentContent = tvPicContentContent;
    this.tvPicContentTime = tvPicContentTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so parent only provides layout params. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(2131558716, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the thrown message names the first missing child.
    missingId: {
      id = 2131362283;
      CropImageView ivPicContentPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPicContentPic == null) {
        break missingId;
      }

      id = 2131363323;
      TextView tvPicContentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPicContentContent == null) {
        break missingId;
      }

      id = 2131363324;
      TextView tvPicContentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPicContentTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new CropBinding((LinearLayout) rootView, ivPicContentPic, tvPicContentContent, tvPicContentTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
