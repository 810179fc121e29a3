/*
 * Gives typed access to the check icon, the picture and the mask view of one picture item in a
 * media picker list, all under a RatioRelativeLayout root. The inflate methods build the item from
 * its layout and call bind on the root. bind resolves all three ids in a fixed order and throws,
 * naming the id, if any is missing.
 */
package app.picture.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.picture.R;
import com.weltatix.jike.library.widget.view.RatioRelativeLayout;

public final class TalroLiaPicBinding implements ViewBinding {
  @NonNull
  private final RatioRelativeLayout rootView;

  @NonNull
  public final android.widget.ImageView ivCheck;

  @NonNull
  public final android.widget.ImageView ivPic;

  /**
   * Typed only as View, so any view type with the mask id satisfies bind.
   */
  @NonNull
  public final View mask;

  private TalroLiaPicBinding(@NonNull RatioRelativeLayout rootView,
      @NonNull android.widget.ImageView ivCheck, @NonNull android.widget.ImageView ivPic,
      @NonNull View mask) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivPic = ivPic;
    this.mask = mask;
  }

  @Override
  @NonNull
  public RatioRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalroLiaPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalroLiaPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attachToRoot false keeps the return value the item root.
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.list_item_media_pick_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalroLiaPicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.ivCheck;
      android.widget.ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivPic;
      android.widget.ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // rootView must be a RatioRelativeLayout, or this cast throws ClassCastException; a missing
      // ivCheck, ivPic or mask sends control past this point instead.
      return new TalroLiaPicBinding((RatioRelativeLayout) rootView, ivCheck, ivPic, mask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
