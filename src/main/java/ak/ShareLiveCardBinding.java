/*
 * Binds R.layout.share_live_card: a FrameLayout root with thirteen views and one nested binding,
 * appbar. The view appbar was found on is handed to ToolbarBinding.bind. The inflate overloads
 * create the layout detached, add it to a parent when asked, and pass the root to bind. bind runs
 * the fourteen lookups in the order the fields are declared, builds the nested binding when it
 * reaches appbar, and throws naming the first id it cannot find. A returned binding therefore has
 * every field set.
 */
package ak;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;
import io.belvinor.android.widget.slicetext.SliceTextView;
import ui.binding.ToolbarBinding;

/**
 * View binding for R.layout.share_live_card. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ShareLiveCardBinding implements ViewBinding {
  /**
   * The layout's own FrameLayout root, which getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivProfileBackground;

  @NonNull
  public final LinearLayout layQrCode;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * The lookup result is cast to SliceTextView, so the view with this id must be of that class.
   */
  @NonNull
  public final SliceTextView tvShareHint;

  @NonNull
  public final ImageView liveCover;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final ImageView liveUserAvatar;

  @NonNull
  public final TextView liveUserName;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout layContainer;

  /**
   * A nested binding, not a View; the toolbar's views are reached through its fields, and the view
   * it wraps is the one found for R.id.appbar.
   */
  @NonNull
  public final ToolbarBinding appbar;

  @NonNull
  public final LinearLayout layBottomMenu;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final FrameLayout laySnapshot;

  /**
   * Private; bind passes the found views and the nested binding in lookup order.
   */
  private ShareLiveCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivProfileBackground, @NonNull LinearLayout layQrCode, @NonNull ImageView ivAvatar, @NonNull SliceTextView tvShareHint, @NonNull ImageView liveCover, @NonNull TextView liveTitle, @NonNull ImageView liveUserAvatar, @NonNull TextView liveUserName, @NonNull NestedScrollView scrollView, @NonNull FrameLayout layContainer, @NonNull ToolbarBinding appbar, @NonNull LinearLayout layBottomMenu, @NonNull ImageView ivQrCode, @NonNull FrameLayout laySnapshot) {
    this.rootView = rootView;
    this.ivProfileBackground = ivProfileBackground;
    this.layQrCode = layQrCode;
    this.ivAvatar = ivAvatar;
    this.tvShareHint = tvShareHint;
    this.liveCover = liveCover;
    this.liveTitle = liveTitle;
    this.liveUserAvatar = liveUserAvatar;
    this.liveUserName = liveUserName;
    this.scrollView = scrollView;
    this.layContainer = layContainer;
    this.appbar = appbar;
    this.layBottomMenu = layBottomMenu;
    this.ivQrCode = ivQrCode;
    this.laySnapshot = laySnapshot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareLiveCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareLiveCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so inflate returns the layout's root rather than parent.
    View root = inflater.inflate(R.layout.share_live_card, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareLiveCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id. If ivProfileBackground and layQrCode are found but ivAvatar is
    // not, the break leaves id at R.id.ivAvatar, and no later view is searched.
    missingId: {
      id = R.id.ivProfileBackground;
      ImageView ivProfileBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileBackground == null) {
        break missingId;
      }

      id = R.id.layQrCode;
      LinearLayout layQrCode = ViewBindings.findChildViewById(rootView, id);
      if (layQrCode == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvShareHint;
      // A view with this id that is not a SliceTextView fails the cast on assignment with
      // ClassCastException.
      SliceTextView tvShareHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHint == null) {
        break missingId;
      }

      id = R.id.liveCover;
      ImageView liveCover = ViewBindings.findChildViewById(rootView, id);
      if (liveCover == null) {
        break missingId;
      }

      id = R.id.liveTitle;
      TextView liveTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTitle == null) {
        break missingId;
      }

      id = R.id.liveUserAvatar;
      ImageView liveUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (liveUserAvatar == null) {
        break missingId;
      }

      id = R.id.liveUserName;
      TextView liveUserName = ViewBindings.findChildViewById(rootView, id);
      if (liveUserName == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.layContainer;
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.appbar;
      // Looked up as a plain View because the field stores a binding for it, not the view itself.
      View appbarView = ViewBindings.findChildViewById(rootView, id);
      if (appbarView == null) {
        break missingId;
      }
      // appbarView is the root handed to ToolbarBinding.bind. The nested bind runs before
      // layBottomMenu, ivQrCode and laySnapshot are searched.
      ToolbarBinding appbar = ToolbarBinding.bind(appbarView);

      id = R.id.layBottomMenu;
      LinearLayout layBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (layBottomMenu == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.laySnapshot;
      FrameLayout laySnapshot = ViewBindings.findChildViewById(rootView, id);
      if (laySnapshot == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, or this cast throws.
      return new ShareLiveCardBinding((FrameLayout) rootView, ivProfileBackground, layQrCode, ivAvatar, tvShareHint, liveCover, liveTitle, liveUserAvatar, liveUserName, scrollView, layContainer, appbar, layBottomMenu, ivQrCode, laySnapshot);
    }
    // id holds the value from the failed lookup, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
