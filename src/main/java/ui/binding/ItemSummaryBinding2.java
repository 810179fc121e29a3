/*
 * Binds the item_summary2 layout, a ConstraintLayout root with one image and three text views,
 * into final typed fields. bind checks the thumbnail first and then the three texts. It throws
 * NullPointerException naming the first ID it cannot find. The inflate overloads only create the
 * tree and delegate to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

public final class ItemSummaryBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView thumbnailImage;

  /**
   * Filled from the child with ID tvButton. subtitleText and detailText come from tvContent and
   * tvTitle.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView detailText;

  private ItemSummaryBinding2(ConstraintLayout rootView, ImageView thumbnailImage,
      TextView titleText, TextView subtitleText, TextView detailText) {
    this.rootView = rootView;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSummaryBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSummaryBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here, so root is the new view itself. Attaching is done below
    // only when requested, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_summary2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSummaryBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivPic;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.tvButton;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, so a root of another type fails with
      // ClassCastException only after every child has been found.
      return new ItemSummaryBinding2((ConstraintLayout) rootView, thumbnailImage, titleText,
          subtitleText, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
