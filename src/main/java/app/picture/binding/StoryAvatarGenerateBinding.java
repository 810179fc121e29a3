/*
 * Gives typed access to the five required views of the story avatar layout, held under a
 * LinearLayout root. The inflate methods build the view tree from that layout and pass its root to
 * bind, which can also take a root inflated elsewhere. bind resolves each id in a fixed order and
 * passes the views to the private constructor in that order. If any id is absent it throws an
 * exception naming that id instead of returning a binding.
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

public final class StoryAvatarGenerateBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivAvatar;

  @NonNull
  public final android.widget.LinearLayout layNftBadge;

  @NonNull
  public final android.widget.TextView tvCollectionName;

  @NonNull
  public final android.widget.TextView tvNftName;

  @NonNull
  public final android.widget.TextView tvUpdateText;

  /**
   * Private so instances come only from bind once all five views exist; the parameter order must
   * match the argument list in bind.
   */
  private StoryAvatarGenerateBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.ImageView ivAvatar, @NonNull android.widget.LinearLayout layNftBadge,
      @NonNull android.widget.TextView tvCollectionName,
      @NonNull android.widget.TextView tvNftName, @NonNull android.widget.TextView tvUpdateText) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.layNftBadge = layNftBadge;
    this.tvCollectionName = tvCollectionName;
    this.tvNftName = tvNftName;
    this.tvUpdateText = tvUpdateText;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryAvatarGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no container layout params are applied and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryAvatarGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and attachToRoot false keeps the return value the new
    // root. If attachToParent is true, parent must be non-null because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.layout_story_avatar_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryAvatarGenerateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    // Because id is set before each search, breaking out of this labeled block leaves it naming
    // the first missing view in this order.
    missingId: {
      id = R.id.ivAvatar;
      android.widget.ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.lay_nft_badge;
      android.widget.LinearLayout layNftBadge = ViewBindings.findChildViewById(rootView, id);
      if (layNftBadge == null) {
        break missingId;
      }

      id = R.id.tv_collection_name;
      android.widget.TextView tvCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionName == null) {
        break missingId;
      }

      id = R.id.tv_nft_name;
      android.widget.TextView tvNftName = ViewBindings.findChildViewById(rootView, id);
      if (tvNftName == null) {
        break missingId;
      }

      id = R.id.tvUpdateText;
      android.widget.TextView tvUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateText == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new StoryAvatarGenerateBinding((android.widget.LinearLayout) rootView, ivAvatar, layNftBadge, tvCollectionName, tvNftName, tvUpdateText);
    }
    // For example, if ivAvatar and lay_nft_badge are found but tv_collection_name is not, id holds
    // R.id.tv_collection_name and getResourceName turns it into the readable name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
