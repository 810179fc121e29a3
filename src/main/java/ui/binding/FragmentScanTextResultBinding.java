/*
 * Binds the scan text result layout. inflate builds the tree and passes its root to bind, which
 * looks up the container and the text view in turn and, if both exist, wraps them with the
 * LinearLayout root in an instance.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.weltatix.jike.R;

/**
 * View binding for R.layout.fragment_scan_text_result. bind finds each view below the root by its id and stops at the
 * first one missing. Written by tools/res/newbindings.py.
 */
public final class FragmentScanTextResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layContainer;

  @NonNull
  public final TextView tvResult;

  private FragmentScanTextResultBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layContainer, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.layContainer = layContainer;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanTextResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the inflater returns the layout root, then adds the root
   * to parent itself; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentScanTextResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan_text_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanTextResultBinding bind(@NonNull View rootView) {
    int id;
    // Leaves by return only when both views are found. A break leaves id at the failing lookup,
    // for example R.id.tvResult when layContainer exists but the text view does not.
    missingId: {
      id = R.id.layContainer;
      FrameLayout layContainer = ViewBindings.findChildViewById(rootView, id);
      if (layContainer == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentScanTextResultBinding((LinearLayout) rootView, layContainer, tvResult);
    }
    // getResourceName gives the readable name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
