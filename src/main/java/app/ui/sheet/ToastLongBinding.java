/*
 * Binds the long toast content: an icon, content and action text, and a close icon with its Layer.
 * inflate adds the layout's views directly to the given parent and binds that parent, so the root
 * is the caller's container. bind looks up five required children in a fixed order and either
 * returns the filled binding or throws a NullPointerException naming the first ID it could not
 * find.
 */
package app.ui.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Layer;

import com.weltatix.jike.library.widget.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToastLongBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A ConstraintLayout Layer helper, looked up like any other view; binding fails if it is absent.
   */
  @NonNull
  public final Layer layerClose;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvContent;

  private ToastLongBinding(@NonNull View rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivIcon, @NonNull Layer layerClose, @NonNull TextView tvAction,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.layerClose = layerClose;
    this.tvAction = tvAction;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLongBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent, which is why parent is what gets bound.
    inflater.inflate(R.layout.layout_toast_long_content, parent);
    return bind(parent);
  }

  @NonNull
  public static ToastLongBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookup order decides which ID is reported: if both ivClose and tvContent are absent,
      // the error names ivClose.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layerClose;
      Layer layerClose = ViewBindings.findChildViewById(rootView, id);
      if (layerClose == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ToastLongBinding(rootView, ivClose, ivIcon, layerClose, tvAction, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
