/*
 * Binds the crop layout. inflate builds R.layout.crop and passes the root to bind, which finds a
 * CropImageView and two TextViews by id, casts the root to LinearLayout and keeps all four in
 * final fields. A missing id makes bind throw, so a returned binding never holds null views.
 */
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

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.view.CropImageView;

public final class CropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CropImageView cropImage;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  private CropBinding(@NonNull LinearLayout rootView, @NonNull CropImageView cropImage,
      @NonNull TextView textFirst, @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.cropImage = cropImage;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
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
    // Attach is false here even when a parent is given, so parent only supplies layout params. The
    // explicit addView then adds the root, and that needs parent to be non-null.
    View root = inflater.inflate(R.layout.crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ivPicContentPic, tvPicContentContent, tvPicContentTime. Because id
    // is updated just before each search, the first one not found is the one named in the
    // exception.
    missingId: {
      id = R.id.ivPicContentPic;
      CropImageView cropImage = ViewBindings.findChildViewById(rootView, id);
      if (cropImage == null) {
        break missingId;
      }

      id = R.id.tvPicContentContent;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.tvPicContentTime;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      return new CropBinding((LinearLayout) rootView, cropImage, textFirst, textSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
