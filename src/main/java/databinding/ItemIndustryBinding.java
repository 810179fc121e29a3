/*
 * Binds item_industry, a FrameLayout root wrapping layContent, tvIndustryName and ivRightIcon. The
 * holder keeps the found views, so callers reach them through fields without repeated lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.item_industry. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class ItemIndustryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found below the FrameLayout. tvIndustryName and ivRightIcon may sit inside it or beside it,
   * because the lookup searches the whole subtree.
   */
  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final TextView tvIndustryName;

  @NonNull
  public final ImageView ivRightIcon;

  private ItemIndustryBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layContent, @NonNull TextView tvIndustryName, @NonNull ImageView ivRightIcon) {
    this.rootView = rootView;
    this.layContent = layContent;
    this.tvIndustryName = tvIndustryName;
    this.ivRightIcon = ivRightIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndustryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndustryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container type. With a null
    // parent, the layout_ attributes on the root in XML are dropped.
    View root = inflater.inflate(R.layout.item_industry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndustryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layContent;
      LinearLayout layContent = ViewBindings.findChildViewById(rootView, id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.tvIndustryName;
      TextView tvIndustryName = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryName == null) {
        break missingId;
      }

      id = R.id.ivRightIcon;
      // A view with this id that is not an ImageView fails the cast on assignment with
      // ClassCastException, rather than the missing-view NullPointerException.
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      // The FrameLayout cast on the root happens last. bind must receive the layout's own root,
      // not a container that holds it.
      return new ItemIndustryBinding((FrameLayout) rootView, layContent, tvIndustryName, ivRightIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
