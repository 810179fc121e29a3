/*
 * Gives typed access to the preview image and the duration text of one video item in a media
 * picker list, held under a RatioRelativeLayout root. The inflate methods build the item from its
 * layout and then call bind on the root. bind looks up both ids in order and throws with the
 * missing id's name if either is absent.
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

/**
 * Shares R.id.ivPic with TalroLiaPicBinding. Each item layout is bound from its own root, so the
 * two never mix.
 */
public final class TalroLiaVideoBinding implements ViewBinding {
  @NonNull
  private final RatioRelativeLayout rootView;

  @NonNull
  public final android.widget.ImageView ivPic;

  @NonNull
  public final android.widget.TextView tvDuration;

  private TalroLiaVideoBinding(@NonNull RatioRelativeLayout rootView,
      @NonNull android.widget.ImageView ivPic, @NonNull android.widget.TextView tvDuration) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public RatioRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalroLiaVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalroLiaVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params, and attachToRoot false keeps the return value the item
    // root. If attachToParent is true, parent must be non-null because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.list_item_media_pick_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalroLiaVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // id is set before each search, so a break leaves it holding the id that failed: ivPic if both
    // are missing, tv_duration if only the second one is.
    missingId: {
      id = R.id.ivPic;
      android.widget.ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      android.widget.TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // rootView must be a RatioRelativeLayout, or this cast throws ClassCastException.
      return new TalroLiaVideoBinding((RatioRelativeLayout) rootView, ivPic, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
