/*
 * Gives typed access to the six children of the dim_image_row layout, whose root is a
 * RelativeLayout. inflate builds the tree and passes it to bind. bind looks the children up one at
 * a time and builds the holder only when all six are found. A failed lookup jumps out of the
 * labeled block, so the last assigned id names the missing view.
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

import com.huawei.hms.kit.hihealth.R;
import com.weltatix.jike.library.widget.view.DimImageView;

public final class DimImageRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Holds the view with id ivClose.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final DimImageView dimImage;

  /**
   * titleText holds tvButton, subtitle holds tvContent and footnote holds tvTitle; callers reach
   * them by these field names.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView footnote;

  private DimImageRowBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView icon, @NonNull DimImageView dimImage, @NonNull TextView titleText,
      @NonNull TextView subtitle, @NonNull TextView footnote) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.dimImage = dimImage;
    this.titleText = titleText;
    this.subtitle = subtitle;
    this.footnote = footnote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DimImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DimImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attachment, when requested, is done by addView
    // next.
    View root = inflater.inflate(R.layout.dim_image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DimImageRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up and is reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in the order divider, ivClose, ivPicture, tvButton, tvContent, tvTitle. With
      // ivPicture and tvTitle both absent, the exception names ivPicture because the block exits
      // there.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      DimImageView dimImage = ViewBindings.findChildViewById(rootView, id);
      if (dimImage == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView footnote = ViewBindings.findChildViewById(rootView, id);
      if (footnote == null) {
        break missingId;
      }

      // Throws ClassCastException for any root type other than RelativeLayout.
      return new DimImageRowBinding((RelativeLayout) rootView, divider, icon, dimImage, titleText,
          subtitle, footnote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
