/*
 * Binds the xmas_overlay layout, whose top-level children are inflated straight into a
 * caller-supplied parent. inflate attaches them to parent and then binds against parent itself. As
 * a result, getRoot returns that parent rather than a view from the layout, and the lookups run
 * inside it. There is only one inflate overload, because a parent is always required.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.personal.xmas.MaskPainterView;
import com.weltatix.jike.bu.personal.xmas.XmasGlassView;

import java.util.Objects;

public final class XmasOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final XmasGlassView glassView;

  @NonNull
  public final MaskPainterView maskView;

  @NonNull
  public final TextView textView;

  private XmasOverlayBinding(
      @NonNull View rootView,
      @NonNull XmasGlassView glassView,
      @NonNull MaskPainterView maskView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.glassView = glassView;
    this.maskView = maskView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static XmasOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException carrying the message parent, before inflation touches
    // the container.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent
    // itself.
    inflater.inflate(R.layout.xmas_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static XmasOverlayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.glass;
      XmasGlassView glassView = ViewBindings.findChildViewById(rootView, id);
      if (glassView == null) {
        break missingId;
      }

      id = R.id.painter;
      MaskPainterView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.tvDismiss;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so bind accepts any container that holds
      // the three ids.
      return new XmasOverlayBinding(rootView, glassView, maskView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
