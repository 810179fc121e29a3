/*
 * Binds the single pager view of the base picture layout, which is inflated directly into a parent
 * supplied by the caller; that parent then serves as the binding's root. inflate requires the
 * parent and has no form without one.
 */
package app.picture.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.business.picture.R;
import com.weltatix.jike.library.mod_scaffold.widget.viewpager.RgViewPager;

import java.util.Objects;

public final class PictureBaseBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate this is the caller's parent, not a view
   * created here.
   */
  @NonNull
  private final android.view.View rootView;

  @NonNull
  public final RgViewPager pager;

  private PictureBaseBinding(@NonNull android.view.View rootView, @NonNull RgViewPager pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureBaseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a message naming parent, before any inflation starts.
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches the layout's content to parent, so the pager ends up
    // under parent, which is why parent itself is what gets bound.
    inflater.inflate(R.layout.layout_picture_base, parent);
    return bind(parent);
  }

  @NonNull
  public static PictureBaseBinding bind(@NonNull android.view.View rootView) {
    // Stops at the first missing view and reports its id below.
    int id;
    missingId: {
      // The pager is the only required view; if it is absent the message below names pager.
      id = R.id.pager;
      RgViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new PictureBaseBinding(rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
