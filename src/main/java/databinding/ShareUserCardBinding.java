/*
 * Gives typed access to the share card layout and to a nested ToolbarBinding for an included bar.
 * The bound views are a NestedScrollView, three FrameLayouts, three ImageViews, a
 * ShareCardOvalView, two TextViews and two LinearLayouts. The layout is inflated as a standalone
 * FrameLayout root, attached to a parent only on request, and passed to bind, which resolves
 * twelve ids in a fixed order. The view under R.id.appbar is handed to ToolbarBinding.bind, so the
 * outer binding exposes an inner binding there rather than a raw view.
 */
package databinding;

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
import com.weltatix.jike.bu.sso.ui.ShareCardOvalView;
import ui.binding.ToolbarBinding;

/**
 * View binding for R.layout.share_user_card. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ShareUserCardBinding implements ViewBinding {
  /**
   * Declared as FrameLayout because bind casts its argument, so getRoot hands it back with that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout laySnapshot;

  @NonNull
  public final ImageView ivProfileBackground;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ShareCardOvalView profileShareBottomBackgroundView;

  @NonNull
  public final LinearLayout layQrCode;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView qrCodeText;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final FrameLayout layContainer;

  /**
   * Unlike the other fields, this is a binding, not a view. It is built from the view found under
   * R.id.appbar.
   */
  @NonNull
  public final ToolbarBinding appbar;

  @NonNull
  public final LinearLayout layBottomMenu;

  private ShareUserCardBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull FrameLayout laySnapshot, @NonNull ImageView ivProfileBackground, @NonNull ImageView ivBackground, @NonNull ShareCardOvalView profileShareBottomBackgroundView, @NonNull LinearLayout layQrCode, @NonNull ImageView ivQrCode, @NonNull TextView qrCodeText, @NonNull TextView downloadText, @NonNull FrameLayout layContainer, @NonNull ToolbarBinding appbar, @NonNull LinearLayout layBottomMenu) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.laySnapshot = laySnapshot;
    this.ivProfileBackground = ivProfileBackground;
    this.ivBackground = ivBackground;
    this.profileShareBottomBackgroundView = profileShareBottomBackgroundView;
    this.layQrCode = layQrCode;
    this.ivQrCode = ivQrCode;
    this.qrCodeText = qrCodeText;
    this.downloadText = downloadText;
    this.layContainer = layContainer;
    this.appbar = appbar;
    this.layBottomMenu = layBottomMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareUserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. Layout params come from parent, but
    // attaching happens only through addView below.
    View root = inflater.inflate(R.layout.share_user_card, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareUserCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id names the failed view. For
    // example, if everything up to ivQrCode is found and qrCodeText is missing, id is
    // R.id.qrCodeText.
    missingId: {
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.laySnapshot;
      FrameLayout laySnapshot = ViewBindings.findChildViewById(rootView, id);
      if (laySnapshot == null) {
        break missingId;
      }

      id = R.id.ivProfileBackground;
      ImageView ivProfileBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileBackground == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.profileShareBottomBackgroundView;
      // The generic lookup casts to the variable's type. A view of another class under this id
      // fails with ClassCastException at this assignment rather than at the missing-view check.
      ShareCardOvalView profileShareBottomBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (profileShareBottomBackgroundView == null) {
        break missingId;
      }

      id = R.id.layQrCode;
      LinearLayout layQrCode = ViewBindings.findChildViewById(rootView, id);
      if (layQrCode == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.qrCodeText;
      TextView qrCodeText = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeText == null) {
        break missingId;
      }

      id = R.id.downloadText;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.layContainer;
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.appbar;
      // Fetched as a plain View because only its presence is checked here. Its own contents are
      // bound by ToolbarBinding.bind.
      View appbarView = ViewBindings.findChildViewById(rootView, id);
      if (appbarView == null) {
        break missingId;
      }
      // If ToolbarBinding.bind throws, that exception propagates and layBottomMenu is never looked
      // up.
      ToolbarBinding appbar = ToolbarBinding.bind(appbarView);

      id = R.id.layBottomMenu;
      LinearLayout layBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (layBottomMenu == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup passes. A root of the wrong type that is
      // also missing a view therefore fails with the missing-view exception first.
      return new ShareUserCardBinding((FrameLayout) rootView, scrollView, laySnapshot, ivProfileBackground, ivBackground, profileShareBottomBackgroundView, layQrCode, ivQrCode, qrCodeText, downloadText, layContainer, appbar, layBottomMenu);
    }
    // Only ids assigned in this method reach this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
