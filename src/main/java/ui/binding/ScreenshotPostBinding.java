/*
 * Binds the screenshot_post layout: a LinearLayout root holding an AvatarImageView, an ImageView,
 * a ScreenshotSwapLayout, a second LinearLayout, a SliceTextView, six TextViews and a ViewStub.
 * bind looks up twelve children by id in a fixed order and throws NullPointerException naming the
 * first one absent. The inflate overloads build the tree and hand it to bind. layoutA is not
 * looked up: bind passes the root for it, so layoutA and getRoot return one object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.badge.AvatarImageView;
import com.weltatix.jike.view.widget.screenshot.ScreenshotSwapLayout;

import io.belvinor.android.widget.slicetext.SliceTextView;

public final class ScreenshotPostBinding implements ViewBinding {
  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final ImageView icon;

  /**
   * Holds the root itself, not a child, so changes made through layoutA affect the view returned
   * by getRoot.
   */
  @NonNull
  public final LinearLayout layoutA;

  @NonNull
  public final LinearLayout layoutB;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final SliceTextView sliceText;

  @NonNull
  public final ScreenshotSwapLayout swapLayout;

  /**
   * A ViewStub can be found only while it is still in the tree, because inflating it removes it
   * from its parent. bind on an existing tree must therefore run before the stub is inflated.
   */
  @NonNull
  public final ViewStub stub;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView title6;

  private ScreenshotPostBinding(@NonNull LinearLayout rootLayout, @NonNull AvatarImageView avatar,
      @NonNull ImageView icon, @NonNull ScreenshotSwapLayout swapLayout,
      @NonNull LinearLayout layoutA, @NonNull LinearLayout layoutB,
      @NonNull SliceTextView sliceText, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull TextView title4, @NonNull TextView title5,
      @NonNull TextView title6, @NonNull ViewStub stub) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.icon = icon;
    this.swapLayout = swapLayout;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.sliceText = sliceText;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.title6 = title6;
    this.stub = stub;
  }

  @NonNull
  public static ScreenshotPostBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.postAvatar;
      // avatar and icon are found under the postAvatar and postIcon ids.
      AvatarImageView avatar = ViewBindings.findChildViewById(view, R.id.postAvatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.postIcon;
      ImageView icon = ViewBindings.findChildViewById(view, R.id.postIcon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.swapLayout;
      ScreenshotSwapLayout swapLayout = ViewBindings.findChildViewById(view, R.id.swapLayout);
      if (swapLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after avatar, icon and swapLayout were found.
      LinearLayout rootLayout = (LinearLayout) view;

      id = R.id.layoutB;
      LinearLayout layoutB = ViewBindings.findChildViewById(view, R.id.layoutB);
      if (layoutB == null) {
        break missingId;
      }

      id = R.id.sliceText;
      SliceTextView sliceText = ViewBindings.findChildViewById(view, R.id.sliceText);
      if (sliceText == null) {
        break missingId;
      }

      // The six titles are found one by one. If several are missing, only the lowest-numbered one
      // is named in the message.
      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(view, R.id.title1);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(view, R.id.title2);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(view, R.id.title3);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(view, R.id.title4);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      TextView title5 = ViewBindings.findChildViewById(view, R.id.title5);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.title6;
      TextView title6 = ViewBindings.findChildViewById(view, R.id.title6);
      if (title6 == null) {
        break missingId;
      }

      // This is the last lookup, so a missing stub is reported only when every other child exists.
      id = R.id.stub;
      ViewStub stub = ViewBindings.findChildViewById(view, R.id.stub);
      if (stub == null) {
        break missingId;
      }

      // rootLayout fills both the root slot and the layoutA slot, matching the constructor's
      // parameter order.
      return new ScreenshotPostBinding(rootLayout, avatar, icon, swapLayout, rootLayout, layoutB,
          sliceText, title1, title2, title3, title4, title5, title6, stub);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScreenshotPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ScreenshotPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the root. addView attaches it afterward
    // and needs a non-null parent.
    View view = inflater.inflate(R.layout.screenshot_post, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}
