/*
 * Binds the general_reference layout's text and image into typed fields. inflate adds the layout's
 * views into the given parent and binds that parent, which then serves as the root. bind resolves
 * tvRefer before ivRefer and throws a NullPointerException naming the first of them it cannot
 * find.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.general_reference. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class GeneralReferenceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRefer;

  @NonNull
  public final ImageView ivRefer;

  private GeneralReferenceBinding(@NonNull View rootView, @NonNull TextView tvRefer, @NonNull ImageView ivRefer) {
    this.rootView = rootView;
    this.tvRefer = tvRefer;
    this.ivRefer = ivRefer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralReferenceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.general_reference, parent);
    return bind(parent);
  }

  @NonNull
  public static GeneralReferenceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it still names the view that was
    // not found; for example, if tvRefer exists but ivRefer does not, id is R.id.ivRefer when the
    // block is left.
    missingId: {
      id = R.id.tvRefer;
      TextView tvRefer = ViewBindings.findChildViewById(rootView, id);
      if (tvRefer == null) {
        break missingId;
      }

      id = R.id.ivRefer;
      ImageView ivRefer = ViewBindings.findChildViewById(rootView, id);
      if (ivRefer == null) {
        break missingId;
      }

      return new GeneralReferenceBinding(rootView, tvRefer, ivRefer);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
